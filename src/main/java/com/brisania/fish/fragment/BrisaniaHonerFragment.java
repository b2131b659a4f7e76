/*
 * Inflates the honor layout and finds its GridView. Data loading and listener setup are empty, and
 * onClick only filters rapid taps.
 */
package com.brisania.fish.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brisania.fish.R;
import com.brisania.fish.util.ClickDebouncer;

public class BrisaniaHonerFragment extends BrisaniaBaseFragment implements View.OnClickListener {

    private View rootView;
    private GridView honorGrid;

    private void findViews() {
        honorGrid = (GridView) rootView.findViewById(R.id.honor_grid);
    }

    private void initData() {
    }

    private void initListeners() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent. findViews has to follow, because it searches
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_lanbaooheoner, null);
        findViews();
        initData();
        initListeners();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so a click that passes the debounce check does nothing.
        if (ClickDebouncer.isRapidClick()) return;
        switch (v.getId()) {
        }
    }
}
