package com.calsania.yuba.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brisania.fish.entity.WeChatGiveEvent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Where WeChat answers a payment. A paid answer (errCode 0) goes on to the reward screen as a
 * WeChatGiveEvent (it stays registered while paused behind WeChat) and to the orders screen as the
 * "send.order.broadcast" broadcast; any other answer is not paid. It then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set by BrisaniaGiveActivity while it is resumed, so false while WeChat or this answer is in
     * front of it.
     */
    public static boolean giveActive = false;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent hands the payment answer to onResp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as paid. A cancel or a failure closes with no event and no broadcast.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Only subscribers registered at this moment receive the event.
            org.greenrobot.eventbus.EventBus.getDefault().post(new WeChatGiveEvent());
            sendBroadcast(new Intent("send.order.broadcast"));
        }
        finish();
    }
}
