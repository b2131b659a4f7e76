/*
 * Routes a tap on one of the user's own posts. Drafts open the offline diary screen, and published
 * posts open the detail screen with their id. Row positions are one higher than their diaryList
 * index.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.DiaryEntity;
import com.brisania.fish.util.ClickDebouncer;

class TopicOfMineItemClickListener implements AdapterView.OnItemClickListener {

    final TopicOfMineActivity activity;

    TopicOfMineItemClickListener(TopicOfMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Any one of these ends the click: a rapid click, a null or empty list, or position 0,
        // which would map to index -1.
        if (ClickDebouncer.isRapidClick()
                || activity.diaryList == null
                || !(activity.diaryList.size() > 0)
                || !(position - 1 >= 0)) {
            return;
        }
        DiaryEntity diary = activity.diaryList
                .get(position - 1);
        // A post flagged by getSql or with id 0 is treated as a draft, so no "did" is sent.
        if (diary.getSql() || diary.getId() == 0) {
            // 草稿
            activity.openActivity(OfflineDiaryActivity.class);
        } else {
            // Stores the list index of the opened entry before starting request 13; for example,
            // position 4 stores 3.
            activity.editingIndex = position - 1;
            Intent intent = new Intent(activity.context,
                    BrisaniaDiaryDetailActivity.class);
            intent.putExtra("did", diary.getId());
            activity.startActivityForResult(intent, 13);
        }
    }
}
