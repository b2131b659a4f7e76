/*
 * This test covers the WeChat answer to a diary reward payment. It creates a diary by another user
 * and fetches a reward order from the backend, read into an OrderEntity by Jackson. pay() sends
 * that order through PayHelper and creates WXPayEntryActivity from the intent started in answer. A
 * RewardScreen registered on EventBus counts WeChatGiveEvent posts. The unpaid answer finishes
 * with no event and no reward listed. After setNextPayResult(0), the paid answer posts one event.
 */
package com.calsania.yuba.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brisania.fish.Backend;
import com.brisania.fish.entity.OrderEntity;
import com.brisania.fish.entity.WeChatGiveEvent;
import com.brisania.fish.notify.PayHelper;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reward's WeChat answer: unpaid closes with nothing recorded; paid goes on to the reward screen. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * All diary and reward endpoints the test calls use this host.
     */
    private static final String HOST = "https://www.angler.example";

    public static class RewardScreen {
        /**
         * This is the number of WeChatGiveEvent posts received.
         */
        int paid;

        @Subscribe
        public void onEventMainThread(WeChatGiveEvent event) {
            paid++;
        }
    }

    /** Pays the order through PayHelper as the reward screen does; WeChat's answer, opened. */
    private static WXPayEntryActivity pay(Activity screen, OrderEntity order) {
        new PayHelper(screen).sendPayRequest(order);
        Intent answer = shadowOf(screen).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        return Robolectric.buildActivity(WXPayEntryActivity.class, answer).create().get();
    }

    @Test
    public void onlyAPaidAnswerReachesTheRewardScreen() throws Exception {
        Backend.start();
        long uid = System.nanoTime() % 1000000 + 1;
        // The diary belongs to uid + 1, so the payer rewards another user's diary.
        long did = Backend.postDiary(uid + 1, "夜钓鲫鱼");
        OrderEntity order = new ObjectMapper().readValue(Backend.get(HOST + "/api/diary/reward?source=wxpay&fee=10.0&uid="
                + uid + "&did=" + did), OrderEntity.class);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RewardScreen rewardScreen = new RewardScreen();
        EventBus.getDefault().register(rewardScreen);

        WXPayEntryActivity unpaid = pay(screen, order);
        assertTrue(unpaid.isFinishing());
        assertEquals(0, rewardScreen.paid);
        // An empty reward list for the diary shows that the unpaid answer recorded nothing on the
        // server.
        assertEquals(0, new JSONObject(Backend.get(HOST + "/api/diary/list/reward?p=1&s=10&did=" + did + "&uid=" + uid))
                .getJSONObject("page").getJSONArray("result").length());

        // This makes the next answer code 0, a paid one. Without it, the first answer came back
        // unpaid.
        WXAPIFactory.setNextPayResult(0);
        WXPayEntryActivity paid = pay(screen, order);
        assertTrue(paid.isFinishing());
        assertEquals(1, rewardScreen.paid);
        // EventBus.getDefault() is shared by the whole process, so the subscriber is removed after
        // use.
        EventBus.getDefault().unregister(rewardScreen);
    }
}
