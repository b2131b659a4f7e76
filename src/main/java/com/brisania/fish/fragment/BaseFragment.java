/*
 * Gives fragments a fixed creation sequence. onCreateView inflates the layout from getLayoutId,
 * then calls bindViews, initData and bindListeners in that order. Subclasses can therefore assume
 * views exist in initData, and data exists when listeners attach.
 */
package com.brisania.fish.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.collection.GrowingIO;

public abstract class BaseFragment extends BrisaniaBaseFragment implements View.OnClickListener, View.OnTouchListener {

    protected Context context2;
    protected String className;
    protected View rootView;

    private void initRootView(final LayoutInflater inflater, final ViewGroup container) {
        // context2 is taken from the inflater here, so it is set before any of the hooks run.
        context2 = inflater.getContext();
        className = getClass().getSimpleName();
        int id = getLayoutId();
        rootView = inflater.inflate(id, container, false);
        GrowingIO.setTabName(rootView, className);
        rootView.setOnTouchListener(this);
    }

    protected abstract int getLayoutId();

    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(context2, cls));
    }

    protected void openActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(context2, cls), requestCode);
    }

    protected abstract void bindViews();

    protected abstract void initData();

    protected abstract void bindListeners();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Without an inflater or a container nothing is inflated and none of the three hooks run.
        if (inflater == null || container == null) {
            return null;
        }
        initRootView(inflater, container);
        bindViews();
        initData();
        bindListeners();
        return rootView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consuming every touch on the root view keeps touches from passing through to views
        // behind this fragment.
        return true;
    }
}
