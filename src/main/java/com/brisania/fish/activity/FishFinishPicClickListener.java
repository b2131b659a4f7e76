/*
 * Handles taps on the picture grid of the fishing-finish screen. The grid holds up to 9 pictures,
 * and when it is not full an extra slot after the last picture opens the image picker; any other
 * index opens that picture in PictureViewActivity for a result.
 */
package com.brisania.fish.activity;

import android.content.Intent;

import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.view.ProgressListener;

class FishFinishPicClickListener implements ProgressListener {
    final BrisaniaFishFinishActivity activity;

    FishFinishPicClickListener(BrisaniaFishFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(int index) {

        if (ClickDebouncer.isRapidClick())
            return; // 防抖动
        // delIndex is recorded before branching, so the screen knows which picture the viewer's
        // result refers to.
        activity.delIndex = index;
        // For example, with 3 pictures, index 3 opens the picker and index 1 views the second
        // picture. With 9 pictures no add slot exists, so every index views a picture.
        if (activity.list.size() != 9 && index == activity.list.size()) {
            activity.openImagePicker();
        } else {// 查看大图
            Intent intent = new Intent();
            intent.putExtra("pictureUrl", activity.list.get(index)
                    .getPath());
            intent.setClass(activity.context, PictureViewActivity.class);
            // Request code 112 is the value the activity uses to recognise this viewer's result.
            activity.startActivityForResult(intent, 112);
        }
    }
}
