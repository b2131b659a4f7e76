/*
 * Robolectric tests of the follows and fans lists against the local backend, using three freshly
 * registered users. A follow is made directly on the backend, one from a fans row and one from a
 * homepage. The lists are then reopened to check that each follow shows, that rows offer unfollow,
 * and that an item tap opens the matching homepage.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My follows (flag 0) and my fans (flag 1) as the Me tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class AttentionActivityTest {

    /**
     * Waits on the empty view's text, which is set when the first load finishes whether or not the
     * list is empty.
     */
    static AttentionActivity open(int flag) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AttentionActivity list = Robolectric.buildActivity(AttentionActivity.class,
                new Intent(app, AttentionActivity.class).putExtra("flag", flag)).setup().get();
        TextView empty = list.findViewById(R.id.empty_view);
        Backend.await(() -> empty.getText().length() > 0);
        return list;
    }

    /**
     * A fan followed back from my fans, and a user followed on a homepage, both show in my
     * follows, and the user shows in the fan's fans; none yet shows the hint; a tap opens the
     * homepage.
     */
    @Test
    public void followsMadeElsewhereShowInEveryList() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Keeps phone numbers unique per run. For example, nanoTime % 10000 = 1234 gives tail
        // "11234" and phone "131000011234".
        String tail = String.valueOf(System.nanoTime() % 10000 + 10000);
        long uid = Backend.newUser("1310000" + tail, "123456", "关注者");
        long fan = Backend.newUser("1311000" + tail, "123456", "我的粉丝");
        long other = Backend.newUser("1312000" + tail, "123456", "路过钓友");
        // The fan follows uid directly on the backend, so uid starts with one fan and no follows.
        Backend.get("http://www.apphost.example/api/user/follow?enabled=true&user.id=" + fan + "&follow.id=" + uid);
        PrefsUtils.putLong(app, "uid", uid);

        AttentionActivity none = open(0);
        assertEquals(0, none.people.size());
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_view).getVisibility());
        assertEquals("还没有关注别人哦，快去关注吧～", ((TextView) none.findViewById(R.id.empty_view)).getText().toString());

        AttentionActivity fans = open(1);
        assertEquals("我的粉丝", ((TextView) fans.findViewById(R.id.title_text)).getText().toString());
        assertEquals(1, fans.people.size());
        // getView builds a row bound to the first fan. Its follow button follows back and swaps to
        // the unfollow button when the request succeeds.
        View row = fans.peopleAdapter.getView(0, null, fans.listView.getLVContent());
        tap(row.findViewById(R.id.followButton));
        Backend.await(() -> row.findViewById(R.id.unfollowButton).getVisibility() == View.VISIBLE);

        BrisaniaHomepageActivity homepage = Robolectric.buildActivity(BrisaniaHomepageActivity.class,
                new Intent(app, BrisaniaHomepageActivity.class).putExtra("personalUid", other)).setup().get();
        Backend.await(() -> homepage.userInfo != null);
        tap(homepage.followButton);
        Backend.await(() -> homepage.unfollowButton.getVisibility() == View.VISIBLE);

        AttentionActivity follows = open(0);
        Backend.await(() -> follows.people.size() == 2);
        // other, followed last, is expected first and the fan second.
        assertEquals(other, follows.people.get(0).getUserInfo().getId());
        assertEquals(fan, follows.people.get(1).getUserInfo().getId());
        assertEquals(View.VISIBLE, follows.peopleAdapter.getView(1, null, follows.listView.getLVContent())
                .findViewById(R.id.unfollowButton).getVisibility());
        Thread.sleep(360);
        // Position 2 maps to people index 1, the fan, because the list view counts one row before
        // the data.
        follows.listView.getLVContent().performItemClick(null, 2, 0);
        // The start is read from the application's record of started activities.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BrisaniaHomepageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(fan, next.getLongExtra("personalUid", 0));

        // Viewing as the fan shows the follow-back made above.
        PrefsUtils.putLong(app, "uid", fan);
        AttentionActivity fansOfFan = open(1);
        assertEquals(1, fansOfFan.people.size());
        assertEquals(uid, fansOfFan.people.get(0).getUserInfo().getId());
    }
}
