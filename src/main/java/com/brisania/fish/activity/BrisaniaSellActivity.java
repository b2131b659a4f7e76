/*
 * Sets up a two-page ViewPager of sale fragments with tab labels that jump straight to a page, and
 * sizes the cursor under the labels to one tab. Page changes are reported to a
 * SellPageChangeListener that holds this activity. The cursor, its layout params, screenWidth and
 * tabIndex are package-private, so that listener can reach them. onCreate finds every view before
 * any listener is attached.
 */
package com.brisania.fish.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.FragmentListAdapter;
import com.brisania.fish.fragment.BrisaniaSellAllFragment;
import com.brisania.fish.fragment.BrisaniaSellHotFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Flash sale pager: the hot goods (page 0) and all goods (page 1), with a cursor under the tab
 * labels that follows the swipe.
 */
public class BrisaniaSellActivity extends BrisaniaBaseActivity implements View.OnClickListener {

    TextView hotTabLabel;
    TextView allTabLabel;
    ImageView cursorImage;
    LinearLayout.LayoutParams cursorParams;
    int screenWidth;
    int tabIndex;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell);
        hotTabLabel = (TextView) findViewById(R.id.tv_sell_hot);
        allTabLabel = (TextView) findViewById(R.id.tv_sell_all);
        cursorImage = (ImageView) findViewById(R.id.iv_sell_cursor);
        pager = (ViewPager) findViewById(R.id.vp_sell);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        cursorParams = (LinearLayout.LayoutParams) cursorImage.getLayoutParams();
        // Two tabs share the width, so the cursor is half of it: a 1080-pixel screen gives a
        // 540-pixel cursor.
        cursorParams.width = screenWidth / 2;
        cursorImage.setLayoutParams(cursorParams);

        // List order fixes the page numbers that the tab clicks below use: the hot fragment is 0
        // and the all fragment is 1.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new BrisaniaSellHotFragment());
        fragments.add(new BrisaniaSellAllFragment());
        pager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        pager.addOnPageChangeListener(new SellPageChangeListener(this));

        findViewById(R.id.tv_back).setOnClickListener(this);
        hotTabLabel.setOnClickListener(this);
        allTabLabel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back label closes the screen, and any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_sell_hot:
                pager.setCurrentItem(0);
                break;
            case R.id.tv_sell_all:
                pager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
