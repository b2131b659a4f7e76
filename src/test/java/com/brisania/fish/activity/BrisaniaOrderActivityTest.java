/*
 * Robolectric tests of the "my orders" screen against orders created through Backend buy requests,
 * one order per request, paid by balance or left unpaid by the other sources. The screen's list is
 * read through the adapter that ListView wraps around it, so the counts hold orders only. The
 * tests cover newest-first listing, filtering by the paid and ordered tabs, and reloading on
 * "send.order.broadcast". They also check that a pull-to-refresh and a scroll to the next page
 * list each order exactly once.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.view.PtrListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My orders, by state, following the order broadcast. */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaOrderActivityTest {

    /**
     * The prefix ends at "createdBy=", so the caller appends the uid, then the goods id and the
     * payment source.
     */
    private static final String BUY = "http://www.lakeside-angler.example/api/goods/buy?qty=1&createdBy=";

    /** The order rows, without the list's load-more footer. */
    private static ListAdapter rows(BrisaniaOrderActivity activity) {
        // A list with a footer has its adapter wrapped in HeaderViewListAdapter; the wrapped
        // adapter counts only order rows, for example 2 rather than 3.
        return ((HeaderViewListAdapter) activity.listView.getLVContent().getAdapter()).getWrappedAdapter();
    }

    private static String status(ListAdapter adapter, int position) {
        // A null convertView and parent make the adapter inflate and bind a fresh row for that
        // position.
        View row = adapter.getView(position, null, null);
        return ((TextView) row.findViewById(R.id.statusText)).getText().toString();
    }

    /**
     * A paid and an unpaid order listed newest first; the paid tab; a new order after the
     * broadcast, which the paid tab still leaves out.
     */
    @Test
    public void ordersAreListedByState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long uid = Backend.signIn();
        Backend.get(BUY + uid + "&goods.id=2&source=balance");
        Backend.get(BUY + uid + "&goods.id=1&source=alipay");

        BrisaniaOrderActivity activity = Robolectric.buildActivity(BrisaniaOrderActivity.class,
                new Intent(app, BrisaniaOrderActivity.class)).setup().get();
        // The orders load asynchronously, so the adapter is read only after both orders have
        // arrived.
        Backend.await(() -> activity.orders.size() == 2);
        ListAdapter all = rows(activity);
        assertEquals(2, all.getCount());
        // The alipay order was created second, so newest-first puts it at row 0 as unpaid and the
        // balance order at row 1 as paid.
        assertEquals("待付款", status(all, 0));
        assertEquals("待发货", status(all, 1));

        GoodsDetailActivityTest.tap(activity.findViewById(R.id.tv_tab_paid));
        ListAdapter paid = rows(activity);
        assertEquals(1, paid.getCount());
        assertEquals("【路亚饵套装】", ((TextView) paid.getView(0, null, null).findViewById(R.id.nameText)).getText().toString());

        Backend.get(BUY + uid + "&goods.id=3&source=wxpay");
        // After a switch to another app and back, the screen must still hold exactly one receiver,
        // so a single broadcast triggers a single reload.
        MainActivityTest.switchAway(activity);
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("send.order.broadcast")).size());
        app.sendBroadcast(new Intent("send.order.broadcast"));
        shadowOf(Looper.getMainLooper()).idle();
        Backend.await(() -> activity.orders.size() == 3);
        assertEquals(3, activity.orders.size());
        assertEquals("海钓船票", activity.orders.get(0).getGoodsName());
        // The paid tab stays selected, so the reloaded list is filtered again and the new unpaid
        // order adds no row.
        assertEquals(1, rows(activity).getCount());
    }

    /**
     * A finger draws the list down from its top and lets go; the frames (the clock a frame per
     * step) run until the refresh is done and nothing is left to run.
     */
    private static void pull(PtrListView list) throws InterruptedException {
        // All events share one down time, and event times step with y, so the finger drags from
        // y=50 to y=650 in 50-pixel moves, then lifts at 700 ms.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 50; y <= 650; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, 100, 650, 0));
        ReleaseFishActivityTest.frames(() -> !list.isRefreshing() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Eleven orders, two paid: each stands once in its tab after a pull-to-refresh and the next page. */
    @Test
    public void eachOrderStandsOnceAfterRefreshAndNextPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long uid = Backend.signIn();
        // Nine unpaid orders and then one paid order make ten, which the first load shows in full.
        for (int i = 0; i < 9; i++) {
            Backend.get(BUY + uid + "&goods.id=2&source=alipay");
        }
        Backend.get(BUY + uid + "&goods.id=2&source=balance");
        BrisaniaOrderActivity activity = Robolectric.buildActivity(BrisaniaOrderActivity.class,
                new Intent(app, BrisaniaOrderActivity.class)).setup().get();
        Backend.await(() -> activity.orders.size() == 10);

        // This eleventh order is paid and newer than all the others. The refreshed first page
        // holds the ten newest: this order, the earlier paid one at index 1, and eight of the nine
        // unpaid. That gives the counts of 10, 2 and 8 below.
        Backend.get(BUY + uid + "&goods.id=2&source=balance");
        pull(activity.listView);
        assertEquals(10, activity.orders.size());
        assertEquals("paid", activity.orders.get(1).getHistoryAction());
        MainActivityTest.tap(activity.findViewById(R.id.tv_tab_paid));
        assertEquals(2, rows(activity).getCount());
        MainActivityTest.tap(activity.findViewById(R.id.tv_tab_ordered));
        assertEquals(8, rows(activity).getCount());

        MainActivityTest.tap(activity.findViewById(R.id.tv_tab_all));
        // Reaching the end loads the next page, which holds only the oldest unpaid order; the
        // totals become 11, with 2 paid and 9 ordered, and no order is duplicated.
        SystemMsgActivityTest.scrollToEnd(activity.listView.getLVContent());
        Backend.await(() -> activity.orders.size() == 11);
        assertEquals(11, rows(activity).getCount());
        MainActivityTest.tap(activity.findViewById(R.id.tv_tab_paid));
        assertEquals(2, rows(activity).getCount());
        MainActivityTest.tap(activity.findViewById(R.id.tv_tab_ordered));
        assertEquals(9, rows(activity).getCount());
    }
}
