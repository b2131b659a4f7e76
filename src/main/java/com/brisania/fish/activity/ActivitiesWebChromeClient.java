/*
 * Chrome client for the activities detail screen's web view; its progress callback hands every
 * update straight to the base WebChromeClient behaviour.
 */
package com.brisania.fish.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ActivitiesWebChromeClient extends WebChromeClient {

    private final ActivitiesDetailActivity activity;

    ActivitiesWebChromeClient(ActivitiesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
