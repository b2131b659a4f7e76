/*
 * Maps the four share options of the goods detail menu to share targets. Each uses the screen's
 * share title, content and image URL together with the goods share URL, and closes the options
 * dialog afterwards.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.MenuListener;
import com.brisania.fish.notify.ShareHelper;

class GoodsDialogListener implements MenuListener {
    final GoodsDetailActivity activity;

    GoodsDialogListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    @Override
    public void onOption1() {
        // Option 1 and option 4 both share to WeChat and differ only in the last argument: 1 here
        // and 0 there.
        ShareHelper.shareWebpageToWx(activity.context, activity.getShareTitle(), activity.getShareContent(), activity.goods.getShareUrl(), activity.getShareImageUrl(), false, 1);
        activity.optionsDialog.dismiss();
    }

    @Override
    public void onOption2() {
        // Every share call passes the goods share URL, so goods must be set before the menu is
        // used.
        ShareHelper.shareWebpageToQQ(activity.context, activity.getShareTitle(), activity.getShareContent(), activity.goods.getShareUrl(), activity.getShareImageUrl(), false);
        activity.optionsDialog.dismiss();
    }

    @Override
    public void onOption3() {
        ShareHelper.shareWebpageToWeibo(activity.context, activity.getShareTitle(), activity.getShareContent(), activity.goods.getShareUrl(), activity.getShareImageUrl(), false);
        activity.optionsDialog.dismiss();
    }

    @Override
    public void onOption4() {
        ShareHelper.shareWebpageToWx(activity.context, activity.getShareTitle(), activity.getShareContent(), activity.goods.getShareUrl(), activity.getShareImageUrl(), false, 0);
        activity.optionsDialog.dismiss();
    }
}
