/*
 * Tests the honour page for a uid in prefs. setUp starts the backend and clears
 * WXAPIFactory.sentRequests, so the first share sent by a test is at index 0. A new user with one
 * diary gets four medals, with the earned one first. Its grid item starts MedalDetailsActivity,
 * built here to read its name and next button. Sharing the page sends one WeChat request whose
 * title counts the earned medals. An unknown uid gets only the error toast.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.entity.MedalEntity;
import com.brisania.fish.util.PrefsUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The honour page as the fish page opens it, a medal's detail, and sharing the page. */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaHonorActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        WXAPIFactory.sentRequests.clear();
    }

    private BrisaniaHonorActivity open(long uid) {
        PrefsUtils.putLong(app, "uid", uid);
        return Robolectric.buildActivity(BrisaniaHonorActivity.class,
                new Intent(app, BrisaniaHonorActivity.class)).setup().get();
    }

    /** One diary earns the first medal, listed first; its detail offers sharing; the page is shared to WeChat. */
    @Test
    public void earnedMedalsComeFirstAndPageIsShared() throws Exception {
        // The phone is "137" plus 10000000..99999999, eight digits, and the nickname takes a
        // random suffix, so repeated runs don't collide.
        long uid = Backend.newUser("137" + (10000000 + System.nanoTime() % 90000000), "123456", "荣誉" + System.nanoTime() % 1000);
        Backend.postDiary(uid, "第一篇日记");
        BrisaniaHonorActivity activity = open(uid);
        // All four medals are listed, while allMedals holds a single entry.
        Backend.await(() -> activity.medals.size() == 4);

        assertEquals("初出茅庐", activity.medals.get(0).getName());
        assertTrue(activity.medals.get(0).isHave());
        assertEquals(1, activity.allMedals.size());
        assertFalse(activity.medals.get(1).isHave());

        GridView grid = (GridView) activity.findViewById(R.id.medal_grid_view);
        Thread.sleep(360);
        // Clicks the grid's first item, passing its own view. The detail intent it starts is then
        // built into a real activity.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        MedalDetailsActivity medal = Robolectric.buildActivity(MedalDetailsActivity.class, detail).setup().get();
        assertEquals("初出茅庐", ((TextView) medal.findViewById(R.id.tv_medal_name)).getText().toString());
        assertEquals(View.VISIBLE, medal.findViewById(R.id.next_btn).getVisibility());

        tap(activity.findViewById(R.id.group_public));
        // option_two in the share dialog sends the request that the test reads as a
        // SendMessageToWX.Req, with scene 1.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.option_two));
        SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0);
        assertEquals("我在渔吧获得了1个成就", sent.message.title);
        assertEquals(1, sent.scene);
    }

    /** A user the server does not know gets the error notice and no medals. */
    @Test
    public void unknownUserGetsErrorNotice() throws Exception {
        BrisaniaHonorActivity activity = open(987654321L);
        Backend.await(() -> ShadowToast.getLatestToast() != null);

        // The notice uses a custom toast layout, so its text is read from toast_popup_text.
        assertEquals("网络不给力", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_popup_text)).getText().toString());
        assertEquals(0, activity.medals.size());
    }
}
