/*
 * Click handler for the Friend tab's publish button that starts BrisaniaPublishActivity from
 * context2 and then dismisses the messageCountManager popup.
 */
package com.brisania.fish.fragment;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.activity.BrisaniaPublishActivity;

/**
 * The Friend tab's publish button: opens the publish screen, then closes the popup.
 */
class FishFriendPublishClickListener implements View.OnClickListener {
    final FishFriendFragment fragment;

    FishFriendPublishClickListener(FishFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context2, BrisaniaPublishActivity.class);
        intent.putExtra("publishFlag", 0);
        fragment.startActivity(intent);
        // The popup is dismissed only after startActivity has been called, so it stays up until
        // the new screen has been asked for.
        fragment.messageCountManager.dismiss();
    }
}
