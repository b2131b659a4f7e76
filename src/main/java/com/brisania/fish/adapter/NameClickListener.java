/*
 * Starts BrisaniaHomepageActivity from the MessageAdapter context, with the message's sender id as
 * the "personalUid" extra, matching what AvatarClickListener does for the avatar.
 */
package com.brisania.fish.adapter;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.activity.BrisaniaHomepageActivity;
import com.brisania.fish.data.MessageView;
import com.brisania.fish.util.ClickDebouncer;

/**
 * 查看他人昵称点击监听器
 */
class NameClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    final MessageView message;

    NameClickListener(MessageAdapter adapter, MessageView message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Taps for which ClickDebouncer.isRapidClick() returns true are ignored without starting
        // anything.
        if (!ClickDebouncer.isRapidClick()) {
            Intent intent = new Intent(adapter.context,
                    BrisaniaHomepageActivity.class);
            intent.putExtra("personalUid", this.message.getFromUserId());
            adapter.context.startActivity(intent);
        }
    }

}
