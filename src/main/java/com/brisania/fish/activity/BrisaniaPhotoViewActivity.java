/*
 * Shows a swipeable set of pictures whose URLs arrive in the "pictureUrls" Intent extra, with a
 * row of dot indicators under them. onCreate runs findViews, which also attaches the page-change
 * and touch listeners, then initData, which builds the LoopImagePagerAdapter and calls
 * setupIndicators, then setListeners for the back button. indicators, firstLoad and startPosition
 * are package-visible, and the listener classes are constructed with this activity.
 */
package com.brisania.fish.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.adapter.LoopImagePagerAdapter;
import com.brisania.fish.util.ClickDebouncer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@Deprecated
public class BrisaniaPhotoViewActivity extends BrisaniaBaseActivity implements View.OnClickListener {

    private TextView backButton;
    private TextView titleView;

    private ViewPager viewPager;
    /**
     * One ImageView per picture, rebuilt by setupIndicators; the dot at index 0 starts with the
     * "on" drawable.
     */
    ImageView[] indicators;
    private ImageView indicatorView;

    private LoopImagePagerAdapter pagerAdapter;
    boolean firstLoad = true;
    /**
     * Replaced by a new AtomicInteger in setupIndicators, so a reference taken before that call
     * still holds 0.
     */
    AtomicInteger startPosition = new AtomicInteger(0);
    private ViewGroup indicatorContainer;

    private ArrayList<String> pictureUrls;

    private void findViews() {
        backButton = (TextView) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.title);
        viewPager = (ViewPager) findViewById(R.id.vp_banner);
        indicatorContainer = (ViewGroup) findViewById(R.id.ll_point);
        setPageListeners();
    }

    private void initData() {
        titleView.setText("查看图片");

        // Unchecked cast. The extra must be present, because setupIndicators calls size() on this
        // list directly.
        pictureUrls = (ArrayList<String>) getIntent().getSerializableExtra("pictureUrls");

        pagerAdapter = new LoopImagePagerAdapter(this, pictureUrls, imageLoader,
                BrisaniaApplication.getDefaultOptions());
        viewPager.setAdapter(pagerAdapter);

        setupIndicators();
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
    }

    private void setPageListeners() {
        viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setOnTouchListener(new PhotoViewTouchListener(this));
    }

    private void setupIndicators() {
        if (pictureUrls.size() == 0) {
            startPosition = new AtomicInteger(0);
        } else {
            // The start is count × 100, a multiple of the count. With 3 pictures the pager opens
            // at item 300, and 300 % 3 == 0, which matches the dot at index 0 being lit.
            startPosition = new AtomicInteger((pictureUrls.size() * 100));
        }

        // Clearing first keeps a repeated call from adding a second row of dots.
        indicatorContainer.removeAllViews();
        indicators = new ImageView[pictureUrls.size()];

        for (int i = 0; i < pictureUrls.size(); i++) {
            // indicatorView is overwritten on each pass; the array keeps every dot.
            indicatorView = new ImageView(this);
            // The square size and horizontal padding are scaled through getAdjustment from the
            // base values 18 and 5.
            int hw = getAdjustment().calculateCurrentNormalSizeViaWidth(18);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(hw, hw);
            indicatorView.setLayoutParams(params);
            int padding = getAdjustment().calculateCurrentNormalSizeViaWidth(5);
            indicatorView.setPadding(padding, 0, padding, 0);
            indicators[i] = indicatorView;

            if (i == 0) {
                indicators[i].setImageDrawable(getResources().getDrawable(R.drawable.appwidget_radiobt_on));
            } else {
                indicators[i].setImageDrawable(getResources().getDrawable(R.drawable.appwidget_radiobt_off));
            }
            indicatorContainer.addView(indicators[i]);
        }

        // This runs after initData has set the adapter on the pager.
        viewPager.setCurrentItem(startPosition.get());
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_btn:
                BrisaniaPhotoViewActivity.this.finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initData uses views found by findViews, and setupIndicators needs
        // indicatorContainer.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pictures);
        findViews();
        initData();
        setListeners();
    }
}
