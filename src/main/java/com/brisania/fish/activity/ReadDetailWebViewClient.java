package com.brisania.fish.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brisania.fish.helper.BrisaniaHelper;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

class ReadDetailWebViewClient extends WebViewClient{
	
    final ReadDetailActivity activity;

    ReadDetailWebViewClient(ReadDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // A javascript: URL passed to loadUrl runs that script in the current page instead of
        // navigating away.
        view.loadUrl("javascript:"+ BrisaniaHelper.imageScript);
        view.loadUrl("javascript:setImage()");
        view.loadUrl("javascript:"+ BrisaniaHelper.linkScript);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean consumed = true;

        // page requests arrive as js-call://key=value&key=value
        if (url.contains("js-call://")) {
            url = URLDecoder.decode(url);
            String[] params = url.substring("js-call://".length(), url.length()).split("&");
            Map<String, String> map = new HashMap<String, String>();
            for (String param: params) {
                String[] keyValue = param.split("=");
                // A parameter with no = maps its key to an empty string.
                map.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
            String action = map.get("action");
            switch (action) {
                case "goods":
                    int memoId = 0;
                    // A missing or empty memoId stays 0 and opens the mall list; any other value
                    // opens that goods page, passing the id as the giftId extra.
                    if (map.get("memoId") != null && map.get("memoId").length() > 0) {
                        memoId = Integer.parseInt(map.get("memoId"));
                    }
                    if (memoId == 0) {
                        Intent intent = new Intent(this.activity.context, MallActivity.class);
                        this.activity.startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(this.activity.context, GoodsDetailActivity.class);
                        intent.putExtra("giftId", memoId);
                        this.activity.startActivity(intent);
                    }
                    return consumed;
                case "share":
                    this.activity.showActionDialog();
                    return consumed;
                // login is consumed with no action taken.
                case "login":
                    return consumed;
                default:
                    break;
            }
        }
        // imageclick: URLs are consumed so the web view does not load them; for any other URL the
        // default WebViewClient decides.
        consumed = url.startsWith("imageclick:") || super.shouldOverrideUrlLoading(view, url);
        return consumed;
    }
}
