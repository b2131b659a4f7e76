/*
 * Opens PicDetailActivity with the picture list given at construction, starting at position 0,
 * unless the click is rapid.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

import java.util.ArrayList;

class ImagePreviewClickListener implements android.view.View.OnClickListener {
    final DiaryExtraActivity activity;
    final ArrayList pics;

    ImagePreviewClickListener(DiaryExtraActivity diaryExtraActivity, ArrayList arraylist) {
        activity = diaryExtraActivity;
        pics = arraylist;
    }

    @Override
    public void onClick(View view) {
        if (!ClickDebouncer.isRapidClick()) {
            Intent intent = new Intent(activity.context, PicDetailActivity.class);
            intent.putExtra("pics", pics);
            // The position is always 0, so the preview opens at the first picture whichever view
            // was clicked.
            intent.putExtra("position", 0);
            activity.context.startActivity(intent);
        }
    }
}
