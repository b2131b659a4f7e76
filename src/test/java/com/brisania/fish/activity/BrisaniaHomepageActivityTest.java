/*
 * Tests the homepage, which is opened with "personalUid" and needs the user info and at least one
 * loaded list. The main test builds four users and two follows over backend calls. It logs the
 * viewer in through the prefs uid and the Ucenter-Code header. It then checks the counts, follow
 * and unfollow, opening a followed user, and that a guest's follow opens the login. A separate
 * test shows the page finishing when no user id is given.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.network.DefaultHeaders;
import com.brisania.fish.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A user's homepage as the diary detail's avatar opens it ("personalUid"). */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaHomepageActivityTest {

    /**
     * user.id is the follower and follow.id the one followed: owner follows followed, and fan
     * follows owner.
     */
    static final String FOLLOW = "http://www.app-server.example/api/user/follow?enabled=true&user.id=";

    static BrisaniaHomepageActivity open(long personalUid) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BrisaniaHomepageActivity page = Robolectric.buildActivity(BrisaniaHomepageActivity.class,
                new Intent(app, BrisaniaHomepageActivity.class).putExtra("personalUid", personalUid)).setup().get();
        // Any one list being non-empty ends the wait, so callers that need exact sizes wait again.
        Backend.await(() -> page.userInfo != null && page.diaryList.size() + page.followList.size() + page.fansList.size() > 0);
        return page;
    }

    /** Opened without a user id, the page closes at once and goes away cleanly. */
    @Test
    public void withoutUserClosesAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<BrisaniaHomepageActivity> page = Robolectric.buildActivity(BrisaniaHomepageActivity.class,
                new Intent(app, BrisaniaHomepageActivity.class)).setup();
        // With no "personalUid" extra, the page is already finishing right after setup; destroy
        // must still complete.
        assertTrue(page.get().isFinishing());
        page.destroy();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The user's diaries, follows and fans with their counts; a follow and an unfollow are kept and
     * show in the fans; a follow opens that user's page; a guest's follow opens the login.
     */
    @Test
    public void diariesFollowsFansAndFollow() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // tail is 10000..19999, so each run's phone numbers differ from those of earlier runs.
        String tail = String.valueOf(System.nanoTime() % 10000 + 10000);
        long owner = Backend.newUser("1320000" + tail, "123456", "主页钓友");
        long followed = Backend.newUser("1321000" + tail, "123456", "被关注的");
        long fan = Backend.newUser("1322000" + tail, "123456", "老粉丝");
        long viewer = Backend.newUser("1323000" + tail, "123456", "来访钓友");
        Backend.postDiary(owner, "主页第一篇");
        Backend.postDiary(owner, "主页第二篇");
        Backend.get(FOLLOW + owner + "&follow.id=" + followed);
        Backend.get(FOLLOW + fan + "&follow.id=" + owner);
        PrefsUtils.putLong(app, "uid", viewer);
        DefaultHeaders.headers.put("Ucenter-Code", "code-" + viewer); // as the login sets it

        BrisaniaHomepageActivity page = open(owner);
        Backend.await(() -> page.diaryList.size() == 2 && page.followList.size() == 1 && page.fansList.size() == 1);
        assertEquals("主页钓友", text(page, R.id.tv_homepage_user_nickname));
        assertEquals("2", text(page, R.id.tv_homepage_diary_count_main));
        assertEquals("1", text(page, R.id.tv_homepage_follow_count_main));
        assertEquals("1", text(page, R.id.tv_homepage_attention_count_main));
        // Diaries come newest first, so the second post is at index 0.
        assertEquals("主页第二篇", page.diaryList.get(0).getDiaryContent());
        assertEquals(followed, page.followList.get(0).getUserInfo().getId());
        assertEquals(fan, page.fansList.get(0).getUserInfo().getId());

        assertEquals(View.VISIBLE, page.followButton.getVisibility());
        tap(page.followButton);
        Backend.await(() -> page.unfollowButton.getVisibility() == View.VISIBLE);
        // After following, the follow button becomes INVISIBLE, not GONE, and the result intent
        // reports "isFollowing" true.
        assertEquals(View.INVISIBLE, page.followButton.getVisibility());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("isFollowing", false));
        // Reloads the user info so the fans count goes from 1 to 2 with the viewer.
        page.loadUserInfo(false);
        Backend.await(() -> "2".equals(text(page, R.id.tv_homepage_attention_count_main)));
        assertEquals("2", text(page, R.id.tv_homepage_attention_count_main));
        assertEquals(View.VISIBLE, page.unfollowButton.getVisibility());
        tap(page.findViewById(R.id.ll_homepage_attention_tab_main));
        page.refreshFans();
        // After the refresh the viewer is the newest fan and is listed first.
        Backend.await(() -> page.fansList.size() == 2);
        assertEquals(viewer, page.fansList.get(0).getUserInfo().getId());
        tap(page.unfollowButton);
        Backend.await(() -> page.followButton.getVisibility() == View.VISIBLE);
        // The backend's follow list for owner no longer names the viewer once unfollowed.
        assertFalse(Backend.get("http://www.app-server.example/api/user/follow/list?follow.id=" + owner).contains("来访钓友"));

        tap(page.findViewById(R.id.ll_homepage_follow_tab_main));
        Thread.sleep(360);
        // Position 1 is the one follow row, so the started homepage is that of followed.
        page.contentList.getLVContent().performItemClick(null, 1, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BrisaniaHomepageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(followed, next.getLongExtra("personalUid", 0));

        // A zero uid and an empty Ucenter-Code make the viewer a guest, whose follow tap starts
        // the login instead.
        PrefsUtils.putLong(app, "uid", 0L);
        DefaultHeaders.headers.put("Ucenter-Code", "");
        BrisaniaHomepageActivity guest = open(owner);
        tap(guest.followButton);
        assertEquals(BrisaniaLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
