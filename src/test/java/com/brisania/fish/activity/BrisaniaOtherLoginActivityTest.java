/*
 * Opens the screen for binding a nickname to a new third-party account, using the extras a login
 * answer passes: source, access token, open id and the fetched profile. The profile's nickname
 * prefills the field. A taken nickname is refused with a toast. A free one finishes the screen,
 * sends a broadcast and stores the new uid. The test then logs in with the open id to confirm the
 * server bound the new nickname.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.GoodsDetailActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.data.UserInfoQQ;
import com.brisania.fish.util.PrefsUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A new QQ account binds a nickname, as the QQ login answer opens this screen. */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaOtherLoginActivityTest {

    @Test
    public void takenNicknameIsRefusedFreeOneBindsAndLogsIn() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The profile carries the nickname that prefills the field and a gender code.
        UserInfoQQ info = new UserInfoQQ();
        info.setNickname("老钓友");
        info.setGender("1");
        Intent intent = new Intent(app, BrisaniaOtherLoginActivity.class).putExtra("from", "qq")
                .putExtra("accessToken", "qq-token").putExtra("openId", "qq-open-61").putExtra("userInfoQQ", info);
        BrisaniaOtherLoginActivity activity = Robolectric.buildActivity(BrisaniaOtherLoginActivity.class, intent).setup().get();
        EditText nickname = activity.findViewById(R.id.et_nick);
        // The prefill comes from the profile extra, not from any input.
        assertEquals("老钓友", nickname.getText().toString());
        Thread.sleep(400); // taps closer than 350 ms to the last one are ignored

        activity.findViewById(R.id.btn_submit).performClick();
        Backend.await(() -> ShadowToast.getLatestToast() != null);
        // The server refuses the prefilled nickname as already in use, and the screen stays open.
        assertEquals("此昵称已经被使用，请更换", toast());
        assertFalse(activity.isFinishing());

        Thread.sleep(400); // taps closer than 350 ms to the last one are ignored
        nickname.setText("QQ新钓友");
        activity.findViewById(R.id.btn_submit).performClick();
        Backend.await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // Takes the latest broadcast the application sent, which the bind raises with item
        // "binding".
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("binding", sent.getStringExtra("item"));
        // Logging in by platform token with the same open id that was passed as an extra returns
        // the bound user.
        JSONObject user = new JSONObject(Backend.get("https://www.angler-app.example/login/rest?loginType=qq&platform=qq&token=qq-open-61"));
        assertEquals("QQ新钓友", user.getString("userNickname"));
        // The uid in prefs must be the bound user's id. A default of 0L means a missing value
        // fails the check.
        assertEquals(user.getLong("userId"), PrefsUtils.getLong2(app, "uid", 0L));
    }
}
