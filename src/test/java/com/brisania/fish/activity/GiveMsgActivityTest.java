/*
 * Exercises GiveMsgActivity, which lists the rewards the user received and lets the user reward a
 * sender back. The test seeds two rewards to a new uid's diary, plus one outgoing reward of 520
 * that leaves a small balance. It then checks the newest row's text, a refused thank-you and a
 * paid one. Balances and the sender's reward list are read back through the backend.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.shadows.ShadowToast;

/** The rewards received, and rewarding back from the balance. */
@RunWith(RobolectricTestRunner.class)
public class GiveMsgActivityTest {

    private static final String HOST = BrisaniaMessageActivityTest.HOST;

    /**
     * Rewards of 5 and 40 (named by the giver's nickname), then 520 spent: thanking the 40 is refused
     * for the balance, thanking the 5 pays it back once (a thanked row sends nothing more) and
     * reaches its sender as a reward.
     */
    @Test
    public void rewardsListedAndRewardedBack() throws Exception {
        Backend.start();
        // uid, and small = uid + 1, are raw ids taken from the clock rather than created with
        // newUser.
        long uid = System.nanoTime() % 1000000 + 1;
        long small = uid + 1;
        long big = BrisaniaMessageActivityTest.user("大方钓友");
        long did = Backend.postDiary(uid, "打赏我吧");
        BrisaniaGiveRecordActivityTest.reward(small, did, 5);
        BrisaniaGiveRecordActivityTest.reward(big, did, 40);
        // uid pays 520 on small's diary. That leaves uid 25 after the 45 received, so repaying the
        // 40 can't be covered.
        BrisaniaGiveRecordActivityTest.reward(uid, Backend.postDiary(small, "别人的钓记"), 520);
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtils.putLong(app, "uid", uid);
        GiveMsgActivity activity = Robolectric.buildActivity(GiveMsgActivity.class, new Intent(app, GiveMsgActivity.class))
                .setup().get();
        // Only the two received rewards are listed; the 520 went out.
        Backend.await(() -> activity.messages.size() == 2);
        assertEquals(2, activity.messages.size());
        ListView list = activity.listView.getLVContent();
        // Row 0 is the newest, the 40 from big.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("大方钓友", ((TextView) newest.findViewById(R.id.message_title)).getText().toString());
        assertEquals("打赏了你40.0元", ((TextView) newest.findViewById(R.id.content)).getText().toString());
        assertEquals("\"打赏我吧\"", ((TextView) newest.findViewById(R.id.diary_content)).getText().toString());
        assertEquals("答谢", ((TextView) newest.findViewById(R.id.answer)).getText().toString());

        // Thanking the 40 with 25 available is refused, so the toast shows network_error and the
        // balance stays at 25.
        MainActivityTest.tap(newest.findViewById(R.id.answer));
        Backend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.network_error), GoodsDetailActivityTest.toast());
        assertEquals(25.0, BrisaniaGiveActivityTest.balance(uid), 0.001);

        View older = list.getAdapter().getView(1, null, list);
        MainActivityTest.tap(older.findViewById(R.id.answer));
        // enabled turning TRUE marks the row as thanked.
        Backend.await(() -> Boolean.TRUE.equals(activity.messages.get(1).getEnabled()));
        // Passing the old row as convertView rebinds it, so its label shows the thanked state.
        older = list.getAdapter().getView(1, older, list);
        assertEquals("已答谢", ((TextView) older.findViewById(R.id.answer)).getText().toString());
        // The second tap on a thanked row must send nothing. After the pause, uid's balance is
        // still 25 - 5 = 20.
        MainActivityTest.tap(older.findViewById(R.id.answer));
        Thread.sleep(500);
        assertEquals(20.0, BrisaniaGiveActivityTest.balance(uid), 0.001);
        // small's 1020 includes the 5 paid back.
        assertEquals(1020.0, BrisaniaGiveActivityTest.balance(small), 0.001);
        // The repayment shows as the newest entry in small's own reward list.
        String back = Backend.get(HOST + "/api/message/reward/list?toId=" + small);
        assertEquals("打赏了你5.0元", new JSONObject(back).getJSONArray("result").getJSONObject(0).getString("content"));
    }
}
