/*
 * Base for the app's screens. onCreate stores a context and a log tag from the runtime class name,
 * inflates the subclass layout, and then calls initViews, initData and bindListeners in that
 * order. Data setup can therefore use the found views, and listeners attach after the data exists.
 * Each subclass is also the click listener for its own views.
 */
package com.brisania.fish.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public abstract class BaseActivity extends BrisaniaBaseActivity implements View.OnClickListener {
    public Context context;
    public String activityTag;

    private void setupActivity() {
        context = this;
        // The tag is the runtime subclass name, for example "AttentionActivity", not BaseActivity.
        activityTag = getClass().getSimpleName();
        setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();

    protected void openActivity(Class<?> cls) {
        Intent i = new Intent(context, cls);
        startActivity(i);
    }

    protected void openActivityForResult(Class<?> cls, int requestCode) {
        Intent i = new Intent(context, cls);
        startActivityForResult(i, requestCode);
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void bindListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity();

        initViews();
        initData();
        bindListeners();
    }

}
