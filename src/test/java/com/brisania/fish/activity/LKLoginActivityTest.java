/*
 * Follows a guest from the Me tab's wallet, through the login screen, into partner login, and
 * checks a refused and an accepted password. Each screen is built from the intent that the
 * previous one started for a result. The partner screen's result is handed back to the login
 * screen by hand. After that, the test expects the login screen to finish and the Me tab to show
 * the partner's nickname.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.fragment.BrisaniaMyFragment;
import com.brisania.fish.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Partner (猎鲈) login, opened by the login screen's button once the global settings enable it. */
@RunWith(RobolectricTestRunner.class)
public class LKLoginActivityTest {

    /**
     * A guest taps the wallet: the login screen shows the partner button; a wrong password is
     * refused, the right one logs in and the Me tab shows the partner.
     */
    @Test
    public void wrongPasswordIsRefusedRightOneLogsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // meTab provides the Me tab as seen by a guest.
        BrisaniaMyFragment me = BrisaniaLoginActivityTest.meTab();
        MainActivityTest.tap(me.getView().findViewById(R.id.my_wallet_layout));
        BrisaniaLoginActivity login = Robolectric.buildActivity(BrisaniaLoginActivity.class,
                shadowOf(me.getActivity()).getNextStartedActivityForResult().intent).setup().get();
        View partnerButton = login.findViewById(R.id.lk_account_login);
        // The partner button appears only after the global settings arrive, so it is awaited
        // before being tapped.
        Backend.await(() -> partnerButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, partnerButton.getVisibility());
        MainActivityTest.tap(partnerButton);
        Intent partnerLogin = shadowOf(login).getNextStartedActivityForResult().intent;
        LKLoginActivity activity = Robolectric.buildActivity(LKLoginActivity.class, partnerLogin).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText("lk_angler");
        // The password field is the one with id et_post_content.
        EditText password = activity.findViewById(R.id.et_post_content);

        password.setText("wrong-pass");
        // A wrong password gives the error toast and leaves the screen open.
        assertEquals("猎鲈账号或密码错误", BrisaniaLoginActivityTest.toastAfterTap(R.id.tv_confirm_send, activity));
        assertFalse(activity.isFinishing());

        password.setText("lk123456");
        activity.findViewById(R.id.tv_confirm_send).performClick();
        Backend.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A successful login stores the partner account as the nickname in prefs.
        assertEquals("lk_angler", PrefsUtils.getString3(app, "nickname"));
        // Robolectric does not deliver results between activities on its own, so the result is fed
        // to the login screen here.
        shadowOf(login).receiveResult(partnerLogin, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        // The Me tab shows the new nickname without being rebuilt.
        assertEquals("lk_angler", ((TextView) me.getView().findViewById(R.id.my_nickname)).getText().toString());
    }
}
