/*
 * Turns the raw string from the Alipay PayTask into user feedback. PayRunnable posts it as a
 * message with what 1, and the handler parses it with AlipayResult. By resultStatus it calls
 * onPaySuccess, onPayConfirming or onPayFailed on the PayHelper's listener, if one is set, and
 * shows a matching toast only when the helper's enabled flag is on.
 */
package com.brisania.fish.notify;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brisania.fish.util.AlipayResult;

class PayResultHandler extends Handler {
    final PayHelper manager;

    /**
     * The no-argument Handler super constructor binds to the Looper of the thread that builds this
     * object, so handleMessage runs on that thread.
     */
    PayResultHandler(PayHelper manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
            case 1:
                // 支付宝支付回调
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (manager.enabled)
                        ToastUtil.showInfoToast(manager.activity, "支付成功");
                    if (manager.resultListener != null)
                        manager.resultListener.onPaySuccess();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    if (manager.enabled)
                        ToastUtil.showInfoToast(manager.activity, "等待确认");
                    if (manager.resultListener != null)
                        manager.resultListener.onPayConfirming();
                } else {
                    if (manager.enabled)
                        ToastUtil.showInfoToast(manager.activity, "支付失败");
                    if (manager.resultListener != null)
                        manager.resultListener.onPayFailed();
                }
                break;
        }
    }
}
