/*
 * This test follows a WeChat sign-in. signIn sends an auth request, runs WXEntryActivity on the
 * intent started in answer and returns the next activity intent it starts. The openid system
 * property fixes which WeChat account answers, so both sign-ins use the same one. The first
 * sign-in leads to binding, where a nickname is submitted. The second sign-in logs in, which the
 * test sees in a broadcast and in the stored uid.
 */
package com.calsania.yuba.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.activity.BrisaniaOtherLoginActivity;
import com.brisania.fish.util.PrefsUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** By WeChat, a new account goes to binding; once bound, signing in again logs in. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @After
    public void tearDown() {
        // The property is cleared so that later tests do not sign in with this openid.
        System.clearProperty("social.openid");
    }

    /** Sends the sign-in request as the login screen does and opens what WeChat starts with its answer. */
    private static Intent signIn(Application app) throws Exception {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        WXAPIFactory.createWXAPI(app, "YOUR_WECHAT_APP_ID", false).sendReq(req);
        // peekNextStartedActivity only looks; getNextStartedActivity on the next line takes the
        // intent off the queue.
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Backend.await(entry::isFinishing);
        // The second call to signIn ignores this return value.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void newAccountBindsThenLogsIn() throws Exception {
        Backend.start();
        // The same openid is used for both sign-ins, so the second one finds the account bound by
        // the first.
        System.setProperty("social.openid", "wx-open-61");
        Application app = RuntimeEnvironment.getApplication();

        Intent binding = signIn(app);
        assertEquals(BrisaniaOtherLoginActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("weChat", binding.getStringExtra("from"));
        BrisaniaOtherLoginActivity bind = Robolectric.buildActivity(BrisaniaOtherLoginActivity.class, binding).setup().get();
        ((EditText) bind.findViewById(R.id.et_nick)).setText("微信钓友");
        bind.findViewById(R.id.btn_submit).performClick();
        Backend.await(bind::isFinishing);

        // The uid is reset to 0 so that the uid read afterwards must come from this second login.
        PrefsUtils.putLong(app, "uid", 0L);
        signIn(app);
        // The last broadcast sent is the one the login produced.
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("weChatLogin", sent.getStringExtra("item"));
        JSONObject user = new JSONObject(Backend.get("http://www.app-server.example/api/user/info?uid=" + PrefsUtils.getLong2(app, "uid", 0L)));
        assertEquals("微信钓友", user.getString("userNickname"));
    }
}
