/*
 * Opens the wallet for a payer and for a diary author after two rewards and two purchases. It
 * checks the balance and the pay and income lists. Each list's rows are read through the wrapped
 * adapter of its PtrListView, past the load-more footer. A list with no entries is hidden, and the
 * test waits for that.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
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

/** The wallet's balance and its income and pay lists, from the rewards and purchases made. */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaWalletActivityTest {

    private static final String HOST = "http://www.app.example";

    /** The rows of a wallet list, without the load-more footer. */
    private static ListAdapter rows(BrisaniaWalletActivity wallet, int list) {
        // PtrListView wraps its rows in a HeaderViewListAdapter, and unwrapping it leaves only the
        // data rows.
        return ((HeaderViewListAdapter) ((PtrListView) wallet.findViewById(list)).getLVContent().getAdapter())
                .getWrappedAdapter();
    }

    private static String text(ListAdapter rows, int position, int view) {
        // Inflates the row with no parent, which is enough to read its texts.
        return ((TextView) rows.getView(position, null, null).findViewById(view)).getText().toString();
    }

    /** The wallet as the Me tab opens it, for uid, once its balance has come. */
    private static BrisaniaWalletActivity open(long uid) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The wallet reads the user from prefs, so the uid is stored before the build.
        PrefsUtils.putLong(app, "uid", uid);
        BrisaniaWalletActivity wallet = Robolectric.buildActivity(BrisaniaWalletActivity.class,
                new Intent(app, BrisaniaWalletActivity.class)).setup().get();
        // The balance counts as loaded only once it is non-zero, so this helper suits only wallets
        // with a non-zero balance.
        Backend.await(() -> wallet.balance != 0);
        return wallet;
    }

    /**
     * Two rewards and two purchases (one unpaid, by Alipay): the payer's balance and payments, the
     * author's balance and income; a list with nothing in it gives way to its empty hint.
     */
    @Test
    public void walletShowsBalanceIncomeAndPayments() throws Exception {
        Backend.start();
        // A clock-derived uid that is at least 1 for a non-negative nanoTime. The author is the
        // next id, so the two differ.
        long uid = System.nanoTime() % 1000000 + 1;
        long author = uid + 1;
        long did = Backend.postDiary(author, "黑坑一天");
        Backend.get(HOST + "/api/diary/reward?source=balance&fee=5.0&uid=" + uid + "&did=" + did);
        Backend.get(HOST + "/api/diary/reward?source=balance&fee=20.0&uid=" + uid + "&did=" + did);
        Backend.get(HOST + "/api/goods/buy?source=balance&qty=1&goods.id=2&createdBy=" + uid);
        // This purchase does not use the balance, so it stays unpaid and costs the balance
        // nothing.
        Backend.get(HOST + "/api/goods/buy?source=alipay&qty=1&goods.id=1&createdBy=" + uid);

        BrisaniaWalletActivity payer = open(uid);
        // Worked: 500 less the 5 + 20 rewards and the 28 balance purchase gives 447. The unpaid
        // purchase is not taken off.
        assertEquals("447元", payer.balanceText.getText().toString());
        Backend.await(() -> rows(payer, R.id.my_pay_list).getCount() == 4);
        ListAdapter pay = rows(payer, R.id.my_pay_list);
        assertEquals(4, pay.getCount());
        // Newest first: the unpaid purchase leads, then the balance purchase, then the rewards as
        // 20 then 5.
        assertEquals("待付款", text(pay, 0, R.id.text_status));
        assertEquals("购买路亚饵套装", text(pay, 1, R.id.text_memo));
        assertEquals("28.0元", text(pay, 1, R.id.text_amount));
        assertEquals("购买成功", text(pay, 1, R.id.text_status));
        assertEquals("20.0元", text(pay, 2, R.id.text_amount));
        assertEquals("打赏成功", text(pay, 3, R.id.text_status));
        // The payer received nothing, so the income list is hidden.
        Backend.await(() -> payer.findViewById(R.id.income_list).getVisibility() == View.GONE);
        assertEquals(View.GONE, payer.findViewById(R.id.income_list).getVisibility());

        BrisaniaWalletActivity receiver = open(author);
        // The author's 525 is 500 plus the two rewards, 5 + 20.
        assertEquals("525元", receiver.balanceText.getText().toString());
        Backend.await(() -> rows(receiver, R.id.income_list).getCount() == 2);
        ListAdapter income = rows(receiver, R.id.income_list);
        // Income rows are also newest first: the 20 reward before the 5.
        assertEquals("20.0元", text(income, 0, R.id.tv_price));
        assertEquals("5.0元", text(income, 1, R.id.tv_price));
        assertEquals("打赏成功", text(income, 1, R.id.tv_status));
        // The author paid for nothing, so the pay list is hidden.
        Backend.await(() -> receiver.findViewById(R.id.my_pay_list).getVisibility() == View.GONE);
        assertEquals(View.GONE, receiver.findViewById(R.id.my_pay_list).getVisibility());
    }
}
