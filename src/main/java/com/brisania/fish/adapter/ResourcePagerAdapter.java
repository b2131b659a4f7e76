/*
 * Pages through a fixed array of drawable resource ids, one page per id. Each page is a TextView
 * created in code with the resource as its background.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ResourcePagerAdapter extends PagerAdapter {
    private Context context;
    private int[] resourceIds = new int[0];

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public ResourcePagerAdapter(Context context, int[] resourceIds) {
        this.context = context;
        this.resourceIds = resourceIds;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((TextView) object);
    }

    @Override
    public int getCount() {
        // A null array counts as zero pages. The array passed to the constructor is kept by
        // reference.
        return resourceIds == null ? 0 : resourceIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page is added at index 0 and returned as its own key, and isViewFromObject and
        // destroyItem both treat that key as the same TextView.
        TextView img = new TextView(context);
        img.setBackgroundResource(this.resourceIds[position]);
        ((ViewPager) container).addView(img, 0);
        return img;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((TextView) object);
    }
}
