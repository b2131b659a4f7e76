/*
 * Drives MyFishPointActivity under Robolectric against Backend: each test signs a user in,
 * optionally creates spots through VisitedPeopleActivityTest.newSpot, and only then opens the
 * screen through open(), since the spots must exist before the screen loads. The first test checks
 * row order, name, status text and the editor launch; the second checks the empty hint.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** My spots with their review status, as the Me tab opens them (a plain Intent). */
@RunWith(RobolectricTestRunner.class)
public class MyFishPointActivityTest {

    /**
     * Builds the screen from a bare Intent with no extras and gives Backend.await the condition
     * that emptyView has text; both tests rely on that text having appeared before they read
     * pointList, whether spots came back or not.
     */
    private static MyFishPointActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyFishPointActivity mine = Robolectric.buildActivity(MyFishPointActivity.class,
                new Intent(app, MyFishPointActivity.class)).setup().get();
        Backend.await(() -> mine.emptyView.getText().length() > 0);
        return mine;
    }

    /** Two spots sent for review list newest first as "审核中"; one opens in the editor (233). */
    @Test
    public void sentSpotsShowUnderReview() throws Exception {
        long uid = Backend.signIn();
        VisitedPeopleActivityTest.newSpot(uid, "我的老钓点");
        // Created second, so with newest-first ordering this spot is row 0; its returned id is
        // kept for the editor check.
        long newest = VisitedPeopleActivityTest.newSpot(uid, "我的新钓点");
        MyFishPointActivity mine = open();
        assertEquals(2, mine.pointList.size());
        ListView list = mine.listView.getLVContent();
        // getView with a null convertView inflates a fresh row for position 0, so the row reflects
        // the adapter data without any scrolling.
        View row = mine.adapter.getView(0, null, list);
        assertEquals("我的新钓点", ((TextView) row.findViewById(R.id.tv_fishpoint_name)).getText().toString());
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tv_fishpoint_status)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_fishpoint_status).getVisibility());

        Thread.sleep(360);
        // Position 0 is the newest spot, so the editor Intent must carry its id as fishPointId
        // under request code 233.
        list.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult edit = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(233, edit.requestCode);
        assertEquals(BrisaniaAddPositionActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(newest, edit.intent.getLongExtra("fishPointId", 0));
    }

    /** A user with no spots gets the empty hint. */
    @Test
    public void noSpotsShowHint() throws Exception {
        // No spot is created, so pointList must be empty and the hint is the only content shown.
        Backend.signIn();
        MyFishPointActivity mine = open();
        assertEquals(0, mine.pointList.size());
        assertEquals("您还没有上传过钓点哦～", mine.emptyView.getText().toString());
        assertEquals(View.VISIBLE, mine.emptyView.getVisibility());
    }
}
