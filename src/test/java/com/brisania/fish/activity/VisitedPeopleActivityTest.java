/*
 * Builds fixtures through the local Backend's HTTP endpoints: users, a spot saved under a user,
 * and diaries tied to that spot. It then opens VisitedPeopleActivity as the spot detail screen
 * does, by tapping that screen's row and building the activity from the intent the tap started.
 * The tests read the activity's people list and adapter rows, tap follow buttons, request a page
 * through VisitedPeoplePagingListener and click rows. The "uid" and "Access_code" preferences
 * decide who is signed in, so they are set before the screen opens.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.util.PrefsUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The anglers who visited a spot, as its detail screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class VisitedPeopleActivityTest {

    private static final String HOST = "http://www.anglerapp.example";

    /**
     * Saves a spot owned by uid, with the name URL-encoded as UTF-8, and returns the "id" field of
     * the JSON reply.
     */
    static long newSpot(long uid, String name) throws Exception {
        return new JSONObject(Backend.get("http://www.anglerbase.example/api/institution/save?userId=" + uid
                + "&city=%E4%B8%8A%E6%B5%B7%E5%B8%82&lat=31&lng=121&name=" + java.net.URLEncoder.encode(name, "UTF-8")))
                .getLong("id");
    }

    /**
     * Posts a diary by uid at the spot; each call adds one visit for that user, as the "共去过2次"
     * check relies on.
     */
    static void diaryAt(long uid, long spot) throws Exception {
        Backend.get(HOST + "/api/topic/save?createdBy=" + uid + "&diaryContent=x&institution.id=" + spot);
    }

    /**
     * For a non-negative nanoTime the suffix lies between n and n+9999; for example, nanoTime
     * ending in 4321 with n 20000 gives "136000024321".
     */
    static String phone(int n) {
        return "1360000" + (System.nanoTime() % 10000 + n);
    }

    /** The spot's "去过" row opens the visitors; bound. */
    static VisitedPeopleActivity openFromDetail(long spot) throws Exception {
        // The spot detail screen comes from BrisaniaPositionDetailActivityTest.open; tapping its
        // fl_been row starts the visitors screen, and that intent is replayed here.
        BrisaniaPositionDetailActivity detail = BrisaniaPositionDetailActivityTest.open(spot);
        MainActivityTest.tap(detail.findViewById(R.id.fl_been));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        VisitedPeopleActivity visitors = Robolectric.buildActivity(VisitedPeopleActivity.class, intent).setup().get();
        // emptyText is filled once the first load finishes, both for an empty spot and for one
        // with visitors, so this wait serves both cases.
        Backend.await(() -> visitors.emptyText.getText().length() > 0);
        return visitors;
    }

    /**
     * Two anglers posted there (one twice): both show with their visits; following one is kept
     * by the stand-in; a row opens that angler's homepage.
     */
    @Test
    public void visitorsShowFollowAndOpenHomepage() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Two diaries by twice and one by once should give two people, with twice first and two
        // visits.
        long twice = Backend.newUser(phone(10000), "123456", "常去钓友");
        long once = Backend.newUser(phone(20000), "123456", "路过钓友");
        long viewer = Backend.newUser(phone(30000), "123456", "看客");
        long spot = newSpot(twice, "访客湖");
        diaryAt(twice, spot);
        diaryAt(once, spot);
        diaryAt(twice, spot);
        PrefsUtils.putLong(app, "uid", viewer);
        // Both preferences are set, so the follow request goes out as viewer.
        PrefsUtils.putString(app, "Access_code", "code-" + viewer);

        VisitedPeopleActivity visitors = openFromDetail(spot);
        assertEquals(2, visitors.people.size());
        ListView list = visitors.listView.getLVContent();
        // The row is built directly from the adapter instead of being read from the laid-out
        // ListView.
        View first = visitors.adapter.getView(0, null, list);
        assertEquals("常去钓友", ((TextView) first.findViewById(R.id.gem_nickname)).getText().toString());
        assertEquals("共去过2次", ((TextView) first.findViewById(R.id.kitno)).getText().toString());

        MainActivityTest.tap(first.findViewById(R.id.follow));
        // The follow request is asynchronous; when it succeeds, the row shows its unfollow button.
        Backend.await(() -> first.findViewById(R.id.unfollow).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, first.findViewById(R.id.unfollow).getVisibility());
        // The viewer's follow list, fetched from the backend, must now name the followed angler.
        assertTrue(Backend.get(HOST + "/api/user/follow/list?p=1&s=10&user.id=" + viewer + "&uid=" + viewer)
                .contains("常去钓友"));

        // performItemClick is called directly below, so the debounce wait that tap normally does
        // is done here.
        Thread.sleep(360);
        // Position 2 reaches the second person, once, so list positions run one ahead of indices
        // into people.
        list.performItemClick(null, 2, 0);
        Intent homepage = shadowOf(visitors).getNextStartedActivity();
        assertEquals(BrisaniaHomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals(once, homepage.getLongExtra("personalUid", 0));
    }

    /** Eleven visitors: the next page's one joins the list, which stays where it was scrolled to. */
    @Test
    public void nextPageKeepsPlace() throws Exception {
        Backend.start();
        long owner = Backend.newUser(phone(60000), "123456", "热门钓点主");
        long spot = newSpot(owner, "热门湖");
        for (int i = 0; i < 11; i++) {
            diaryAt(Backend.newUser(phone(61000 + i * 100), "123456", "钓友" + i), spot);
        }
        VisitedPeopleActivity visitors = openFromDetail(spot);
        // Eleven visitors but ten after the first load, so one page holds ten people.
        assertEquals(10, visitors.people.size());
        ListView list = visitors.listView.getLVContent();
        // Selection 8 marks where the list was; it must still be 8 after the next page joins.
        list.setSelection(8);

        // onLoadMore requests the next page, whose single visitor raises people from 10 to 11.
        new VisitedPeoplePagingListener(visitors).onLoadMore();
        Backend.await(() -> visitors.people.size() == 11);

        assertEquals(11, visitors.people.size());
        assertEquals(8, list.getSelectedItemPosition());
    }

    /** A spot nobody visited says so; following while signed out opens the login screen. */
    @Test
    public void emptySpotAndSignedOutFollow() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        long owner = Backend.newUser(phone(40000), "123456", "新钓点主");
        // A fresh spot with no diaries gives an empty people list and the empty message.
        VisitedPeopleActivity nobody = openFromDetail(newSpot(owner, "无人湖"));
        assertEquals(0, nobody.people.size());
        assertEquals("还没有人去过这个钓点哦～", nobody.emptyText.getText().toString());

        long spot = newSpot(owner, "独钓湖");
        diaryAt(owner, spot);
        // A uid of 0 counts as signed out, so the follow tap starts the login screen instead of
        // sending a request.
        PrefsUtils.putLong(app, "uid", 0L);
        VisitedPeopleActivity visitors = openFromDetail(spot);
        View row = visitors.adapter.getView(0, null, visitors.listView.getLVContent());
        MainActivityTest.tap(row.findViewById(R.id.follow));
        // The login start is read from the application's shadow, not the activity's.
        assertEquals(BrisaniaLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
