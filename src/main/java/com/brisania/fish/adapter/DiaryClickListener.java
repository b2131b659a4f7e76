/*
 * Opens the diary screen for a comment when its reply button is tapped, passing flag 1 and the
 * comment id as "eid".
 */
package com.brisania.fish.adapter;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.activity.DiaryExtraActivity;
import com.brisania.fish.entity.CommentEntity;
import com.brisania.fish.util.ClickDebouncer;

class DiaryClickListener implements View.OnClickListener {
    final CommentEntity comment;
    final CommentViewHolder holder;

    DiaryClickListener(CommentViewHolder holder, CommentEntity comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickDebouncer judges too rapid are dropped without starting anything.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        Intent intent = new Intent(
                holder.adapter.context, DiaryExtraActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("eid", comment.getId());
        holder.adapter.context.startActivity(intent);
    }
}
