/*
 * Tests the reward screen under Robolectric against the local Backend. A viewer uid is put in
 * prefs, and the screen is opened either from a diary detail's for-result request or directly with
 * "did" and "diaryUid" extras. Taps on amount buttons and the payment popup are then checked
 * against screen text and balances read over HTTP. The first test pays from the balance and feeds
 * the screen's result back into the detail. The second picks a custom amount above the balance and
 * pays through the WeChat entry activity, whose answer is read only after the paused screen
 * resumes.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.util.PrefsUtils;
import com.calsania.yuba.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Rewarding a diary's author from the diary detail. */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaGiveActivityTest {

    /**
     * The same host as the message tests, so every request here goes to the backend that
     * Backend.start runs.
     */
    private static final String HOST = BrisaniaMessageActivityTest.HOST;

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Looks only in the latest popup the application has shown, so if a tap opens no new popup,
     * the id is searched in the previous one and may come back null.
     */
    private static View popup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    /**
     * The test compares the parsed "balance" field as a double, with a 0.001 tolerance.
     */
    static double balance(long uid) throws Exception {
        return new JSONObject(Backend.get(HOST + "/api/user/get/balance?uid=" + uid)).getDouble("balance");
    }

    /** A diary's detail as a list opens it, once the diary has come. */
    private static BrisaniaDiaryDetailActivity diary(long did) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BrisaniaDiaryDetailActivity detail = Robolectric.buildActivity(BrisaniaDiaryDetailActivity.class,
                new Intent(app, BrisaniaDiaryDetailActivity.class).putExtra("did", did)).setup().get();
        // setup returns before the diary has loaded, so the test waits for detail.diary before any
        // tap on the detail.
        Backend.await(() -> detail.diary != null);
        return detail;
    }

    /**
     * Giving without an amount is refused, also after 10 is left for a custom amount that is not
     * confirmed; 10 from the balance moves both balances, lists the reward and shows on the diary,
     * there and when it is opened again.
     */
    @Test
    public void rewardFromBalanceShowsOnDiary() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        long uid = BrisaniaMessageActivityTest.user("打赏钓友");
        long author = BrisaniaMessageActivityTest.user("大物钓友");
        long did = Backend.postDiary(author, "大物上岸");
        // With the giver's uid in prefs, the screens act as that user.
        PrefsUtils.putLong(app, "uid", uid);
        BrisaniaDiaryDetailActivity detail = diary(did);
        MainActivityTest.tap(detail.findViewById(R.id.reward));
        // The reward tap only records a for-result start, so its intent is built into a real
        // activity here and later answered by hand.
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        BrisaniaGiveActivity give = Robolectric.buildActivity(BrisaniaGiveActivity.class, forResult.intent).setup().get();
        // giveResponse is set once the first load has answered. Only after that does the balance
        // text hold the 500 the test expects a new user to have.
        Backend.await(() -> give.giveResponse != null);
        assertEquals("500", text(give, R.id.reward_tv_banance));

        MainActivityTest.tap(give.findViewById(R.id.reward_btn_give));
        assertEquals("请选择金额", GoodsDetailActivityTest.toast());
        MainActivityTest.tap(give.findViewById(R.id.reward_amount_10));
        MainActivityTest.tap(give.findViewById(R.id.reward_amount_custom));
        // The custom popup is dismissed without confirming, so the earlier 10 no longer counts as
        // chosen.
        shadowOf(app).getLatestPopupWindow().dismiss();
        MainActivityTest.tap(give.findViewById(R.id.reward_btn_give));
        // No payment popup opened, so the latest popup is still the custom one, which has no
        // balance button, and popup returns null.
        assertNull(popup(R.id.reward_payment_balance));
        MainActivityTest.tap(give.findViewById(R.id.reward_amount_10));
        MainActivityTest.tap(give.findViewById(R.id.reward_btn_give));
        MainActivityTest.tap(popup(R.id.reward_payment_balance));
        // The new reward shows as one entry in giveList. Then 500 - 10 = 490 is left for the giver
        // and 500 + 10 = 510 goes to the author.
        Backend.await(() -> give.giveList.size() == 1);
        assertEquals("打赏钓友", give.giveList.get(0).getCreateByName());
        assertEquals("490", text(give, R.id.reward_tv_banance));
        assertEquals("共被打赏了1次", text(give, R.id.reward_tv_batte));
        assertEquals(510.0, balance(author), 0.001);

        // Passes the give screen's result code and intent to the detail, as the platform would on
        // return. The reward then shows as 10 both there and on a freshly opened detail.
        shadowOf(detail).receiveResult(forResult.intent, shadowOf(give).getResultCode(), shadowOf(give).getResultIntent());
        assertEquals("10", text(detail, R.id.reward));
        assertEquals("10", text(diary(did), R.id.reward));
    }

    /** WeChat, in front of the paused reward screen, answers; then the screen is back. */
    private static void weChatAnswers(ActivityController<BrisaniaGiveActivity> give) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Waits until paying has started the WeChat activity, then pauses the reward screen as
        // that activity would cover it.
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        give.pause();
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        give.resume();
        // The sleep and the main-looper idle let work posted by the answer run before the caller
        // asserts.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * 600 is above the balance, which is then not offered; WeChat answers unpaid and nothing is
     * recorded; its paid answer reaches the screen once it is back.
     */
    @Test
    public void aboveBalanceAndWeChatAnswers() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The uid falls in 1..1000000 and the author is the next id; neither is created first, yet
        // the test still expects 500 as uid's balance.
        long uid = System.nanoTime() % 1000000 + 1;
        long author = uid + 1;
        long did = Backend.postDiary(author, "空军了");
        PrefsUtils.putLong(app, "uid", uid);
        ActivityController<BrisaniaGiveActivity> controller = Robolectric.buildActivity(BrisaniaGiveActivity.class,
                new Intent(app, BrisaniaGiveActivity.class).putExtra("did", did).putExtra("diaryUid", author)).setup();
        BrisaniaGiveActivity give = controller.get();
        Backend.await(() -> give.giveResponse != null);

        // 600 is confirmed in the custom popup and shows as "600元" on the custom button.
        MainActivityTest.tap(give.findViewById(R.id.reward_amount_custom));
        ((EditText) popup(R.id.custom_amount_input)).setText("600");
        MainActivityTest.tap(popup(R.id.custom_amount_confirm));
        assertEquals("600元", text(give, R.id.reward_amount_custom));
        MainActivityTest.tap(give.findViewById(R.id.reward_btn_give));
        // 600 is above the 500 balance, so the payment popup hides its balance option.
        assertEquals(View.GONE, popup(R.id.reward_payment_balance).getVisibility());

        MainActivityTest.tap(popup(R.id.reward_payment_wx));
        weChatAnswers(controller);
        // This first answer comes before setNextPayResult(0) and counts as unpaid. Nothing is
        // listed, no result intent is set, the balance stays 500 and the backend's reward list for
        // the diary has totalCount "0".
        assertEquals(0, give.giveList.size());
        assertNull(shadowOf(give).getResultIntent());
        assertEquals(500.0, balance(uid), 0.001);
        assertEquals("0", new JSONObject(Backend.get(HOST + "/api/diary/list/reward?did=" + did))
                .getJSONObject("page").getString("totalCount"));

        // A pay result of 0 makes the next WeChat answer a paid one. The screen then sets a result
        // whose "selectedMoney" is 600.
        WXAPIFactory.setNextPayResult(0);
        MainActivityTest.tap(give.findViewById(R.id.reward_btn_give));
        MainActivityTest.tap(popup(R.id.reward_payment_wx));
        weChatAnswers(controller);
        assertEquals("打赏成功", GoodsDetailActivityTest.toast());
        assertEquals(600, shadowOf(give).getResultIntent().getIntExtra("selectedMoney", 0));
    }
}
