package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jpush.android.api.JPushInterface;

import com.brisania.fish.Backend;
import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.SplashWelcomeEntity;
import com.brisania.fish.fragment.BrisaniaMyFragment;
import com.brisania.fish.fragment.FishFriendFragment;
import com.brisania.fish.fragment.HomeFragment;
import com.brisania.fish.fragment.WeatherFragment;
import com.brisania.fish.util.PrefsUtils;

import java.io.File;
import java.security.Permission;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main shell as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** What System.exit would have done: the app's exitApp ends the process. */
    static class Exit extends SecurityException {
    }

    /** The thread that stopped in System.exit while trapped, if another than the caller. */
    static volatile Thread exitedBy;

    /**
     * From here System.exit throws Exit on this thread; another thread (the crash reporter's)
     * stops there, as the process would.
     */
    @SuppressWarnings("removal")
    static void trapExit() {
        Thread caller = Thread.currentThread();
        exitedBy = null;
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                if (Thread.currentThread() == caller) {
                    throw new Exit();
                }
                exitedBy = Thread.currentThread();
                while (true) {
                    try {
                        Thread.sleep(Long.MAX_VALUE);
                    } catch (InterruptedException e) {
                        // stays stopped: returning would end the test's VM
                    }
                }
            }
        });
    }

    @After
    @SuppressWarnings("removal")
    public void releaseExit() {
        System.setSecurityManager(null);
        // MainActivity makes its crash reporter (which exits) every thread's last handler
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    static MainActivity open() throws Exception {
        trapExit();
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // as a returning user: the first start stops on the guide's hidden (empty) backdrop colour
        PrefsUtils.putBoolean(app, "firstLogin", false);
        // as SplashNavigationTask opens it
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void version(String name) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = name;
    }

    /** The tab page shown (the Friend tab's own pages are left out). */
    static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && (f instanceof HomeFragment || f instanceof FishFriendFragment
                    || f instanceof WeatherFragment || f instanceof BrisaniaMyFragment)) {
                return f;
            }
        }
        return null;
    }

    /** A switch to another app and back. */
    static void switchAway(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap after the app's debounce, which reads the wall clock. */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(360);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The start: the Friend tab, then each tab by its button; the stand-in's global settings,
     * splash image (stored and downloaded for the next start) and the location fix are kept.
     */
    @Test
    public void startShowsTabsAndKeepsSettings() throws Exception {
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "city", "");
        MainActivity main = open();
        assertTrue(shown(main) instanceof FishFriendFragment);
        tap(main.findViewById(R.id.ll_home));
        assertTrue(shown(main) instanceof HomeFragment);
        tap(main.findViewById(R.id.ll_weather));
        assertTrue(shown(main) instanceof WeatherFragment);
        tap(main.findViewById(R.id.ll_me));
        assertTrue(shown(main) instanceof BrisaniaMyFragment);

        Backend.await(() -> PrefsUtils.getBoolean2(main, "hadVideo", false));
        assertTrue(PrefsUtils.getBoolean2(main, "hadVideo", false));
        assertEquals("上海市", PrefsUtils.getString2(main, "city", ""));
        Backend.await(() -> {
            try {
                List<SplashWelcomeEntity> all = BrisaniaApplication.getDb().findAll(SplashWelcomeEntity.class);
                return all != null && !all.isEmpty() && new File(all.get(0).getWelcomePath()).length() > 0;
            } catch (Exception e) {
                return false;
            }
        });
        SplashWelcomeEntity splash = BrisaniaApplication.getDb().findFirst(SplashWelcomeEntity.class);
        assertTrue(new File(splash.getWelcomePath()).length() > 0);
    }

    /** Back once warns; back again within two seconds leaves the app. */
    @Test
    public void doubleBackExits() throws Exception {
        MainActivity main = open();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        trapExit();
        try {
            main.onBackPressed();
            fail("the app did not exit");
        } catch (Exit expected) {
            // exitApp ran (it finishes the app's activities, then ends the process)
        }
    }

    /** The view of the dialog shown last, if it shows. */
    public static TextView dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(id);
    }

    /**
     * A newer release in the stand-in offers the update (enforced when a skipped release
     * is, and then cancelling leaves the app); the newest version offers none.
     */
    @Test
    public void newerVersionOffersUpdate() throws Exception {
        version("1.0");
        MainActivity main = open();
        Backend.await(() -> dialogText(R.id.confirm_title) != null);
        assertEquals("1.1", dialogText(R.id.confirm_title).getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_cancel));
        assertFalse(main.isFinishing());

        version("0.9");
        Dialog first = ShadowDialog.getLatestDialog();
        open();
        Backend.await(() -> ShadowDialog.getLatestDialog() != first && dialogText(R.id.confirm_title) != null);
        trapExit();
        try {
            Thread.sleep(360);
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_cancel).performClick();
            fail("an enforced update was cancelled");
        } catch (Exit expected) {
            // exitApp ran (it finishes the app's activities, then ends the process)
        }
    }

    @Test
    public void newestVersionOffersNone() throws Exception {
        version("1.1");
        open();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialogText(R.id.confirm_title));
    }

    /**
     * The "BrisaniaMessage" signal makes Main and the Friend tab check the unread count:
     * both badges show; a logout sets the JPush alias "userLogout".
     */
    @Test
    public void messageSignalShowsBadgeAndLogoutResetsAlias() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long author = Backend.newUser("1390000" + (System.nanoTime() % 10000 + 10000), "123456", "信号钓友");
        long did = Backend.postDiary(author, "今天的渔获");
        long other = Backend.newUser("1390000" + (System.nanoTime() % 10000 + 20000), "123456", "评论钓友");
        Backend.get("http://www.anglerhub.example/api/topic/comment?did=" + did + "&uid=" + other
                + "&commentContent=%E5%A5%BD%E9%B1%BC");
        MainActivity main = open();
        assertEquals(View.GONE, main.messageBadge.getVisibility());
        // a switch to another app and back keeps one receiver for the signal, Main's and the Friend tab's
        switchAway(main);
        assertEquals(2, shadowOf(app).getReceiversForIntent(new Intent("BrisaniaMessage")).size());
        PrefsUtils.putLong(app, "uid", author);
        app.sendBroadcast(new Intent("BrisaniaMessage").putExtra("Option", "Message"));
        TextView friendBadge = main.findViewById(R.id.text_new_message);
        Backend.await(() -> main.messageBadge.getVisibility() == View.VISIBLE && friendBadge.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.messageBadge.getVisibility());
        // the Friend tab's own receiver: one comment and the twelve weekly notices
        assertEquals("13", friendBadge.getText().toString());

        BrisaniaApplication.logout();
        assertEquals("userLogout", JPushInterface.getAlias());
    }

    /** An uncaught exception is stored and the app ends; the next start sends it to the stand-in. */
    @Test
    public void crashIsStoredThenSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = open();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        trapExit();
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("鱼线断了" + System.nanoTime()));
        // the crash reporter's thread stores the report, then ends the app
        Backend.await(() -> exitedBy != null);
        assertTrue(PrefsUtils.getBooleanOrDefault(app, "crashFlag"));
        String report = PrefsUtils.getString3(app, "crashInfo");
        assertTrue(report.contains("鱼线断了"));
        releaseExit();
        main.finish();

        open();
        Backend.await(() -> !PrefsUtils.getBooleanOrDefault(app, "crashFlag"));
        assertFalse(PrefsUtils.getBooleanOrDefault(app, "crashFlag"));
        assertEquals(report, Backend.get("http://www.anglerhub.example/log/last"));
    }
}
