/*
 * Drives the Me tab against Backend data: the profile header and balance, the once-a-day sign-in,
 * the sign-in web page and a partner's check of an order QR code. signIn writes the preference
 * keys the login screen stores, and the other fragment tests call it as well. Each scenario signs
 * in first and then opens the tab through HomeFragmentTest.tab, so the tab opens as that user.
 * Replies arrive asynchronously, so every step waits on a field or a dialog before asserting.
 */
package com.brisania.fish.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.activity.BrisaniaWebActivity;
import com.brisania.fish.activity.MainActivityTest;
import com.brisania.fish.dialog.SignInDialog;
import com.brisania.fish.util.PrefsUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab's profile header, daily sign-in, sign-in page, balance and QR check. */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaMyFragmentTest {

    /** Signs in as uid with its access codes, as the login screen stores them. */
    public static void signIn(long uid, String nickname) {
        Application app = RuntimeEnvironment.getApplication();
        // All four values follow from the user id: uid 42 stores "access-42" and "code-42", and
        // uid 0 with an empty nickname is what the fish page test uses for signed out.
        PrefsUtils.putLong(app, "uid", uid);
        PrefsUtils.putString(app, "nickname", nickname);
        PrefsUtils.putString(app, "Access", "access-" + uid);
        PrefsUtils.putString(app, "Access_code", "code-" + uid);
    }

    /**
     * The header shows the user and the balance is read; the sign-in goes through once a day (a
     * second try is refused and the button comes back); the sign-in page opens in the web screen.
     */
    @Test
    public void dailySignInOnceAndSignInPage() throws Exception {
        Backend.start();
        long uid = Backend.newUser("1340000" + (System.nanoTime() % 10000 + 10000), "123456", "签到钓友");
        signIn(uid, "签到钓友");
        BrisaniaMyFragment me = HomeFragmentTest.tab(R.id.ll_me, BrisaniaMyFragment.class);
        // The sign-in figures load asynchronously; waiting for the value 500 that Backend reports
        // shows the load has landed before the header is checked.
        Backend.await(() -> me.signInDays == 500);
        assertEquals(500, me.signInDays);
        assertEquals("签到钓友", ((TextView) me.getView().findViewById(R.id.my_nickname)).getText().toString());
        assertEquals("签到", me.signInButton.getText().toString());

        MainActivityTest.tap(me.signInButton);
        // The tap's request completes asynchronously, so the test waits on the signedIn flag
        // before checking the button text, its disabled state and the dialog.
        Backend.await(() -> me.signedIn);
        assertEquals("已签到", me.signInButton.getText().toString());
        assertFalse(me.signInButton.isEnabled());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SignInDialog);
        assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().startsWith("您已经连续签到1天，继续签到6天"));

        // Clearing the flag and refreshing the button makes it tappable again, so a second
        // same-day sign-in really reaches Backend, which refuses it; afterwards the button is
        // enabled again and the flag stays false.
        me.signedIn = false;
        me.refreshSignInButton();
        MainActivityTest.tap(me.signInButton);
        Backend.await(() -> me.signInButton.isEnabled());
        assertTrue(me.signInButton.isEnabled());
        assertFalse(me.signedIn);

        MainActivityTest.tap(me.getView().findViewById(R.id.my_sign_in_layout));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrisaniaWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.app.example/check/in", page.getStringExtra("url"));
        assertEquals("我的签到", page.getStringExtra("title"));
    }

    /** A partner scans an order's QR code: its goods and buyer show; it is used once, then shows as used. */
    @Test
    public void partnerUsesOrderQrCodeOnce() throws Exception {
        Backend.start();
        long buyer = Backend.newUser("1340000" + (System.nanoTime() % 10000 + 20000), "123456", "买票钓友");
        // The buyer buys one unit of goods 3 from the balance, with realName percent-encoded as a
        // query value; the order id read from the reply goes into the scanned code.
        long order = new JSONObject(Backend.get("http://www.app.example/api/goods/buy?createdBy=" + buyer
                + "&goods.id=3&qty=1&source=balance&realName=%E5%BC%A0%E4%B8%89")).getLong("id");
        // The partner logs in through the other-login endpoint, and its returned id becomes the
        // signed-in user, so the scan is checked on the partner's behalf.
        long partner = new JSONObject(Backend.get("http://www.app.example/api/login/rest/other?loginType=lkfish"
                + "&account=lk_angler&password=lk123456")).getLong("id");
        signIn(partner, "lk_angler");
        BrisaniaMyFragment me = HomeFragmentTest.tab(R.id.ll_me, BrisaniaMyFragment.class);

        // The scanner's result goes straight to the fragment with request code 236 and the text
        // "B" followed by the order id; for example, order 17 gives "B17".
        me.onActivityResult(236, Activity.RESULT_OK, new Intent().putExtra("resultString", "B" + order));
        Backend.await(() -> MainActivityTest.dialogText(R.id.confirm_title) != null);
        assertEquals("使用二维码", MainActivityTest.dialogText(R.id.confirm_title).getText().toString());
        assertTrue(MainActivityTest.dialogText(R.id.confirm_message).getText().toString().contains("海钓船票"));
        assertTrue(MainActivityTest.dialogText(R.id.confirm_message).getText().toString().contains("张三"));
        // Confirming uses the code; success appears as a custom toast, so its text is read from
        // the toast's own view.
        MainActivityTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        Backend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("二维码验证成功", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_popup_text)).getText().toString());

        me.onActivityResult(236, Activity.RESULT_OK, new Intent().putExtra("resultString", "B" + order));
        // A second scan of the same code should bring up a dialog titled "二维码已使用"; the null check
        // comes first so that reading the title cannot throw while no dialog is showing yet.
        Backend.await(() -> MainActivityTest.dialogText(R.id.confirm_title) != null
                && MainActivityTest.dialogText(R.id.confirm_title).getText().toString().equals("二维码已使用"));
        assertEquals("二维码已使用", MainActivityTest.dialogText(R.id.confirm_title).getText().toString());
    }
}
