/*
 * Checks the group experts ranking screen, both as the group page's "more" link starts it and for
 * a group id with no diaries. The test seeds its own users, diaries and likes, so the ranking
 * order it asserts comes from data it controls. open builds DarenListActivity from an intent and
 * returns once the empty-view TextView has any text. The test treats that text as the sign that
 * loading has finished, for both filled and empty lists. indexOf finds a user's row by id.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.entity.DarenEntity;
import com.brisania.fish.util.PrefsUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A group's experts ranking as the group page's "more" opens it. */
@RunWith(RobolectricTestRunner.class)
public class DarenListActivityTest {

    static DarenListActivity open(Intent intent) throws Exception {
        DarenListActivity ranking = Robolectric.buildActivity(DarenListActivity.class, intent).setup().get();
        TextView hint = ranking.findViewById(R.id.emptyView);
        Backend.await(() -> hint.getText().length() > 0);
        return ranking;
    }

    /**
     * Returns -1 when no row has the uid, so the ranking assertion fails if either author is
     * missing.
     */
    static int indexOf(List<DarenEntity> list, long uid) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUserId() == uid) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Authors ranked by their diaries in the group plus the likes they got; a tap opens the
     * author's homepage; a group without diaries shows the hint.
     */
    @Test
    public void expertsRankedByDiariesAndLikes() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Adds 10000 to the last four digits of nanoTime, so a remainder of 1234 gives 11234. The
        // phone numbers built from it then differ from run to run.
        String tail = String.valueOf(System.nanoTime() % 10000 + 10000);
        long busy = Backend.newUser("1290000" + tail, "123456", "多产钓友");
        long liked = Backend.newUser("1291000" + tail, "123456", "人气钓友");
        BrisaniaDiaryDetailActivityTest.post(busy, "台钓一", "&topicGroupId=2");
        BrisaniaDiaryDetailActivityTest.post(busy, "台钓二", "&topicGroupId=2");
        // busy posts two diaries to group 2, while liked posts one that receives the likes.
        long did = BrisaniaDiaryDetailActivityTest.post(liked, "台钓大物", "&topicGroupId=2");
        // Three likes come from the distinct ids busy+10 to busy+12, none of them either author.
        for (int i = 0; i < 3; i++) {
            Backend.get("http://www.anglerhub.example/api/diary/favor?did=" + did + "&uid=" + (busy + 10 + i));
        }
        // The uid preference makes busy the signed-in user for the group page.
        PrefsUtils.putLong(app, "uid", busy);
        GroupDetailActivity group = GroupDetailActivityTest.open(2, "台钓");
        Backend.await(() -> group.darenList.size() > 0);
        tap(group.findViewById(R.id.group_daren_more));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(2, intent.getLongExtra("groupId", 0));

        DarenListActivity ranking = open(intent);
        assertEquals("达人榜", ((TextView) ranking.findViewById(R.id.titleTextView)).getText().toString());
        int first = indexOf(ranking.darenList, liked);
        int second = indexOf(ranking.darenList, busy);
        assertTrue(first >= 0 && second > first);
        // liked scores 4 (one diary plus three likes), while busy scores 2 (two diaries, no
        // likes), which is why liked must come first.
        assertEquals(4, ranking.darenList.get(first).getActiveIndex());
        assertEquals(View.GONE, ranking.findViewById(R.id.emptyView).getVisibility());
        // Waits past the tap debounce, which reads the wall clock.
        Thread.sleep(360);
        // The clicked position is the ranking index plus one, so list position 0 is not a ranking
        // row.
        ranking.listView.getLVContent().performItemClick(null, first + 1, 0);
        Intent homepage = shadowOf(app).getNextStartedActivity();
        assertEquals(BrisaniaHomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals(liked, homepage.getLongExtra("personalUid", 0));

        // Group 999 has no diaries, so the list stays empty and the hint text stays visible.
        DarenListActivity empty = open(new Intent(app, DarenListActivity.class).putExtra("groupId", 999L));
        assertEquals(0, empty.darenList.size());
        assertEquals("暂无达人", ((TextView) empty.findViewById(R.id.emptyView)).getText().toString());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.emptyView).getVisibility());
    }
}
