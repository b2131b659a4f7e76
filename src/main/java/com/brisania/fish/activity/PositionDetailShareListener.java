/*
 * Share menu callback for a fishing point. Each of the four options sends the point's name,
 * address, share URL and logo URL through ShareHelper, then dismisses the activity's dialog.
 * Options 1 and 4 both call shareWebpageToWx and differ only in the last argument, 1 versus 0;
 * option 2 uses the QQ call and option 3 the Weibo call.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.MenuListener;
import com.brisania.fish.notify.ShareHelper;

class PositionDetailShareListener implements MenuListener {
    final BrisaniaPositionDetailActivity activity;

    PositionDetailShareListener(final BrisaniaPositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOption1() {
        // activity.point is read at tap time, so it must be bound (loaded or the empty fallback)
        // before this menu is shown.
        ShareHelper.shareWebpageToWx(
            activity.context,
            activity.point.getName(),
            activity.point.getAddress(),
            activity.point.getShareUrl(),
            activity.point.getLogoUrl(),
            false,
            1
        );
        activity.dialog.dismiss();
    }

    @Override
    public void onOption2() {
        ShareHelper.shareWebpageToQQ(
            activity.context,
            activity.point.getName(),
            activity.point.getAddress(),
            activity.point.getShareUrl(),
            activity.point.getLogoUrl(),
            false
        );
        activity.dialog.dismiss();
    }

    @Override
    public void onOption3() {
        ShareHelper.shareWebpageToWeibo(
            activity.context,
            activity.point.getName(),
            activity.point.getAddress(),
            activity.point.getShareUrl(),
            activity.point.getLogoUrl(),
            false
        );
        activity.dialog.dismiss();
    }

    @Override
    public void onOption4() {
        // Same arguments as option 1 except the final value of 0.
        ShareHelper.shareWebpageToWx(
            activity.context,
            activity.point.getName(),
            activity.point.getAddress(),
            activity.point.getShareUrl(),
            activity.point.getLogoUrl(),
            false,
            0
        );
        activity.dialog.dismiss();
    }
}
