/*
 * Robolectric tests of the mall list and the goods page. setUp signs in a new user for each test,
 * so balances and orders start from that user alone. Purchases go from the buy button to a payment
 * popup, and the results are checked on the page, in the popup title, in the toast and through
 * direct Backend queries for balance and orders. The static helpers tap, pause and toast are also
 * called from the other activity tests.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.calsania.yuba.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mall's categories and goods, a goods page, checkout by balance, Alipay and WeChat. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    private static final String HOST = "http://www.lakeside-angler.example";

    private Application app;
    private long uid;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        uid = Backend.signIn();
    }

    /** A click past ClickDebouncer's 350 ms (wall clock) since the last one. */
    static void tap(View view) throws InterruptedException {
        // The sleep moves the wall clock past the debouncer, and idleFor moves the Robolectric
        // looper clock, which sleeping does not advance, so delayed posts run before the click.
        pause();
        view.performClick();
        // Idling runs everything the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pause() throws InterruptedException {
        Thread.sleep(360);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The text of the app's latest toast (a custom view). */
    static String toast() {
        // Returns null when no toast was shown, and otherwise reads the text view inside the
        // toast's custom layout.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_popup_text)).getText().toString();
    }

    private PopupWindow popup() {
        // The most recent popup in the whole application, or null if none was shown.
        return shadowOf(app).getLatestPopupWindow();
    }

    /** The goods page as the mall opens it (its first category's first item), bound. */
    private GoodsDetailActivity openFromMall() throws Exception {
        MallActivity mall = Robolectric.buildActivity(MallActivity.class, new Intent(app, MallActivity.class)).setup().get();
        Backend.await(() -> mall.goods.size() > 0);
        assertEquals(2, mall.navigations.size());
        assertEquals(2, mall.goods.size());
        // The mall list also goes through the debouncer, so the item click waits first.
        pause();
        mall.listView.getLVContent().performItemClick(null, 0, 0);
        Intent intent = shadowOf(mall).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // imageUrls is set once the goods answer is bound, which marks the page as ready.
        Backend.await(() -> detail.imageUrls != null);
        assertEquals("碳素路亚竿", detail.goods.getName());
        return detail;
    }

    /** A pull to refresh after a page that named a next one loads page 1 again in place of the list. */
    @Test
    public void mallRefreshStartsFromFirstPage() throws Exception {
        MallActivity mall = Robolectric.buildActivity(MallActivity.class, new Intent(app, MallActivity.class)).setup().get();
        Backend.await(() -> mall.goods.size() > 0);
        // as after a first page whose answer named page 2, then that page appended
        mall.pageNumber = 2;
        // The list now holds 3 goods after page 2.
        mall.goods.add(mall.goods.get(0));

        new MallPullListener(mall).onRefresh();
        // The refresh must reset the page and replace the list; 3 or 4 goods here would mean the
        // old items were kept or page 2 was appended.
        Backend.await(() -> mall.goods.size() == 2);

        assertEquals(2, mall.goods.size());
    }

    private void fill(GoodsDetailActivity detail, String name) {
        ((EditText) detail.findViewById(R.id.input_username)).setText(name);
        ((EditText) detail.findViewById(R.id.input_phone)).setText("13800000000");
        ((EditText) detail.findViewById(R.id.input_address)).setText("舟山市沈家门码头");
    }

    private double balance() throws Exception {
        return new JSONObject(Backend.get(HOST + "/api/goods/get?id=1&uid=" + uid)).getDouble("balance");
    }

    private JSONArray orders() throws Exception {
        return new JSONObject(Backend.get(HOST + "/api/transaction/order/list?s=10&p=1&uid=" + uid))
                .getJSONObject("page").getJSONArray("result");
    }

    /** The number in the page's "已售N件". */
    private static int sold(GoodsDetailActivity detail) {
        String text = ((TextView) detail.findViewById(R.id.sold_count)).getText().toString();
        // For "已售15件", the substring from index 2 up to the last character gives "15".
        return Integer.parseInt(text.substring("已售".length(), text.length() - 1));
    }

    /**
     * Two rods paid by balance: the balance falls by 240, the order is paid, "my orders" opens;
     * reopened, the page counts the two as sold.
     */
    @Test
    public void goodsArePaidByBalance() throws Exception {
        GoodsDetailActivity detail = openFromMall();
        int sold = sold(detail);
        // One tap raises the quantity from 1 to 2, and ￥240.00 means 120 each.
        tap(detail.findViewById(R.id.increase_quantity));
        assertEquals("￥240.00", ((TextView) detail.findViewById(R.id.total_price)).getText().toString());
        fill(detail, "张三");

        tap(detail.findViewById(R.id.buy_button));
        tap(popup().getContentView().findViewById(R.id.option_balance));
        Backend.await(() -> popup().getContentView().findViewById(R.id.selector_title) != null);

        assertEquals("购买成功", ((TextView) popup().getContentView().findViewById(R.id.selector_title)).getText());
        // The user is new in this test, so 260 left means a balance of 500 before the 240 charge,
        // and the single order is this purchase.
        assertEquals(260, balance(), 0.001);
        assertEquals(1, orders().length());
        assertEquals("paid", orders().getJSONObject(0).getString("historyAction"));
        assertEquals(2, orders().getJSONObject(0).getInt("qty"));
        tap(popup().getContentView().findViewById(R.id.selector_orders));
        assertEquals(BrisaniaOrderActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
        // A reopened page loads the sold count again, and it must be two higher than before.
        assertEquals(sold + 2, sold(openFromMall()));
    }

    /** Seven lure sets at 0.8 of 35 are offered by a balance of 240, less than 7 × 35. */
    @Test
    public void balanceCoversDiscountedTotal() throws Exception {
        // This balance purchase leaves 240, the same amount refusalsAndUnpaidAlipay asserts after
        // the same request.
        Backend.get(HOST + "/api/goods/buy?source=balance&qty=1&goods.id=3&createdBy=" + uid);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(app, GoodsDetailActivity.class).putExtra("giftId", 2)).setup().get();
        Backend.await(() -> detail.imageUrls != null);
        // The quantity starts at 1, so six taps make 7; 7 × 35 = 245 is over 240, but 0.8 × 245 =
        // 196 fits, so the balance option must show.
        for (int i = 1; i < 7; i++) {
            tap(detail.findViewById(R.id.increase_quantity));
        }
        fill(detail, "张三");
        tap(detail.findViewById(R.id.buy_button));
        assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.option_balance).getVisibility());
    }

    /**
     * An empty receiver is refused by the page; more than the balance (spent meanwhile elsewhere)
     * is refused by the server; Alipay answers unpaid and leaves the order unpaid.
     */
    @Test
    public void refusalsAndUnpaidAlipay() throws Exception {
        GoodsDetailActivity detail = openFromMall();
        fill(detail, "");
        tap(detail.findViewById(R.id.buy_button));
        assertEquals("请输入收件人姓名~", toast());
        // The empty name is refused before any payment popup opens.
        assertNull(popup());

        Backend.get(HOST + "/api/goods/buy?source=balance&qty=1&goods.id=3&createdBy=" + uid);
        assertEquals(240, balance(), 0.001);
        tap(detail.findViewById(R.id.increase_quantity));
        // Two taps make the quantity 3, so the total of 360 at 120 each exceeds the 240 balance,
        // and the refusal comes from the server.
        tap(detail.findViewById(R.id.increase_quantity));
        fill(detail, "张三");
        tap(detail.findViewById(R.id.buy_button));
        tap(popup().getContentView().findViewById(R.id.option_balance));
        Backend.await(() -> "余额不足".equals(toast()));
        assertEquals("余额不足", toast());
        assertEquals(240, balance(), 0.001);
        // The refusal leaves the balance unchanged and creates no order.
        assertEquals(1, orders().length());

        // PayTask.orders is static and grows across tests, so only the increase is checked.
        int asked = PayTask.orders.size();
        tap(detail.findViewById(R.id.buy_button));
        tap(popup().getContentView().findViewById(R.id.option_alipay));
        Backend.await(() -> popup().getContentView().findViewById(R.id.selector_title) != null);
        assertEquals("支付未完成", ((TextView) popup().getContentView().findViewById(R.id.selector_title)).getText());
        assertEquals(asked + 1, PayTask.orders.size());
        // The new Alipay order is the newest and stays "ordered", and the balance is not charged.
        assertEquals("ordered", orders().getJSONObject(0).getString("historyAction"));
        assertEquals(240, balance(), 0.001);
    }

    /** With my orders open behind, a rod paid by WeChat: its paid answer refreshes my orders. */
    @Test
    public void weChatPaidOrderRefreshesOrders() throws Exception {
        BrisaniaOrderActivity orders = Robolectric.buildActivity(BrisaniaOrderActivity.class,
                new Intent(app, BrisaniaOrderActivity.class)).setup().get();
        // The first load is awaited so the later count of 1 can only come from a reload.
        Backend.await(() -> orders.orderResponse != null);
        assertEquals(0, orders.orders.size());
        GoodsDetailActivity detail = openFromMall();
        fill(detail, "王五");
        tap(detail.findViewById(R.id.buy_button));
        // The pay result is set before the tap so the answer that follows carries it.
        WXAPIFactory.setNextPayResult(0);
        tap(popup().getContentView().findViewById(R.id.option_wechat));
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The WeChat answer screen finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
        // The orders screen behind reloads after the paid answer and now lists the rod.
        Backend.await(() -> orders.orders.size() == 1);
        assertEquals(1, orders.orders.size());
        assertEquals("碳素路亚竿", orders.orders.get(0).getGoodsName());
    }
}
