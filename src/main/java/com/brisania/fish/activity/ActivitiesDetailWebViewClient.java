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

class ActivitiesDetailWebViewClient extends WebViewClient {

    /**
     * Owning activity, used for its context, its share dialog and for starting screens.
     */
    final ActivitiesDetailActivity activity;

    ActivitiesDetailWebViewClient(final ActivitiesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every finished load, so each newly loaded page gets the scripts again;
        // setImage() is invoked only after the image script has been loaded into the page.
        view.loadUrl("javascript:" + BrisaniaHelper.imageScript);
        view.loadUrl("javascript:setImage()");
        view.loadUrl("javascript:" + BrisaniaHelper.linkScript);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        boolean flag;
        String tmpUrl = url;
        if (url.contains("js-call://")) {
            // Decoding happens before splitting, so an encoded & or = inside a value becomes a
            // real separator.
            tmpUrl = URLDecoder.decode(url);
            String content = tmpUrl.substring("js-call://".length(), tmpUrl.length());
            String[] args = content.split("&");
            Map<String, String> param = new HashMap<>();
            for (String arg : args) {
                // A pair with no '=' or with an empty value gives fewer than two parts and is
                // dropped. For "a=b=c" only "b" is kept, and a repeated key keeps its last value.
                String[] kv = arg.split("=");
                if (kv.length < 2) {
                    continue;
                }
                param.put(kv[0], kv[1]);
            }
            final String action = param.get("action");
            // A missing action is mapped to "" so the string switch cannot throw on null and goes
            // to default.
            switch (null == action ? "" : action) {
                // Login requests are consumed without doing anything.
                case "login":
                    return true;
                case "share":
                    activity.showActionDialog();
                    return true;
                case "goods":
                    int giftId = 0;
                    // A missing, empty or non-numeric memoId leaves giftId at 0, which opens the
                    // mall; memoId=42 opens GoodsDetailActivity with giftId 42, while memoId=abc
                    // opens the mall.
                    if (null != param.get("memoId") && param.get("memoId").length() > 0) {
                        try {
                            giftId = Integer.parseInt(param.get("memoId"));
                        } catch (final NumberFormatException e) {
                            giftId = 0;
                        }
                    }
                    if (giftId == 0) {
                        Intent intent = new Intent(activity.context, MallActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity.context, GoodsDetailActivity.class);
                        intent.putExtra("giftId", giftId);
                        activity.startActivity(intent);
                    }
                    return true;
                default:
                    break;
            }
        }
        // unknown js-call actions fall through with the decoded url
        flag = tmpUrl.startsWith("imageclick:") || super.shouldOverrideUrlLoading(view, tmpUrl);
        return flag;
    }
}
