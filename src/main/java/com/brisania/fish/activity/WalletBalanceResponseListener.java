/*
 * Reads the balance from the wallet reply into the wallet screen, shows it with a 元 suffix, then
 * logs the raw reply.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.brisania.fish.log.LogUtil;

import org.json.JSONObject;

class WalletBalanceResponseListener implements Response.Listener<String> {

    private final BrisaniaWalletActivity activity;

    WalletBalanceResponseListener(BrisaniaWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                JSONObject jsonObject = new JSONObject(response);
                // optInt gives 0 when the key is absent or not a number, so such a reply shows 0元.
                activity.balance = jsonObject.optInt("balance");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so a null, empty or malformed reply still redraws the
        // previous balance.
        activity.balanceText.setText(activity.balance + "元");
        LogUtil.log("BrisaniaWalletActivity", String.format("getBalanceNum: %s", response));
    }
}
