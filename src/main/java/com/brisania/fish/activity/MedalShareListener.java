/*
 * Handles share-menu options for a medal in MedalDetailsActivity. Every option sends the same
 * title, built from the medal name, along with the description, share URL and color image URL.
 * Each option then dismisses the dialog. Options 1 and 4 both call shareWebpageToWx and differ
 * only in the last argument, 1 or 0. Option 2 shares to QQ and option 3 to Weibo.
 */
package com.brisania.fish.activity;

import com.brisania.fish.notify.ShareHelper;
import com.brisania.fish.dialog.MenuListener;

class MedalShareListener implements MenuListener {
    final MedalDetailsActivity activity;

    MedalShareListener(MedalDetailsActivity medalDetailsActivity) {
        this.activity = medalDetailsActivity;
    }

    public void onOption1() {
        // String.format puts getName() into the title sentence, so a null name is shown as the
        // text "null".
        ShareHelper.shareWebpageToWx(this.activity.context, String.format("我在渔吧获得了%s成就", new Object[]{this.activity.medalEntity.getName()}), this.activity.medalEntity.getDescription(), this.activity.medalEntity.getShareUrl(), this.activity.medalEntity.getColorUrl(), false, 1);
        this.activity.dialog.dismiss();
    }

    public void onOption2() {
        ShareHelper.shareWebpageToQQ(this.activity.context, String.format("我在渔吧获得了%s成就", new Object[]{this.activity.medalEntity.getName()}), this.activity.medalEntity.getDescription(), this.activity.medalEntity.getShareUrl(), this.activity.medalEntity.getColorUrl(), false);
        this.activity.dialog.dismiss();
    }

    public void onOption3() {
        ShareHelper.shareWebpageToWeibo(this.activity.context, String.format("我在渔吧获得了%s成就", new Object[]{this.activity.medalEntity.getName()}), this.activity.medalEntity.getDescription(), this.activity.medalEntity.getShareUrl(), this.activity.medalEntity.getColorUrl(), false);
        this.activity.dialog.dismiss();
    }

    public void onOption4() {
        // This is the same call as option 1 except for the final argument, 0 instead of 1.
        ShareHelper.shareWebpageToWx(this.activity.context, String.format("我在渔吧获得了%s成就", new Object[]{this.activity.medalEntity.getName()}), this.activity.medalEntity.getDescription(), this.activity.medalEntity.getShareUrl(), this.activity.medalEntity.getColorUrl(), false, 0);
        this.activity.dialog.dismiss();
    }
}
