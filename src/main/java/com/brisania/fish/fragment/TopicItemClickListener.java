package com.brisania.fish.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.activity.BrisaniaDiaryDetailActivity;
import com.brisania.fish.activity.OfflineDiaryActivity;
import com.brisania.fish.entity.DiaryEntity;
import com.brisania.fish.util.ClickDebouncer;

/**
 * Opens the tapped diary: diaries flagged by getSql or with id 0 go to the offline screen, all
 * others to the detail screen, which is started for a result.
 */
class TopicItemClickListener implements AdapterView.OnItemClickListener {

  private final TopicFragment host;

  TopicItemClickListener(final TopicFragment host) {
    this.host = host;
  }

  @Override
  public void onItemClick(
    final AdapterView<?> parent, final View view, final int position, final long id) {
    if (ClickDebouncer.isRapidClick()) {
      return;
    }

    // Row 0 holds no diary, so row n maps to diaries index n minus 1; row 3 opens diaries.get(2),
    // and row 0 does nothing.
    if (this.host.diaries != null && this.host.diaries.size() > 0 &&
        !(position - 1 < 0)) {
      final DiaryEntity diary = this.host.diaries.get(position - 1);
      // Either getSql being true or an id of 0 sends the user to the offline list instead of a
      // detail lookup by id.
      if (diary.getSql() || diary.getId() == 0) {
        this.host.openActivity(OfflineDiaryActivity.class);
      } else {
        // clickedPosition holds the diaries index, not the row, when the detail screen opens with
        // request code 13.
        this.host.clickedPosition = position - 1;
        final Intent i = new Intent(this.host.context2, BrisaniaDiaryDetailActivity.class);
        i.putExtra("did", diary.getId());
        this.host.startActivityForResult(i, 13);
      }
    }
  }
}
