/*
 * Starts payments in two ways. One fills a reusable WeChat PayReq from a server-issued order and
 * sends it through the WeChat SDK. The other builds an order string and runs a PayRunnable on a
 * new thread. The three sendPayRequest overloads copy the same fields and differ only in the order
 * type they read. A failed send shows a toast. The helper also holds a result listener, a static
 * callback tag and a PayResultHandler constructed with this instance.
 */
package com.brisania.fish.notify;

import android.app.Activity;
import android.os.Handler;

import com.brisania.fish.entity.Order;
import com.brisania.fish.entity.OrderEntity;
import com.brisania.fish.entity.PayEntity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PayHelper {
    
    /**
     * Static, so one tag is shared by every PayHelper and outlives the instance that set it.
     */
    public static PayTag payCallback;
    
    public static void setPayCallback(PayTag tag) {
        payCallback = tag;
    }
    Activity activity;
    PayReq payReq;
    
    public PayListener resultListener;

    protected IWXAPI wxApi;

    boolean enabled = true;
    
    Handler handler = new PayResultHandler(this);
    
    public PayHelper(Activity activity) {
        this.activity = activity;
        // One PayReq per helper. Every send overwrites all seven fields, so nothing from an
        // earlier order carries over.
        payReq = new PayReq();
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
    }

    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Copies app id, merchant id, prepay id, nonce, timestamp and signature from the order, plus
     * the fixed package value "Sign=WXPay". If sendReq returns false, the user sees a failure
     * toast and nothing else happens.
     */
    public void sendPayRequest(Order resp) {
        payReq.appId = resp.getAppid();
        payReq.partnerId = resp.getMchid();
        payReq.prepayId = resp.getPrepayid();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = resp.getNoncestr();
        payReq.timeStamp = resp.getTimestamp();
        payReq.sign = resp.getSign();
        boolean r = wxApi.sendReq(payReq);
        if (!r) {
            ToastUtil.showInfoToast(activity, "微信支付失败");
        }
    }
    
    public void sendPayRequest(OrderEntity resp) {
        payReq.appId = resp.getAppid();
        payReq.partnerId = resp.getMchid();
        payReq.prepayId = resp.getPrepayid();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = resp.getNoncestr();
        payReq.timeStamp = resp.getTimestamp();
        payReq.sign = resp.getSign();
        boolean r = wxApi.sendReq(payReq);
        if (!r) {
            ToastUtil.showInfoToast(activity, "微信支付失败");
        }
    }
    
    public void sendPayRequest(PayEntity resp) {
        payReq.appId = resp.getAppid();
        payReq.partnerId = resp.getMchid();
        payReq.prepayId = resp.getPrepayid();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = resp.getNoncestr();
        payReq.timeStamp = resp.getTimestamp();
        payReq.sign = resp.getSign();
        boolean r = wxApi.sendReq(payReq);
        if (!r) {
            ToastUtil.showInfoToast(activity, "微信支付失败");
        }
    }


    public void setResultListener(PayListener listener) {
        this.resultListener = listener;
    }

    /**
     * Builds the order string by concatenation. For example, subject "s" and price "9" give
     * s&sign="9"&sign_type="RSA". It then runs PayRunnable on a fresh thread, so this call returns
     * at once.
     */
    public void pay(String subject, String price) {
        String orderInfo = subject + "&sign=\"" + price + "\"&"
                + getSignType();

        PayRunnable payRunnable = new PayRunnable(this, orderInfo);

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }
}
