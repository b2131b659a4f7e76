/*
 * Robolectric tests drive the settings screen the way a user reaches it from the Me tab. open taps
 * the settings row on the fragment, takes the intent that the fragment's activity started and
 * builds SettingActivity from it, so the screen gets the extras the app itself would pass. started
 * pops the next intent the application recorded and returns its class name, so each navigation
 * check uses up one started activity. The signed-in test writes the uid, names and access keys to
 * prefs before the Me tab is built, and the tab is then expected to show that nickname.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.dialog.BrisaniaDialog;
import com.brisania.fish.fragment.BrisaniaMyFragment;
import com.brisania.fish.util.PrefsUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings as the Me tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Calls getView and getActivity on the fragment, so the fragment must already be attached with
     * its view created; setup() takes the activity through create, start and resume before it is
     * returned.
     */
    static SettingActivity open(BrisaniaMyFragment me) throws Exception {
        MainActivityTest.tap(me.getView().findViewById(R.id.my_setting_layout));
        Intent intent = shadowOf(me.getActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /**
     * Each call consumes one entry from the application's queue of started intents; with none left
     * getNextStartedActivity returns null and the chained getComponent throws, failing the test.
     */
    static String started(Application app) {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A user clears the cache (a cached video goes), is offered the newer release (取消 leaves it,
     * 立即更新 opens its download), opens offline diaries and contact us, and logs out: prefs
     * cleared but the account name, the push alias "userLogout", the Me tab a guest's again.
     */
    @Test
    public void userClearsCacheChecksUpdateAndLogsOut() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // A twelve-digit number taken from the clock, so each run signs up a fresh account: with
        // nanoTime % 10000 equal to 4321 the suffix is 14321 and the number is 135000014321.
        long uid = Backend.newUser("1350000" + (System.nanoTime() % 10000 + 10000), "123456", "设置钓友");
        PrefsUtils.putLong(app, "uid", uid);
        PrefsUtils.putString(app, "nickname", "设置钓友");
        PrefsUtils.putString(app, "user", "设置钓友");
        PrefsUtils.putString(app, "Access", "access-" + uid);
        PrefsUtils.putString(app, "Access_code", "code-" + uid);
        File video = new File(app.getExternalCacheDir(), "video/clip.mp4");
        video.getParentFile().mkdirs();
        // Five KiB of zeros in the external cache's video folder give the cache a non-zero size,
        // so the label is not "0K" before the clearing and the file's removal can be checked after
        // it.
        Files.write(video.toPath(), new byte[5 * 1024]);
        BrisaniaMyFragment me = BrisaniaLoginActivityTest.meTab();
        TextView nickname = me.getView().findViewById(R.id.my_nickname);
        assertEquals("设置钓友", nickname.getText().toString());
        SettingActivity settings = open(me);
        assertNotEquals("0K", settings.cacheSizeText.getText().toString());

        // The tap on relativelayout_logout starts the clearing that the lines below assert: the
        // video file is gone and the label reads "0K".
        MainActivityTest.tap(settings.findViewById(R.id.relativelayout_logout));
        // the task's end shows two seconds after the cleaning (the looper's clock is run on)
        Backend.await(() -> {
            // Running the looper inside the condition means every check first lets posted and
            // delayed main-thread work run; without it the label would keep the old size however
            // often the condition was tested.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            return "0K".equals(settings.cacheSizeText.getText().toString());
        });
        assertFalse(video.exists());
        assertEquals("0K", settings.cacheSizeText.getText().toString());
        assertEquals("缓存已清除", GoodsDetailActivityTest.toast());

        // Sets "1.0" as the current version, below the "1.1" that the dialog's headline names, so
        // the check offers an update.
        MainActivityTest.version("1.0");
        MainActivityTest.tap(settings.findViewById(R.id.relativelayout_check_update));
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof BrisaniaDialog);
        BrisaniaDialog update = (BrisaniaDialog) ShadowDialog.getLatestDialog();
        assertEquals("下载新版本1.1", update.getDialogView().getHeadline().getText().toString());
        assertEquals("取消", update.getDialogView().getLeftBtn().getText().toString());
        MainActivityTest.tap(update.getDialogView().getLeftBtn());
        assertFalse(update.isShowing());
        // The left button only dismisses the dialog, so the application's queue of started intents
        // stays empty.
        assertNull(shadowOf(app).getNextStartedActivity());
        MainActivityTest.tap(settings.findViewById(R.id.relativelayout_check_update));
        // The second check must produce a new dialog instance; comparing against the dismissed one
        // keeps the right-button lookup from reading the old dialog.
        Backend.await(() -> ShadowDialog.getLatestDialog() != update);
        TextView updateNow = ((BrisaniaDialog) ShadowDialog.getLatestDialog()).getDialogView().getRightBtn();
        assertEquals("立即更新", updateNow.getText().toString());
        MainActivityTest.tap(updateNow);
        // The right button hands the download to a viewer as an ACTION_VIEW intent whose data is
        // the 1.1 package's address.
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.app.example/download/fish-1.1.apk", download.getDataString());

        MainActivityTest.tap(settings.findViewById(R.id.relativelayout_offline_diary));
        assertEquals(OfflineDiaryActivity.class.getName(), started(app));
        MainActivityTest.tap(settings.findViewById(R.id.relativelayout_contact_us));
        assertEquals(BrisaniaContactUsActivity.class.getName(), started(app));

        MainActivityTest.tap(settings.moreMenuButton);
        assertTrue(settings.popMenuWindow.isShowing());
        // The popup's content view wraps the menu in one more group, so the logout entry is the
        // first child of that inner group.
        ViewGroup menu = (ViewGroup) ((ViewGroup) settings.popMenuWindow.getContentView()).getChildAt(0);
        MainActivityTest.tap(menu.getChildAt(0));
        assertTrue(settings.isFinishing());
        assertEquals("已退出登录", GoodsDetailActivityTest.toast());
        // The getters return their defaults, 0 and "", when a key is absent, so these checks pass
        // whether the keys were removed or overwritten with those values; "user" must still hold
        // the name.
        assertEquals(0L, PrefsUtils.getLong2(app, "uid", 0L));
        assertEquals("", PrefsUtils.getString2(app, "Access", ""));
        assertEquals("设置钓友", PrefsUtils.getString2(app, "user", ""));
        assertEquals("userLogout", JPushInterface.getAlias());
        assertEquals("请登录", nickname.getText().toString());
    }

    /** A guest has no logout menu, and offline diaries ask for a login first. */
    @Test
    public void guestIsSentToLogin() throws Exception {
        SettingActivity settings = open(BrisaniaLoginActivityTest.meTab());
        assertEquals(View.GONE, settings.moreMenuButton.getVisibility());
        // No uid is written in this test. The login screen is started for a result, so it is read
        // from getNextStartedActivityForResult rather than from the plain started queue.
        MainActivityTest.tap(settings.findViewById(R.id.relativelayout_offline_diary));
        assertEquals(BrisaniaLoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
