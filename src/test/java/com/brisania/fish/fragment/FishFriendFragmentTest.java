/*
 * Checks the Friend tab's message entry for two cases. With a user whose diary has comments, the
 * unread badge shows a total and the entry opens the message centre. With no user, the badge stays
 * hidden and the entry opens the login screen. Both tests open the tab through
 * HomeFragmentTest.tab, which also starts Backend.
 */
package com.brisania.fish.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.activity.BrisaniaLoginActivity;
import com.brisania.fish.activity.BrisaniaMessageActivity;
import com.brisania.fish.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Friend tab's message entry and its unread badge. */
@RunWith(RobolectricTestRunner.class)
public class FishFriendFragmentTest {

    /**
     * Two comments on the user's diary and the twelve weekly notices show as 14 by the entry,
     * which opens the message centre.
     */
    @Test
    public void badgeCountsUnreadAndEntryOpensMessages() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        long uid = Backend.newUser("1350000" + (System.nanoTime() % 10000 + 10000), "123456", "消息钓友");
        // The second account takes suffixes from 20000 upward and the first from 10000 upward, so
        // for a non-negative nanoTime the two numbers cannot collide within one run.
        long other = Backend.newUser("1350000" + (System.nanoTime() % 10000 + 20000), "123456", "留言钓友");
        long did = Backend.postDiary(uid, "等评论");
        // The other user posts two comments, with the distinct texts "nice0" and "nice1", on the
        // diary just posted.
        for (int i = 0; i < 2; i++) {
            Backend.get("http://www.anglers.example/api/topic/comment?did=" + did + "&uid=" + other
                    + "&commentContent=nice" + i);
        }
        // Only the uid is stored here, with no access codes, and the badge count is checked with
        // that alone.
        PrefsUtils.putLong(app, "uid", uid);
        FishFriendFragment friend = HomeFragmentTest.tab(R.id.ll_frend, FishFriendFragment.class);
        // The count arrives asynchronously, and the badge turning visible is the sign that it has
        // loaded.
        Backend.await(() -> friend.unreadBadge.getVisibility() == View.VISIBLE);
        assertEquals("14", friend.unreadBadge.getText().toString());

        friend.getView().findViewById(R.id.message).performClick();
        assertEquals(BrisaniaMessageActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Without a user the badge stays hidden and the entry asks for a login. */
    @Test
    public void noUserEntryOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FishFriendFragment friend = HomeFragmentTest.tab(R.id.ll_frend, FishFriendFragment.class);
        // There is no field to wait on, so the test gives any background load a fixed 1.5 s and
        // then runs the main-thread tasks it queued; a badge that would appear has had its chance
        // before GONE is asserted.
        Thread.sleep(1500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, friend.unreadBadge.getVisibility());
        friend.getView().findViewById(R.id.message).performClick();
        assertEquals(BrisaniaLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
