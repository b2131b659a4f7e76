/*
 * Volley error callback for the wallet balance request; it only prints the stack trace, so the
 * balance label keeps its current text.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WalletBalanceErrorListener implements Response.ErrorListener {

    private final BrisaniaWalletActivity activity;

    WalletBalanceErrorListener(BrisaniaWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
