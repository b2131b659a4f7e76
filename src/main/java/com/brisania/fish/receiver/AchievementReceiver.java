package com.brisania.fish.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brisania.fish.activity.BrisaniaBaseActivity;

/**
 * Shows an achievement broadcast ("brisania.action.achievement", its text in the "message" extra)
 * as a hint on the screen in front.
 */
public class AchievementReceiver extends BroadcastReceiver {

    private final BrisaniaBaseActivity activity;

    public AchievementReceiver(BrisaniaBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "message" extra passes null on to showBrisaniaHintLast.
        activity.showBrisaniaHintLast(intent.getStringExtra("message"));
    }
}
