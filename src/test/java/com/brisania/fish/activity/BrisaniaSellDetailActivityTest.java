/*
 * Covers buying a flash-sale item from the two lists that open its page: the goods activity's
 * tabbed grid and the sell activity's hot grid. openAndCheckOut builds the page from the intent
 * the list started, waits for its goods and sets the quantity. It then fills the delivery fields
 * and pays by balance through the popup. The balance read from the server before and after shows
 * whether the payment went through.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.GoodsDetailActivityTest.pause;
import static com.brisania.fish.activity.GoodsDetailActivityTest.tap;
import static com.brisania.fish.activity.GoodsDetailActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.brisania.fish.Backend;
import com.brisania.fish.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Flash-sale lists open an item's page, which buys by balance. */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaSellDetailActivityTest {

    private Application app;
    private long uid;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        uid = Backend.signIn();
    }

    /**
     * The buy sheet and the result sheet are both popup windows, so the latest one is whichever is
     * on screen.
     */
    private PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    /**
     * The goods endpoint returns the user's balance along with the item, so it doubles as a
     * balance query.
     */
    private double balance() throws Exception {
        return new JSONObject(Backend.get("http://www.lakeside-angler.example/api/goods/get?id=1&uid=" + uid))
                .getDouble("balance");
    }

    /** The item's page as started, bound, with the delivery fields filled and the buy sheet open. */
    private BrisaniaSellDetailActivity openAndCheckOut(Intent intent, int more) throws Exception {
        // Checks the list really started the item page before building it from that intent.
        assertEquals(BrisaniaSellDetailActivity.class.getName(), intent.getComponent().getClassName());
        BrisaniaSellDetailActivity detail = Robolectric.buildActivity(BrisaniaSellDetailActivity.class, intent).setup().get();
        Backend.await(() -> detail.goods != null);
        // The quantity starts at one and each tap adds one, so more = 1 buys two.
        for (int i = 0; i < more; i++) {
            tap(detail.findViewById(R.id.increase_quantity));
        }
        ((EditText) detail.findViewById(R.id.input_username)).setText("李四");
        ((EditText) detail.findViewById(R.id.input_phone)).setText("13900000000");
        ((EditText) detail.findViewById(R.id.input_address)).setText("宁波市象山石浦港");
        tap(detail.findViewById(R.id.buy_button));
        // The buy sheet's balance option pays at once from the wallet.
        tap(popup().getContentView().findViewById(R.id.option_balance));
        return detail;
    }

    /** 限时特卖: the 热卖 tab's first item, one paid by balance; "my orders" lists it. */
    @Test
    public void itemOfTagIsBoughtByBalance() throws Exception {
        BrisaniaGoodsActivity goods = Robolectric.buildActivity(BrisaniaGoodsActivity.class,
                new Intent(app, BrisaniaGoodsActivity.class)).setup().get();
        Backend.await(() -> goods.goodsByType.get(0) != null);
        // Three tabs, the first of which loads four items.
        assertEquals(3, goods.typeEntities.size());
        assertEquals(4, goods.goodsByType.get(0).size());
        // Tapping the second tab header loads that tab's own list, which is kept apart under index
        // 1.
        tap(((ViewGroup) goods.findViewById(R.id.hlv_goods_type)).getChildAt(1));
        Backend.await(() -> goods.goodsByType.get(1) != null);
        assertEquals(2, goods.goodsByType.get(1).size());
        pause();
        ((GridView) goods.findViewById(R.id.gv_goods_list)).performItemClick(null, 0, 0);

        BrisaniaSellDetailActivity detail = openAndCheckOut(shadowOf(goods).getNextStartedActivity(), 0);
        // After a successful payment the popup changes to a result sheet that has an orders entry.
        Backend.await(() -> popup().getContentView().findViewById(R.id.result_orders) != null);
        // Worked from the 500 the refused case leaves untouched: one item of this kind takes 120,
        // leaving 380.
        assertEquals(380, balance(), 0.001);
        // The result sheet's orders entry opens the order list, which should hold just this paid
        // order.
        tap(popup().getContentView().findViewById(R.id.result_orders));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(BrisaniaOrderActivity.class.getName(), intent.getComponent().getClassName());
        BrisaniaOrderActivity orders = Robolectric.buildActivity(BrisaniaOrderActivity.class, intent).setup().get();
        Backend.await(() -> orders.orders.size() == 1);
        assertEquals("碳素路亚竿", orders.orders.get(0).getGoodsName());
        assertEquals("paid", orders.orders.get(0).getHistoryAction());
    }

    /** The pager's hot list opens the boat ticket; two of them cost more than the balance: refused. */
    @Test
    public void overBalanceIsRefused() throws Exception {
        BrisaniaSellActivity sell = Robolectric.buildActivity(BrisaniaSellActivity.class,
                new Intent(app, BrisaniaSellActivity.class)).setup().get();
        GridView hot = (GridView) sell.findViewById(R.id.gridview_sell_hot);
        // The hot grid fills asynchronously, and four items must be present before item 2 is
        // tapped.
        Backend.await(() -> hot.getAdapter().getCount() == 4);
        pause();
        hot.performItemClick(null, 2, 2);

        // One extra tap makes the quantity two, which costs more than the balance.
        openAndCheckOut(shadowOf(sell).getNextStartedActivity(), 1);
        Backend.await(() -> "余额不足".equals(toast()));
        assertEquals("余额不足", toast());
        // A refused payment leaves the balance at its starting 500.
        assertEquals(500, balance(), 0.001);
    }
}
