/*
 * Handles two menu choices on the diary detail screen that both need a logged-in user. With no
 * stored uid it opens the login screen; otherwise the first choice calls collectDiary(true) and
 * the second calls collectDiary(false). Either way, the more dialog is then closed.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.ChoiceListener;
import com.brisania.fish.util.PrefsUtils;

class LoginGatedActionCallback implements ChoiceListener {
    final BrisaniaDiaryDetailActivity activity;

    LoginGatedActionCallback(BrisaniaDiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstChoice() {
        // A uid of 0, which is also the default when none is saved, counts as not logged in.
        if (PrefsUtils.getLong2(this.activity.context, "uid", 0L) == 0L) {
            this.activity.openActivity(BrisaniaLoginActivity.class);
        } else {
            this.activity.collectDiary(true);
        }

        this.activity.moreDialog.dismiss();
    }

    @Override
    public void onSecondChoice() {
        if (PrefsUtils.getLong2(this.activity.context, "uid", 0L) == 0L) {
            this.activity.openActivity(BrisaniaLoginActivity.class);
        } else {
            this.activity.collectDiary(false);
        }

        this.activity.moreDialog.dismiss();
    }
}
