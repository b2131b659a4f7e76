/*
 * Chrome client for the sell-detail screen's web view; its progress callback hands every update
 * straight to the base WebChromeClient behaviour.
 */
package com.brisania.fish.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SellDetailWebChromeClient extends WebChromeClient {

    private final BrisaniaSellDetailActivity activity;

    SellDetailWebChromeClient(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
