/*
 * Robolectric test of the recommended anglers list opened with flag 0. open builds
 * UserListActivity and waits for userList to fill, and indexOf finds an account's row by user id.
 * The test creates a star with three followers and signs in a reader. It then drives one row's
 * follow and unfollow buttons and checks the result both on the row and in the backend's follow
 * list. Item clicks check navigation, and a second screen opened after the uid is set to 0 checks
 * the guest path.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.entity.PeopleInfo;
import com.brisania.fish.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recommended anglers as the home feed's "more users" opens them (flag 0). */
@RunWith(RobolectricTestRunner.class)
public class UserListActivityTest {

    static UserListActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class,
                new Intent(app, UserListActivity.class).putExtra("flag", 0)).setup().get();
        Backend.await(() -> list.userList.size() > 0);
        return list;
    }

    /**
     * A linear scan over the loaded rows; -1 means the id is absent, which the test uses to show
     * that the reader is left out.
     */
    static int indexOf(UserListActivity list, long uid) {
        for (int i = 0; i < list.userList.size(); i++) {
            if (list.userList.get(i).getUserInfo().getId() == uid) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Anglers with fans come first, the user is not listed; follow and unfollow are kept by the
     * stand-in; a tap opens the homepage and one on the header nothing; a guest's follow opens the
     * login.
     */
    @Test
    public void recommendedFollowedUnfollowedAndOpened() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // One shared tail keeps all five phones apart by the digits before it: star 1330000, fans
        // 1331000 to 1333000, reader 1334000, each followed by the same tail, such as 14321.
        String tail = String.valueOf(System.nanoTime() % 10000 + 10000);
        long star = Backend.newUser("1330000" + tail, "123456", "明星钓友" + tail);
        for (int i = 1; i <= 3; i++) {
            long fan = Backend.newUser("133" + i + "000" + tail, "123456", "粉丝" + i);
            Backend.get("http://www.app-host.example/api/user/follow?user.id=" + fan + "&follow.id=" + star + "&enabled=true");
        }
        long uid = Backend.newUser("1334000" + tail, "123456", "推荐读者");
        PrefsUtils.putLong(app, "uid", uid);
        UserListActivity list = open();
        assertEquals("推荐渔友", ((android.widget.TextView) list.findViewById(R.id.title_text)).getText().toString());
        int at = indexOf(list, star);
        // Three followers are expected to put the star within the first ten rows.
        assertTrue(at >= 0 && at < 10);
        assertEquals(-1, indexOf(list, uid));

        ListView lv = list.listView.getLVContent();
        // The row view is built straight from the adapter rather than taken from the list, and the
        // same view object is polled after each tap.
        View row = list.userAdapter.getView(at, null, lv);
        tap(row.findViewById(R.id.followButton));
        Backend.await(() -> row.findViewById(R.id.followButton).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row.findViewById(R.id.unfollowButton).getVisibility());
        // The reader's follow list, fetched from the backend, shows whether the follow reached the
        // server, apart from what the row's buttons say.
        String follows = "http://www.app-host.example/api/user/follow/list?uid=" + uid + "&user.id=" + uid;
        assertTrue(Backend.get(follows).contains("明星钓友" + tail));
        tap(row.findViewById(R.id.unfollowButton));
        Backend.await(() -> row.findViewById(R.id.followButton).getVisibility() == View.VISIBLE);
        assertFalse(Backend.get(follows).contains("明星钓友" + tail));

        Thread.sleep(360);
        // Position 0 is the header, so position at + 1 is userList index at: with at = 2 the click
        // is on position 3. The click on position 0 just below starts nothing.
        lv.performItemClick(null, at + 1, 0);
        Intent homepage = shadowOf(app).getNextStartedActivity();
        assertEquals(BrisaniaHomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals(star, homepage.getLongExtra("personalUid", 0));
        Thread.sleep(360);
        lv.performItemClick(null, 0, 0);
        assertNull(shadowOf(app).getNextStartedActivity());

        // With uid 0 the follow button sends a guest to login, and the row's user stays unfollowed
        // in the loaded data.
        PrefsUtils.putLong(app, "uid", 0L);
        UserListActivity guest = open();
        PeopleInfo first = guest.userList.get(0);
        View guestRow = guest.userAdapter.getView(0, null, guest.listView.getLVContent());
        tap(guestRow.findViewById(R.id.followButton));
        assertEquals(BrisaniaLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(first.getUserInfo().isFollowing());
    }
}
