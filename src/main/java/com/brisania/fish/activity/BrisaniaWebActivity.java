/*
 * Reads the title and url from the launching intent once, in initData. The only control is a
 * debounced back button that finishes the screen.
 */
package com.brisania.fish.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.util.ClickDebouncer;

/**
 * A plain web page: the title and url extras its caller sends, a back button and a WebView.
 */
public class BrisaniaWebActivity extends BaseActivity {

    private TextView backButton;

    private TextView titleView;

    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title_text);
        webView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {
        titleView.setText(getIntent().getStringExtra("title"));
        // JavaScript is enabled for the loaded page and any page it navigates to.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) return;

        if (v.getId() == R.id.back_button) {
            finish();
        }
    }
}
