/*
 * Opens the sender's homepage when a message avatar is tapped. MessageAdapter creates one of these
 * per bound row, and onClick uses the adapter's context to start BrisaniaHomepageActivity.
 */
package com.brisania.fish.adapter;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.activity.BrisaniaHomepageActivity;
import com.brisania.fish.data.MessageView;
import com.brisania.fish.util.ClickDebouncer;

class AvatarClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    final MessageView message;

    AvatarClickListener(MessageAdapter adapter, MessageView message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Skips the launch whenever ClickDebouncer.isRapidClick() returns true. The sender id
        // travels as the "personalUid" extra.
        if (!ClickDebouncer.isRapidClick()) {
            Intent intent = new Intent(adapter.context,
                    BrisaniaHomepageActivity.class);
            intent.putExtra("personalUid", this.message.getFromUserId());
            adapter.context.startActivity(intent);
        }
    }

}
