/*
 * Receives the intent WeChat starts after a sign-in request and turns a successful answer into an
 * app login. handleIntent reads the intent and calls back onReq or onResp. An authorised
 * response's one-time code is posted to the login endpoint, and the JSON reply is parsed. An
 * errorCode of "0" stores the user's fields in prefs and in the shared DefaultHeaders map and
 * broadcasts to the login screen. Any other code opens BrisaniaOtherLoginActivity for binding.
 * Every outcome, including network and parse failures, ends by closing this activity.
 */
package com.calsania.yuba.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.activity.BrisaniaBaseActivity;
import com.brisania.fish.activity.BrisaniaOtherLoginActivity;
import com.brisania.fish.data.UserInfoWeChat;
import com.brisania.fish.entity.LoginEntity;
import com.brisania.fish.entity.UserEntity;
import com.brisania.fish.network.DefaultHeaders;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.PrefsUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat hands its sign-in answer here. The answer's code logs in like the QQ and Weibo paths; a
 * known account is stored and the login screen told ("weChatLogin"), a new one goes to binding.
 */
public class WXEntryActivity extends BrisaniaBaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the answer in the starting intent is never read, and neither callback
        // runs.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests that come from WeChat are not handled here; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an auth response with ERR_OK carries a usable code. A cancelled or denied sign-in,
        // or any other response type, closes without logging in.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            login(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    /**
     * The one-time code is sent as the token, with loginType and platform "weixin". The code is
     * also handed on to onLoginResponse for the binding path.
     */
    private void login(final String code) {
        showLoadingProgressDialog();
        LoginEntity login = new LoginEntity();
        login.setAppId("1");
        login.setToken(code);
        login.setLoginType("weixin");
        login.setPlatform("weixin");
        login.setOsType("android");
        JsonRequest request = new JsonRequest("https://www.angler-app.example/login/rest", login,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onLoginResponse(code, response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog opened in login is dismissed on both the error and the
                        // success path.
                        dismissProgressDialog();
                        ToastUtil.showSuccessToast(WXEntryActivity.this, R.string.request_failed);
                        finish();
                    }
                });
        // Volley can cancel requests by this tag.
        request.setTag("otherLogin");
        RequestManager.add2(request);
    }

    private void onLoginResponse(String code, String response) {
        dismissProgressDialog();
        try {
            UserEntity userEntity = new ObjectMapper().readValue(response, UserEntity.class);
            // A null errorCode also fails this check and leads to binding.
            if ("0".equals(userEntity.getErrorCode())) {
                // The raw reply is kept whole, as well as its separate fields.
                PrefsUtils.putString(this, "UserView", response);
                PrefsUtils.putLong(this, "uid", userEntity.getUserId());
                PrefsUtils.putString(this, "gender", String.format("%s", userEntity.getGender()));
                PrefsUtils.putLong(this, "UAttachmentId", userEntity.getUserAttachmentId());
                PrefsUtils.putString(this, "UAttachmentUrl", userEntity.getUserAttachmentUrl());
                PrefsUtils.putString(this, "nickname", userEntity.getUserNickname());
                PrefsUtils.putString(this, "user", userEntity.getUserNickname());
                PrefsUtils.putString(this, "Access", userEntity.getAccess());
                PrefsUtils.putString(this, "Access_code", userEntity.getAccess_code());
                // DefaultHeaders.headers is a static map, so these values replace any left from an
                // earlier login in the running process.
                DefaultHeaders.headers.put("Ucenter-VerifyCode", userEntity.getAccess());
                DefaultHeaders.headers.put("Ucenter-Code", userEntity.getAccess_code());
                Intent intent = new Intent("com.brisania.action.other.login");
                intent.putExtra("item", "weChatLogin");
                sendBroadcast(intent);
            } else {
                // No profile is fetched here, so the nickname is empty and the same code fills
                // both the openId and accessToken extras.
                UserInfoWeChat userInfo = new UserInfoWeChat();
                userInfo.setNickname("");
                Intent intent = new Intent(this, BrisaniaOtherLoginActivity.class);
                intent.putExtra("from", "weChat");
                intent.putExtra("openId", code);
                intent.putExtra("accessToken", code);
                intent.putExtra("userInfoWeChat", userInfo);
                startActivity(intent);
            }
        } catch (Exception e) {
            // A malformed or mismatched reply is caught here: a toast is shown and the activity
            // still closes below.
            e.printStackTrace();
            ToastUtil.showSuccessToast(this, R.string.request_failed);
        }
        // This runs after either branch and after the catch, so the activity never stays open.
        finish();
    }
}
