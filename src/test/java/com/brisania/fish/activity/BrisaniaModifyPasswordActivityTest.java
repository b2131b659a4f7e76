/*
 * Checks that the password change screen refuses a wrong old password and accepts the right one.
 * It then checks that only the new password logs in afterward. The screen has no extras and finds
 * the user through the uid put into prefs. Each submit is preceded by a sleep so the tap debouncer
 * does not drop it.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.util.PrefsUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Changing the password from settings (no extras; the uid is in prefs). */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaModifyPasswordActivityTest {

    private static String login(String password) throws Exception {
        return new JSONObject(Backend.get("https://www.angler-app.example/login/rest?loginType=meetstudio&account=13800000065&password="
                + password)).getString("errorCode");
    }

    @Test
    public void wrongOldPasswordIsRefusedNewOneLogsIn() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Registers the account with the old password and stores its uid in prefs before the
        // activity is built.
        PrefsUtils.putLong(app, "uid", Backend.newUser("13800000065", "old-pass", "改密钓友"));
        BrisaniaModifyPasswordActivity activity = Robolectric.buildActivity(BrisaniaModifyPasswordActivity.class,
                new Intent(app, BrisaniaModifyPasswordActivity.class)).setup().get();
        EditText old = activity.findViewById(R.id.et_old_pwd);
        ((EditText) activity.findViewById(R.id.et_first_pwd)).setText("new-pass");
        ((EditText) activity.findViewById(R.id.et_second_pwd)).setText("new-pass");

        // Both new-password fields already agree, so the wrong old password is the only reason
        // this submit fails.
        old.setText("not-the-old");
        Thread.sleep(400); // taps closer than 350 ms to the last one are ignored
        activity.findViewById(R.id.actionbar_confirm).performClick();
        Backend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("原密码错误", GoodsDetailActivityTest.toast());
        // A refusal shows a toast and keeps the screen open so the user can retry.
        assertFalse(activity.isFinishing());

        Thread.sleep(400); // taps closer than 350 ms to the last one are ignored
        old.setText("old-pass");
        activity.findViewById(R.id.actionbar_confirm).performClick();
        // A successful change finishes the screen, which is the signal that the server call has
        // returned.
        Backend.await(activity::isFinishing);
        assertEquals("0", login("new-pass"));
        // The old password must now fail, proving the change replaced it and did not add a second
        // one.
        assertEquals("1", login("old-pass"));
    }
}
