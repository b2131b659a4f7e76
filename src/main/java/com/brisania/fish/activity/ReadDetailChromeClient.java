/*
 * WebChromeClient for ReadDetailActivity's web view; progress changes go straight to the default
 * WebChromeClient handling, with nothing added.
 */
package com.brisania.fish.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ReadDetailChromeClient extends WebChromeClient {

    final ReadDetailActivity activity;

    ReadDetailChromeClient(ReadDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
