/*
 * Runs the Alipay payment call for one order string, then hands the result string to the helper's
 * handler as a message with what 1, which PayResultHandler consumes there.
 */
package com.brisania.fish.notify;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
    final PayHelper manager;

    final String orderInfo;

    PayRunnable(PayHelper manager, String orderInfo) {
        this.manager = manager;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(manager.activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;

        manager.handler.sendMessage(msg);
    }
}
