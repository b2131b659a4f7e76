/*
 * Chrome client for the position detail WebView; onProgressChanged only defers to WebChromeClient,
 * and the stored activity is never used.
 */
package com.brisania.fish.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PositionDetailWebChromeClient extends WebChromeClient {
    final BrisaniaPositionDetailActivity activity;

    PositionDetailWebChromeClient(final BrisaniaPositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
