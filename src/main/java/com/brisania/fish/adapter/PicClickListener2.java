/*
 * Handles taps on a message's picture group, which MessageAdapter registers one per row. The int
 * received by onProgressChanged becomes the "position" extra, and the full picture list becomes
 * "pics", when PicDetailActivity is opened.
 */
package com.brisania.fish.adapter;

import android.content.Intent;

import com.brisania.fish.activity.PicDetailActivity;
import com.brisania.fish.view.ProgressListener;

import java.util.ArrayList;

class PicClickListener2 implements ProgressListener {

    final MessageAdapter adapter;
    final ArrayList pictures;

    PicClickListener2(MessageAdapter adapter, ArrayList pictures) {
        this.adapter = adapter;
        this.pictures = pictures;
    }

    @Override
    public void onProgressChanged(int progress) {
        Intent intent = new Intent(adapter.context, PicDetailActivity.class);
        intent.putExtra("pics", this.pictures);
        intent.putExtra("position", progress);
        adapter.context.startActivity(intent);

    }

}
