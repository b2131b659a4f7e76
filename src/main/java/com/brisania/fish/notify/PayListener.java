/*
 * Callbacks for the three payment outcomes that PayResultHandler reports.
 */
package com.brisania.fish.notify;

public interface PayListener {
    //支付成功回调
    void onPaySuccess();

    //等待确认
    void onPayConfirming();

    //支付失败回调
    void onPayFailed();
}
