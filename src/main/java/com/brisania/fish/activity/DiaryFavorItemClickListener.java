/*
 * Opens the homepage of the user behind a tapped entry in the diary's favor list, passing that
 * user's id as "personalUid". The homepage is started for a result with request code 234.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

class DiaryFavorItemClickListener implements AdapterView.OnItemClickListener {
    final BrisaniaDiaryDetailActivity activity;

    DiaryFavorItemClickListener(BrisaniaDiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity.context, BrisaniaHomepageActivity.class);
        intent.putExtra("personalUid", this.activity.favors.get(position).getUserId());
        this.activity.startActivityForResult(intent, 234);
    }
}
