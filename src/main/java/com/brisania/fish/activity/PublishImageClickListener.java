/*
 * Tap handler for the publish screen's image grid, delivered through ProgressListener with the
 * tapped cell index as progress.
 */
package com.brisania.fish.activity;

import android.content.Intent;

import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.view.ProgressListener;

class PublishImageClickListener implements ProgressListener {
    final BrisaniaPublishActivity activity;

    PublishImageClickListener(final BrisaniaPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final int progress) {
        // Taps that come too quickly after the previous one are ignored.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        // removeIndex is recorded on every accepted tap, including the extra cell.
        activity.removeIndex = progress;
        // The cell whose index equals the image count calls locatePosition, unless nine images are
        // present; any other cell opens PictureViewActivity with request code 112. With 3 images,
        // index 3 calls locatePosition and index 1 previews the second image.
        if (activity.imageBeans.size() == 9 || progress != activity.imageBeans.size()) {
            Intent intent = new Intent(activity.context, PictureViewActivity.class);
            intent.putExtra("pictureUrl", activity.imageBeans.get(progress).getPath());
            activity.startActivityForResult(intent, 112);
        } else {
            activity.locatePosition();
        }
    }
}
