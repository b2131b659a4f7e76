/*
 * Buy button on the sell-detail screen: it sends a logged-out user to login, otherwise checks the
 * delivery fields and opens the purchase popup from the bottom.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.notify.ToastUtil;

class SellDetailBuyClickListener implements View.OnClickListener {

    private final BrisaniaSellDetailActivity activity;

    SellDetailBuyClickListener(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.isRapidClick()) {
            //未登录时先跳转登录，已登录再校验收货信息
            if (activity.userId == 0) {
                Intent intent = new Intent(activity, BrisaniaLoginActivity.class);
                // 365 is the request code that comes back with the login screen's result.
                activity.startActivityForResult(intent, 365);
            } else {
                // Items of type goods need name, phone and address, checked in that order so only
                // the first empty one is reported; any other type needs just the phone.
                if (activity.goods.getType().equals("goods")) {
                    // Only an exactly empty string fails here; input made of spaces passes.
                    if ("".equals(activity.nameInput.getText().toString())) {
                        ToastUtil.showInfoToast(activity.context, "请输入收件人姓名");
                    } else if ("".equals(activity.phoneInput.getText().toString())) {
                        ToastUtil.showInfoToast(activity.context, "请输入电话号码");
                    } else if ("".equals(activity.addressInput.getText().toString())) {
                        ToastUtil.showInfoToast(activity.context, "请输入收货地址");
                    } else {
                        activity.showBottomPopWindow(activity.buyPopupView);
                    }
                } else {
                    if ("".equals(activity.phoneInput.getText().toString())) {
                        ToastUtil.showInfoToast(activity.context, "请输入电话号码");
                    } else {
                        activity.showBottomPopWindow(activity.buyPopupView);
                    }
                }
            }
        }
    }
}
