/*
 * Opens the diary detail screen when a diary cell is tapped. It puts the diary's id in the intent
 * under "did" and takes the context from the adapter that owns the row holder.
 */
package com.brisania.fish.adapter;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.activity.BrisaniaDiaryDetailActivity;
import com.brisania.fish.entity.DiaryEntity;

class DiaryClickListener2 implements View.OnClickListener {
    DiaryEntity entity;
    DiaryRowHolder holder;

    DiaryClickListener2(DiaryRowHolder holder, DiaryEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.owner.context, BrisaniaDiaryDetailActivity.class);
        intent.putExtra("did", entity.getId());
        holder.owner.context.startActivity(intent);
    }
}
