package com.brisania.fish.activity;

import android.webkit.WebViewClient;

/**
 * The web client of the spot detail's introduction and video views: pages load in place.
 */
class PositionDetailWebViewClient extends WebViewClient {
    final BrisaniaPositionDetailActivity activity;

    /**
     * Only keeps the activity; no callback is overridden, so WebViewClient defaults apply.
     */
    PositionDetailWebViewClient(final BrisaniaPositionDetailActivity activity) {
        this.activity = activity;
    }
}
