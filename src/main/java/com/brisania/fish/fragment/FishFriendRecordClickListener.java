package com.brisania.fish.fragment;

import android.content.Intent;
import android.view.View;

import com.yixia.camera.demo.ui.record.MediaRecorderActivity;

/**
 * The Friend tab's record-video button: starts the video recorder, then closes the popup.
 */
class FishFriendRecordClickListener implements View.OnClickListener {
    final FishFriendFragment fragment;

    FishFriendRecordClickListener(FishFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.context2, MediaRecorderActivity.class));
        // The same order as the publish button: start the recorder, then dismiss the popup.
        fragment.messageCountManager.dismiss();
    }
}
