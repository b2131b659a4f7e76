/*
 * Tests the reward record screen for a uid stored in prefs. Rewards are made straight on the
 * backend from the balance. The two PtrListView lists are then read through their wrapped
 * adapters: received rewards under null_list and given ones under my_give_list. The first test
 * checks rows, totals, the tab switch, and that a received row starts the giver's homepage. The
 * second checks the empty hints when there is no reward.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reward records, received and given, from the rewards the stand-in recorded. */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaGiveRecordActivityTest {

    private static final String HOST = BrisaniaMessageActivityTest.HOST;

    /** The records as the Me tab opens them, for uid. */
    private static BrisaniaGiveRecordActivity open(long uid) {
        Application app = RuntimeEnvironment.getApplication();
        // The uid is stored before the activity is built, so the records it loads are that user's.
        PrefsUtils.putLong(app, "uid", uid);
        return Robolectric.buildActivity(BrisaniaGiveRecordActivity.class,
                new Intent(app, BrisaniaGiveRecordActivity.class)).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The rows of a record list, without the load-more footer. */
    private static ListAdapter rows(BrisaniaGiveRecordActivity records, int list) {
        // The list's adapter is a HeaderViewListAdapter because of the footer. Unwrapping it gives
        // only the data rows, so getCount counts rewards alone.
        return ((HeaderViewListAdapter) ((PtrListView) records.findViewById(list)).getLVContent().getAdapter())
                .getWrappedAdapter();
    }

    static void reward(long uid, long did, int fee) throws Exception {
        // Records a balance-paid reward of fee from uid on diary did; the response is ignored.
        Backend.get(HOST + "/api/diary/reward?source=balance&fee=" + fee + "&uid=" + uid + "&did=" + did);
    }

    /**
     * 5 and 20 given to two authors, 30 received: each tab lists its rewards, newest first, named by
     * the other's nickname, under its total; a received one opens its giver's homepage.
     */
    @Test
    public void receivedAndGivenRewardsWithTotals() throws Exception {
        Backend.start();
        // uid and first are bare ids; second is created with a nickname because the rows show the
        // other user's nickname.
        long uid = System.nanoTime() % 1000000 + 1;
        long first = uid + 1;
        long second = BrisaniaMessageActivityTest.user("受赏钓友");
        // Gives 5 + 20 = 25 and receives 30 from second, so there is one received row and two
        // given rows.
        reward(uid, Backend.postDiary(first, "第一篇"), 5);
        reward(uid, Backend.postDiary(second, "第二篇"), 20);
        reward(second, Backend.postDiary(uid, "我的钓记"), 30);

        BrisaniaGiveRecordActivity records = open(uid);
        // Both lists load on their own, so the test waits until both counts match.
        Backend.await(() -> rows(records, R.id.null_list).getCount() == 1 && rows(records, R.id.my_give_list).getCount() == 2);
        assertEquals("30元", text(records.findViewById(R.id.summary_layout), R.id.total_text));
        View received = rows(records, R.id.null_list).getView(0, null, null);
        assertEquals("受赏钓友", text(received, R.id.tv_user_name));
        // A row's fee prints as "30.0元" while the total prints as "30元".
        assertEquals("30.0元", text(received, R.id.tv_reward_fee));

        // tabMyButton moves the pager to page 1, the given tab, with its 25 total.
        MainActivityTest.tap(records.tabMyButton);
        assertEquals(1, ((ViewPager) records.findViewById(R.id.gr_viewpager)).getCurrentItem());
        assertEquals("25元", text(records.findViewById(R.id.my_give_total_layout), R.id.my_give_total));
        ListAdapter given = rows(records, R.id.my_give_list);
        // Newest first: row 0 is the later reward of 20 to second, and row 1 is the 5.
        assertEquals("我打赏了受赏钓友", text(given.getView(0, null, null), R.id.messageText));
        assertEquals("5.0元", text(given.getView(1, null, null), R.id.feeText));

        // Waits before the item click, as the homepage and honour tests also do before theirs.
        Thread.sleep(360);
        ListView list = ((PtrListView) records.findViewById(R.id.null_list)).getLVContent();
        // Position 0 is the only received row, so the homepage started carries second as
        // "personalUid".
        list.performItemClick(received, 0, 0);
        Intent homepage = shadowOf(records).getNextStartedActivity();
        assertEquals(BrisaniaHomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals(second, homepage.getLongExtra("personalUid", 0));
    }

    /** Without any reward both tabs say there is no record. */
    @Test
    public void noRewardsShowEmptyHints() throws Exception {
        Backend.start();
        BrisaniaGiveRecordActivity records = open(System.nanoTime() % 1000000 + 1);
        View screen = records.getWindow().getDecorView();
        // The hints are filled only after loading, so the test waits until both have text.
        Backend.await(() -> text(screen, R.id.empty_text).length() > 0 && text(screen, R.id.my_give_empty).length() > 0);
        assertEquals("！ 暂无记录", text(screen, R.id.empty_text));
        assertEquals("！ 暂无记录", text(screen, R.id.my_give_empty));
        // With nothing received, the total summary is hidden.
        assertEquals(View.GONE, records.findViewById(R.id.summary_layout).getVisibility());
    }
}
