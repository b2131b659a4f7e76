package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.fragment.BrisaniaMyFragment;
import com.brisania.fish.util.PrefsUtils;
import com.calsania.yuba.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in from a login-gated action, by phone and password or by QQ, Weibo and WeChat. */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaLoginActivityTest {

    /** Main after the first run, at the newest version, showing the Me tab. */
    static BrisaniaMyFragment meTab() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtils.putBoolean(app, "firstLogin", false);
        MainActivityTest.version("1.1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Main makes its crash reporter, which ends the process, every thread's last handler
        Thread.setDefaultUncaughtExceptionHandler(null);
        MainActivityTest.tap(main.findViewById(R.id.ll_me));
        return (BrisaniaMyFragment) MainActivityTest.shown(main);
    }

    /** The toast a tap shows, waiting for the answer it may need first. */
    static String toastAfterTap(int id, Activity activity) throws Exception {
        ShadowToast.reset();
        MainActivityTest.tap(activity.findViewById(id));
        Backend.await(() -> ShadowToast.getLatestToast() != null);
        return GoodsDetailActivityTest.toast();
    }

    /**
     * A guest taps the wallet: the login screen opens; an empty password is refused at once, a
     * wrong one by the stand-in; the right one logs in and the Me tab shows the user.
     */
    @Test
    public void phoneLoginFromMeTab() throws Exception {
        Backend.start();
        String phone = "1360000" + (System.nanoTime() % 10000 + 10000);
        long uid = Backend.newUser(phone, "123456", "手机钓友");
        BrisaniaMyFragment me = meTab();
        TextView nickname = me.getView().findViewById(R.id.my_nickname);
        assertEquals("请登录", nickname.getText().toString());
        MainActivityTest.tap(me.getView().findViewById(R.id.my_wallet_layout));
        Intent intent = shadowOf(me.getActivity()).getNextStartedActivityForResult().intent;
        BrisaniaLoginActivity login = Robolectric.buildActivity(BrisaniaLoginActivity.class, intent).setup().get();
        // a switch to another app and back keeps one receiver each, on the Me tab and here
        MainActivityTest.switchAway(me.getActivity());
        MainActivityTest.switchAway(login);
        assertEquals(1, shadowOf(login.getApplication()).getReceiversForIntent(new Intent("BrisaniaMyFragment")).size());
        assertEquals(1, shadowOf(login.getApplication())
                .getReceiversForIntent(new Intent("com.brisania.action.other.login")).size());
        ((EditText) login.findViewById(R.id.account_input)).setText(phone);
        EditText password = login.findViewById(R.id.password_input);

        ShadowToast.reset();
        MainActivityTest.tap(login.findViewById(R.id.login_button));
        assertEquals("账号或者密码不能为空", GoodsDetailActivityTest.toast());
        password.setText("654321");
        assertEquals("账号或密码错误", toastAfterTap(R.id.login_button, login));
        assertFalse(login.isFinishing());

        password.setText("123456");
        MainActivityTest.tap(login.findViewById(R.id.login_button));
        Backend.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("手机钓友", nickname.getText().toString());
        assertEquals(uid, PrefsUtils.getLong2(login, "uid", 0L));
    }

    /** On the register screen that login opens, checking one gender unchecks the other. */
    @Test
    public void registerTakesOneGender() throws Exception {
        Backend.start();
        BrisaniaLoginActivity login = guestLogin();
        MainActivityTest.tap(login.findViewById(R.id.register_button));
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        CheckBox male = register.findViewById(R.id.male_cb);
        CheckBox female = register.findViewById(R.id.female_cb);
        MainActivityTest.tap(male);
        MainActivityTest.tap(female);
        assertTrue(female.isChecked());
        assertFalse(male.isChecked());
    }

    @After
    public void tearDown() {
        System.clearProperty("social.openid");
    }

    /**
     * The login screen as a guest opens it; the button is tapped and the sign-in stand-in
     * answers as the account openId, WeChat through WXEntryActivity. What opens next, if anything.
     */
    static Intent socialLogin(BrisaniaLoginActivity login, int button, String openId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("social.openid", openId);
        MainActivityTest.tap(login.findViewById(button));
        if (button == R.id.login_wechat) {
            Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            Backend.await(entry::isFinishing);
        }
        Backend.await(() -> login.isFinishing() || shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    static BrisaniaLoginActivity guestLogin() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtils.putLong(app, "uid", 0L);
        return Robolectric.buildActivity(BrisaniaLoginActivity.class, new Intent(app, BrisaniaLoginActivity.class)).setup().get();
    }

    /**
     * By QQ, Weibo and WeChat a new account goes to binding, where a nickname binds it and
     * the login screen logs in; the next sign-in of that account logs in at once.
     */
    @Test
    public void newSocialAccountBindsKnownOneLogsIn() throws Exception {
        Backend.start();
        long n = System.nanoTime() % 100000000;
        int[] buttons = {R.id.login_qq, R.id.login_weibo, R.id.login_wechat};
        String[] froms = {"qq", "sina", "weChat"};
        for (int i = 0; i < buttons.length; i++) {
            String openId = String.valueOf(n + i); // Weibo's uid is a number
            String nickname = froms[i] + "钓友" + (n + i) % 100000;
            BrisaniaLoginActivity login = guestLogin();
            Intent binding = socialLogin(login, buttons[i], openId);
            assertEquals(BrisaniaOtherLoginActivity.class.getName(), binding.getComponent().getClassName());
            assertEquals(froms[i], binding.getStringExtra("from"));
            BrisaniaOtherLoginActivity bind = Robolectric.buildActivity(BrisaniaOtherLoginActivity.class, binding).setup().get();
            ((EditText) bind.findViewById(R.id.et_nick)).setText(nickname);
            MainActivityTest.tap(bind.findViewById(R.id.btn_submit));
            Backend.await(login::isFinishing);
            assertTrue(bind.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
            long uid = PrefsUtils.getLong2(login, "uid", 0L);
            assertEquals(nickname, PrefsUtils.getString3(login, "nickname"));

            login = guestLogin();
            assertNull(socialLogin(login, buttons[i], openId));
            assertTrue(login.isFinishing());
            assertEquals(uid, PrefsUtils.getLong2(login, "uid", 0L));
            assertEquals(nickname, PrefsUtils.getString3(login, "nickname"));
        }
    }
}
