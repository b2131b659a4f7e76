/*
 * Builds the message centre for a user after other users have commented on, liked, followed and
 * rewarded them, then checks the per-sender rows and the badge counts, and that the menu's
 * read-all clears them. The helpers create users and comments through the backend's HTTP API
 * before the centre is opened. The uid goes into prefs ahead of the activity build. Later checks
 * read the centre's own fields and views and also query the server's unread count.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.util.PrefsUtils;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The message centre, made from what other users did, its unread counts and "read all". */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaMessageActivityTest {

    /**
     * Base of the API calls the helpers and the test send through Backend.get.
     */
    static final String HOST = "http://www.app.example";

    /**
     * Creates a user whose account number varies with the clock, so the three users in one test
     * differ. For a non-negative nanoTime the remainder plus 1000000000 is always ten digits: a
     * remainder of 42 gives 1000000042 and the account "131000000042".
     */
    static long user(String nickname) throws Exception {
        return Backend.newUser("13" + (System.nanoTime() % 1000000000L + 1000000000L), "123456", nickname);
    }

    static void comment(long did, long uid, String text) throws Exception {
        // The text is URL-encoded as UTF-8 so non-ASCII comment text survives the query string.
        Backend.get(HOST + "/api/topic/comment?did=" + did + "&uid=" + uid + "&commentContent=" + URLEncoder.encode(text, "UTF-8"));
    }

    /** The centre as the Friend tab's message entry opens it, for uid. */
    static BrisaniaMessageActivity open(long uid) {
        Application app = RuntimeEnvironment.getApplication();
        // The uid has to be in prefs before setup() runs, so the centre loads messages for this
        // user.
        PrefsUtils.putLong(app, "uid", uid);
        return Robolectric.buildActivity(BrisaniaMessageActivity.class, new Intent(app, BrisaniaMessageActivity.class))
                .setup().get();
    }

    private static String text(BrisaniaMessageActivity centre, int id) {
        TextView view = centre.findViewById(id);
        // A hidden view counts as "", so a badge that is cleared by hiding it and one that is
        // empty both compare equal to "".
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /**
     * Two users comment (one twice), one likes, one follows and one rewards: a row per commenter,
     * newest first, under the commenter's nickname with its unread count; the friends', reward and
     * system rows count theirs. "Read all" from the menu clears every count, in the stand-in too.
     */
    @Test
    public void centreCountsUnreadAndReadsAll() throws Exception {
        Backend.start();
        // The receiving user is the diary's author, so everything that follows is addressed to
        // them.
        long uid = user("收信钓友");
        long first = user("老钓友");
        long second = user("新钓友");
        long did = Backend.postDiary(uid, "钓到大鲈鱼");
        // The first commenter comments twice, which becomes one row with two unread.
        comment(did, first, "好鱼");
        comment(did, first, "在哪钓的");
        comment(did, second, "厉害");
        Backend.get(HOST + "/api/diary/favor?did=" + did + "&uid=" + second);
        Backend.get(HOST + "/api/user/follow?user.id=" + first + "&follow.id=" + uid);
        Backend.get(HOST + "/api/diary/reward?source=balance&fee=5&uid=" + second + "&did=" + did);

        BrisaniaMessageActivity centre = open(uid);
        // Rows are grouped by sender, so three comments from two users give two rows.
        Backend.await(() -> centre.messages.size() == 2);
        assertEquals(2, centre.messages.size());
        // Newest first: the second user's single comment was sent last, so it takes index 0 with
        // one unread and its own content.
        assertEquals(second, centre.messages.get(0).getFromId());
        assertEquals(1, centre.messages.get(0).getUnRead());
        assertEquals("厉害", centre.messages.get(0).getContent());
        ListView list = centre.listView.getLVContent();
        // Adapter position 1 holds messages.get(0)'s row, so the list has one row ahead of the
        // messages.
        assertEquals("新钓友", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.nicknameText)).getText().toString());
        assertEquals(first, centre.messages.get(1).getFromId());
        assertEquals(2, centre.messages.get(1).getUnRead());
        assertEquals("2", text(centre, R.id.fl_unread));
        assertEquals("1", text(centre, R.id.rl_unread));
        assertEquals("打赏了你5.0元", text(centre, R.id.rl_content));
        assertEquals("12", text(centre, R.id.sl_unread));

        // The confirm button in the action bar opens a dialog, and its secondary button confirms
        // "read all".
        MainActivityTest.tap(centre.findViewById(R.id.actionbar_confirm));
        MainActivityTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cast_secondary));
        // Read-all goes through the server asynchronously, so the test waits for the older row's
        // count to reach 0.
        Backend.await(() -> centre.messages.get(1).getUnRead() == 0);
        assertEquals(0, centre.messages.get(1).getUnRead());
        // Joining the three badges gives "" only when every one of them is hidden or empty.
        assertEquals("", text(centre, R.id.fl_unread) + text(centre, R.id.rl_unread) + text(centre, R.id.sl_unread));
        // Confirms the server itself reports zero unread for the user, not just the screen.
        assertTrue(Backend.get(HOST + "/api/message/check?uid=" + uid).contains("\"count\":0"));
    }
}
