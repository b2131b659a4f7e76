/*
 * Confirm callback that opens Baidu Map navigation with the route option built by the caller. Web
 * navigation support is switched on first, so the SDK is allowed to use its web route.
 */
package com.brisania.fish.activity;

import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.brisania.fish.dialog.ConfirmListener;

class PositionDetailNaviCallback implements ConfirmListener {
    final NaviParaOption option;
    final BrisaniaPositionDetailActivity activity;

    PositionDetailNaviCallback(final BrisaniaPositionDetailActivity activity, final NaviParaOption option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onConfirm() {
        BaiduMapNavigation.setSupportWebNavi(true);
        BaiduMapNavigation.openBaiduMapNavi(option, activity.context);
    }
}
