/*
 * Handles the four options of the honor page share dialog. Each option builds the same title from
 * the number of owned medals and shares the activity's shareUrl through ShareHelper. It then
 * closes shareDialog. Options 1 and 4 both call shareWebpageToWx and differ only in the final
 * argument, 1 or 0. Option 2 shares through shareWebpageToQQ and option 3 through
 * shareWebpageToWeibo.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.MenuListener;
import com.brisania.fish.notify.ShareHelper;

/**
 * Share dialog callbacks for Honor page.
 */
class HonorShareCallback implements MenuListener {

    private final BrisaniaHonorActivity activity;

    HonorShareCallback(BrisaniaHonorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOption1() {
        // The count comes from allMedals, which holds only owned medals. With 5 owned, %s becomes
        // "5".
        String title = String.format("我在渔吧获得了%s个成就",
                activity.allMedals.size());
        ShareHelper.shareWebpageToWx(activity.context, title, "是时候拿出来晒晒了",
                activity.shareUrl, "", true,
                1);
        // The dialog is dismissed only after the share call returns.
        activity.shareDialog.dismiss();
    }

    @Override
    public void onOption2() {
        String title = String.format("我在渔吧获得了%s个成就",
                activity.allMedals.size());
        ShareHelper.shareWebpageToQQ(activity.context, title, "是时候拿出来晒晒了",
                activity.shareUrl, "", true);
        activity.shareDialog.dismiss();
    }

    @Override
    public void onOption3() {
        String title = String.format("我在渔吧获得了%s个成就",
                activity.allMedals.size());
        ShareHelper.shareWebpageToWeibo(activity.context, title, "是时候拿出来晒晒了",
                activity.shareUrl, "", true);
        activity.shareDialog.dismiss();
    }

    @Override
    public void onOption4() {
        String title = String.format("我在渔吧获得了%s个成就",
                activity.allMedals.size());
        ShareHelper.shareWebpageToWx(activity.context, title, "是时候拿出来晒晒了",
                activity.shareUrl, "", true,
                0);
        activity.shareDialog.dismiss();
    }
}
