/*
 * Contact screen with a back button and a website label; tapping the label builds an http URL from
 * its text and opens it with ACTION_VIEW.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.util.ClickDebouncer;

public class BrisaniaContactUsActivity extends BaseActivity {

    private TextView backView;
    private TextView titleView;

    @Override protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override protected void initViews() {
        backView = (TextView) findViewById(R.id.back_view);
        titleView = (TextView) findViewById(R.id.title_view);
        websiteText = (TextView) findViewById(R.id.tv_website);
    }

    @Override protected void initData() {
        titleView.setText("联系我们");
    }

    @Override protected void bindListeners() {
        backView.setOnClickListener(this);
        websiteText.setOnClickListener(this);
    }

    /**
     * Set in initViews, so bindListeners and onClick rely on initViews running first.
     */
    private TextView websiteText;

    @Override public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) return;
        switch (v.getId()) {
        case R.id.back_view:
            finish();
            break;
        case R.id.tv_website:
            String url = String.format("http://%s", websiteText.getText().toString());
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            break;
        }
    }
}
