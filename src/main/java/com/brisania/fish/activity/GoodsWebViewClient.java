/*
 * Drives the goods detail web page. After each load it injects a helper script and calls
 * setImage(). It intercepts links with the imageclick: scheme and shows the image in
 * ImageClickDialog instead of navigating; the other callbacks keep the default behavior.
 */
package com.brisania.fish.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.view.ImageClickDialog;

class GoodsWebViewClient extends WebViewClient {
    final GoodsDetailActivity activity;

    GoodsWebViewClient(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    /**
     * After every finished page, injects BrisaniaHelper.imageScript and then calls setImage() in
     * the page.
     */
    @Override
    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        // The two loads are issued in this order so the injected script is in the page before
        // setImage() runs.
        webview.loadUrl((new StringBuilder()).append("javascript:").append(BrisaniaHelper.imageScript).toString());
        webview.loadUrl("javascript:setImage()");
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        super.onPageStarted(webview, s, bitmap);
    }

    @Override
    public void onReceivedError(WebView webview, int i, String s, String s1) {
        super.onReceivedError(webview, i, s, s1);
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {
        super.onReceivedSslError(webview, sslerrorhandler, sslerror);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // Everything after the prefix is handed to the dialog as the image address; for example,
        // imageclick:abc gives abc. Returning true stops the WebView from loading the URL itself.
        if (s.startsWith("imageclick:")) {
            (new ImageClickDialog()).setImage(activity.context, s.substring("imageclick:".length(), s.length())).show();
            return true;
        } else {
            // All other URLs get the default handling.
            return super.shouldOverrideUrlLoading(webview, s);
        }
    }
}
