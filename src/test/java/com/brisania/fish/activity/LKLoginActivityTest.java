package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 62: partner (猎鲈) login, opened from the login screen without extras. */
@RunWith(RobolectricTestRunner.class)
public class LKLoginActivityTest {

    @Test
    public void wrongPasswordIsRefusedRightOneLogsIn() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        LKLoginActivity activity = Robolectric.buildActivity(LKLoginActivity.class,
                new Intent(app, LKLoginActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText("lk_angler");
        EditText password = activity.findViewById(R.id.et_post_content);

        password.setText("wrong-pass");
        activity.findViewById(R.id.tv_confirm_send).performClick();
        Backend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("猎鲈账号或密码错误", GoodsDetailActivityTest.toast());
        assertFalse(activity.isFinishing());

        password.setText("lk123456");
        activity.findViewById(R.id.tv_confirm_send).performClick();
        Backend.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("lk_angler", PrefsUtils.getString3(app, "nickname"));
    }
}
