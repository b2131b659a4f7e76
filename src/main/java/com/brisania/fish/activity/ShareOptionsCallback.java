/*
 * Shares the current diary from the more menu. Each of the four options passes the same text,
 * content, share URL and image to a ShareHelper method, then closes the menu dialog.
 */
package com.brisania.fish.activity;

import com.brisania.fish.notify.ShareHelper;
import com.brisania.fish.dialog.MenuListener;

class ShareOptionsCallback implements MenuListener {
    final BrisaniaDiaryDetailActivity activity;

    ShareOptionsCallback(BrisaniaDiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOption1() {
        // Options 1 and 4 both call shareWebpageToWx and differ only in the last argument: 1 here,
        // 0 in option 4.
        ShareHelper.shareWebpageToWx(this.activity, this.activity.getShareText(), this.activity.getShareContent(), this.activity.diary.getShareUrl(), this.activity.getShareImage(), false, 1);
        this.activity.moreDialog.dismiss();
    }

    @Override
    public void onOption2() {
        // Options 2 and 3 use the QQ and Weibo methods, which take no such extra argument.
        ShareHelper.shareWebpageToQQ(this.activity, this.activity.getShareText(), this.activity.getShareContent(), this.activity.diary.getShareUrl(), this.activity.getShareImage(), false);
        this.activity.moreDialog.dismiss();
    }

    @Override
    public void onOption3() {
        ShareHelper.shareWebpageToWeibo(this.activity, this.activity.getShareText(), this.activity.getShareContent(), this.activity.diary.getShareUrl(), this.activity.getShareImage(), false);
        this.activity.moreDialog.dismiss();
    }

    @Override
    public void onOption4() {
        ShareHelper.shareWebpageToWx(this.activity, this.activity.getShareText(), this.activity.getShareContent(), this.activity.diary.getShareUrl(), this.activity.getShareImage(), false, 0);
        this.activity.moreDialog.dismiss();
    }
}
