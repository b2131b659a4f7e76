/*
 * Opens the "my fishing" screen from the Me tab and checks what it loads for a signed-in user and
 * for a signed-out one. openFromMe goes through HomeFragmentTest.tab to reach the Me fragment,
 * taps its row, and then launches the started screen from the recorded intent. The first test
 * saves two diaries at different institutions through Backend before signing in, so the screen's
 * asynchronous load has spots to count, rank and pin.
 */
package com.brisania.fish.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.activity.BrisaniaLoginActivity;
import com.brisania.fish.activity.MainActivityTest;
import com.brisania.fish.activity.VisitedPointActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** My fishing page (an Activity despite its name), opened from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaFishFragmentTest {

    /** The Me tab's "智钓" row; the page it opens, bound. */
    public static BrisaniaFishFragment openFromMe() throws Exception {
        BrisaniaMyFragment me = HomeFragmentTest.tab(R.id.ll_me, BrisaniaMyFragment.class);
        MainActivityTest.tap(me.getView().findViewById(R.id.my_fish_layout));
        // Robolectric records started activities instead of running them, so the intent is taken
        // from the application's list and launched by hand, keeping any extras the Me tab put on
        // it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(BrisaniaFishFragment.class, intent).setup().get();
    }

    /** Diaries at two spots: the count, the rank and a map pin per spot; the visited row opens their map. */
    @Test
    public void visitedSpotsCountRankAndPins() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The account number changes from run to run: a remainder of 4321 gives 135000014321, and
        // the added 10000 keeps the suffix at five digits while nanoTime is non-negative.
        long uid = Backend.newUser("1350000" + (System.nanoTime() % 10000 + 10000), "123456", "智钓钓友");
        Backend.get("http://www.angler-app.example/api/topic/save?createdBy=" + uid + "&diaryContent=a&institution.id=501");
        Backend.get("http://www.angler-app.example/api/topic/save?createdBy=" + uid + "&diaryContent=b&institution.id=502");
        BrisaniaMyFragmentTest.signIn(uid, "智钓钓友");
        BrisaniaFishFragment fish = openFromMe();
        TextView count = fish.institutionCountText;
        // The institutions list fills asynchronously, so the test waits for both spots before it
        // reads the count text captured above.
        Backend.await(() -> fish.institutions.size() == 2);
        assertEquals("2", count.getText().toString());
        assertEquals(2, fish.fishPoints.size());
        assertEquals("滴水湖钓场", fish.fishPoints.get(0).getName());
        assertEquals(2, fish.institutions.size());
        assertEquals(true, fish.rankText.getText().toString().endsWith("%"));

        // The screen starts the visited page itself, so the intent is read from the activity's
        // shadow rather than the application's.
        MainActivityTest.tap(fish.findViewById(R.id.visited_layout));
        assertEquals(VisitedPointActivity.class.getName(),
                shadowOf(fish).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signed out, nothing is loaded and the visited row asks for a login. */
    @Test
    public void signedOutAsksLogin() throws Exception {
        Backend.start();
        // Storing uid 0 with an empty nickname is how these tests sign out; the screen then loads
        // nothing, and the count stays "0".
        BrisaniaMyFragmentTest.signIn(0, "");
        BrisaniaFishFragment fish = openFromMe();
        MainActivityTest.tap(fish.findViewById(R.id.visited_layout));
        // When signed out, the row starts the login screen for a result with request code 365, so
        // the intent is taken from the for-result list.
        ShadowActivity.IntentForResult login = shadowOf(fish).getNextStartedActivityForResult();
        assertEquals(365, login.requestCode);
        assertEquals(BrisaniaLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals("0", fish.institutionCountText.getText().toString());
    }
}
