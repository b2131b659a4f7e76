package com.brisania.fish.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo banner at the top of a detail screen: a pager over the adapter's pages.
 */
public class BannerView extends ViewPager {

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the adapter's pages from the first one; count is the number of photos behind them.
     */
    public void setData(Context context, int count, PagerAdapter adapter) {
        setAdapter(adapter);
    }
}
