/*
 * Opens the picture detail screen when a picture in a comment's strip is tapped, passing the full
 * URL list and the tapped index.
 */
package com.brisania.fish.adapter;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.activity.PicDetailActivity;
import com.brisania.fish.util.ClickDebouncer;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.ArrayList;

class PicItemClickListener implements AdapterView.OnItemClickListener {
    final CommentViewHolder holder;
    final ArrayList pics;

    PicItemClickListener(CommentViewHolder holder, ArrayList pics) {
        this.holder = holder;
        this.pics = pics;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Taps that ClickDebouncer judges too rapid are dropped.
        if(ClickDebouncer.isRapidClick()){
            return;
        }
        Intent intent = new Intent(
                holder.adapter.context, PicDetailActivity.class);
        intent.putExtra("pics", pics);
        intent.putExtra("position", position);
        holder.adapter.context.startActivity(intent);
    }
}
