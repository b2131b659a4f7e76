/*
 * Robolectric tests for the system message screen. open builds SystemMsgActivity from a plain
 * intent, and the uid stored in prefs beforehand decides whose notices come back. scrollToEnd
 * scrolls the inner list until its last row is visible, so that the next page is requested, then
 * lets the main looper run a second of work. The paging test reads activity.messages between
 * pages, while the empty test waits on pageResponse because no rows ever arrive.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.util.PrefsUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** System messages, paged; none shows the empty state. */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {

    private static SystemMsgActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(SystemMsgActivity.class, new Intent(app, SystemMsgActivity.class)).setup().get();
    }

    /**
     * The first idle runs pending layout so that height and counts are current. The loop stops
     * once the last row is on screen, or after 40 half-height scrolls, so a list that cannot move
     * never hangs the test.
     */
    static void scrollToEnd(ListView view) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 40 && view.getLastVisiblePosition() < view.getCount() - 1; i++) {
            view.scrollListBy(view.getHeight() / 2);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The newest notices first, ten a page; the next page is appended, then nothing more. */
    @Test
    public void noticesArePaged() throws Exception {
        Backend.start();
        // For a non-negative clock reading, nanoTime % 1000000 + 1 keeps the uid between 1 and
        // 1000000, away from the 0 that the other test uses for no user.
        PrefsUtils.putLong(RuntimeEnvironment.getApplication(), "uid", System.nanoTime() % 1000000 + 1);
        SystemMsgActivity activity = open();
        Backend.await(() -> activity.messages.size() == 10);
        assertEquals(10, activity.messages.size());
        ListView list = activity.listView.getLVContent();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("钓鱼周报 第12期", ((TextView) row.findViewById(R.id.nicknameText)).getText().toString());

        scrollToEnd(list);
        // Twelve notices at ten a page: the first page holds issues 12 down to 3, the scroll
        // appends issues 2 and 1, and the last index, 11, is the oldest.
        Backend.await(() -> activity.messages.size() == 12);
        assertEquals(12, activity.messages.size());
        assertEquals("钓鱼周报 第1期", activity.messages.get(11).getTitle());
        scrollToEnd(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, activity.messages.size());
        // The adapter's last position is a footer row, a bare TextView, rather than a message.
        TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("没有更多了", footer.getText().toString());
    }

    /** Without a signed-in user there are no messages: the empty view stands instead of the list. */
    @Test
    public void noUserShowsEmptyView() throws Exception {
        Backend.start();
        PrefsUtils.putLong(RuntimeEnvironment.getApplication(), "uid", 0);
        SystemMsgActivity activity = open();
        // With uid 0 no rows come back, so the wait watches pageResponse become non-null rather
        // than a row count that would never change.
        Backend.await(() -> activity.pageResponse != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_msg_tv).getVisibility());
        assertEquals(View.GONE, activity.listView.getVisibility());
    }
}
