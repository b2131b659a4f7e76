/*
 * Shows tip records on two pages, each a fragment held by a ViewPager in a fixed order. Tapping a
 * tab's text selects page 0 or 1. Page changes go to a listener that is given this activity and
 * can reach the package-private tab views, current tab, screen width and indicator layout params.
 * The indicator image is sized to half the screen width so it spans one tab.
 */
package com.brisania.fish.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.FragmentListAdapter;
import com.brisania.fish.fragment.BrisaniaGiveMeFragment;
import com.brisania.fish.fragment.BrisaniaMyGiveFragment;
import com.brisania.fish.util.ClickDebouncer;

import java.util.ArrayList;
import java.util.List;

public class BrisaniaGiveRecordActivity extends BrisaniaBaseActivity implements
        View.OnClickListener {

    private TextView backButton;
    private TextView titleView;

    /**
     * Package-private, like currentTab, screenWidth and indicatorParams, so the page change
     * listener in this package can use them.
     */
    TextView tabMeButton;
    TextView tabMyButton;
    ImageView tabIndicator;

    private ViewPager viewPager;

    private List<Fragment> fragments;
    private FragmentListAdapter pagerAdapter;

    private BrisaniaGiveMeFragment giveMeFragment;
    private BrisaniaMyGiveFragment myGiveFragment;

    int currentTab;
    int screenWidth;
    LinearLayout.LayoutParams indicatorParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_record);

        // Views must be found before the pager is set up and listeners are bound, since both use
        // them.
        setupViews();
        setupPager();
        setupListeners();
    }

    private void setupViews() {
        titleView = (TextView) findViewById(R.id.fishing_title);
        backButton = (TextView) findViewById(R.id.fishing_back_button);

        tabMeButton = (TextView) findViewById(R.id.gr_tab_me);
        tabMyButton = (TextView) findViewById(R.id.gr_tab_my);
        tabIndicator = (ImageView) findViewById(R.id.gr_indicator);
        viewPager = (ViewPager) findViewById(R.id.gr_viewpager);

        // Kept as a field; it is the same LayoutParams object that setupTabWidth resizes.
        indicatorParams = (LinearLayout.LayoutParams)tabIndicator.getLayoutParams();

        setupTabWidth();
    }

    /**
     * 将提示标签的长度设置为1/2屏幕宽
     */
    private void setupTabWidth() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tabIndicator.getLayoutParams();
        // For example, a 1080-pixel-wide screen gives a 540-pixel indicator, one tab's width.
        params.width = screenWidth / 2;
        tabIndicator.setLayoutParams(params);
    }

    private void setupPager () {
        titleView.setText("打赏记录");

        fragments = new ArrayList<Fragment>();

        giveMeFragment = new BrisaniaGiveMeFragment();
        myGiveFragment = new BrisaniaMyGiveFragment();

        // The list order fixes the page indices the tab clicks use: 0 for the first fragment and 1
        // for the second.
        fragments.add(giveMeFragment);
        fragments.add(myGiveFragment);

        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(0);
    }

    private void setupListeners() {
        backButton.setOnClickListener(this);
        tabMeButton.setOnClickListener(this);
        tabMyButton.setOnClickListener(this);

        viewPager.setOnPageChangeListener(new GiveRecordPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any branch runs.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }

        switch (v.getId()) {
            case (R.id.fishing_back_button):
                finish();
                break;

            case (R.id.gr_tab_me):
                viewPager.setCurrentItem(0);
                break;

            case (R.id.gr_tab_my):
                viewPager.setCurrentItem(1);
                break;

            default:
                break;
        }

    }
}
