/*
 * A WebChromeClient for the goods detail screen whose progress callback only passes through to the
 * default, so page loading behaves as with the base class.
 */
package com.brisania.fish.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GoodsWebChromeClient extends WebChromeClient {
    final GoodsDetailActivity activity;

    GoodsWebChromeClient(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    @Override
    public void onProgressChanged(WebView webview, int i) {
        super.onProgressChanged(webview, i);
    }
}
