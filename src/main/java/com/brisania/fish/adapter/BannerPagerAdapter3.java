/*
 * Feeds a ViewPager with banner pages that loop endlessly over a list of advertisements. getCount
 * reports Integer.MAX_VALUE for a non-empty list. instantiateItem maps each pager position back
 * onto the list by remainder, inflates an image page, loads its cover and attaches a
 * BannerClickListener that uses this adapter's context.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.AdvertiseView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BannerPagerAdapter3 extends PagerAdapter {
    /**
     * Package-visible so BannerClickListener can start activities from it.
     */
    Context context;
    private List<AdvertiseView> advertises;
    private LayoutInflater inflater;

    private ImageLoader imageLoader;

    public BannerPagerAdapter3(Context context, List<AdvertiseView> advertises) {
        this.context = context;
        this.advertises = advertises;
        this.imageLoader = ImageLoader.getInstance();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // An empty list reports 0 pages, which also keeps instantiateItem from taking a remainder
        // by zero.
        return advertises.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 ads, position 7 maps to 7 % 3 = 1. The fix-up below only matters if a position
        // below zero were passed, since Java's % keeps the sign of the left operand.
        int realIx = position % advertises.size();
        if (realIx < 0) {
            realIx += advertises.size();
        }

        View view = inflater.inflate(R.layout.ad_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.thumbView);

        final AdvertiseView advertise = advertises.get(realIx);

        imageView.setOnClickListener(new BannerClickListener(BannerPagerAdapter3.this, advertise));

        // Cover URLs containing "http" get "/700x700" appended; others are loaded unchanged.
        if (advertise.getCoverUrl().contains("http")) {
            imageLoader.displayImage(String.format("%s%s", advertise.getCoverUrl(), "/700x700"),
                    imageView, BrisaniaApplication.getPlaceholderOptions());
        } else {
            imageLoader.displayImage(advertise.getCoverUrl(), imageView,
                    BrisaniaApplication.getPlaceholderOptions());
        }

        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

}
