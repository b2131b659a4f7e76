/*
 * Feeds a ViewPager a banner strip that seems endless: it reports a huge page count and maps each
 * page back onto the URL list with a modulo. Each page is inflated from item_banner and its image
 * is loaded through the shared ImageLoader. The inflated view itself serves as the page key for
 * isViewFromObject and destroyItem.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brisania.fish.R;
import com.brisania.fish.helper.BrisaniaHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import android.support.v4.view.PagerAdapter;

public class BannerPagerAdapter extends PagerAdapter {

    private List<String> urls;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private LayoutInflater inflater;
    private Context context;

    public BannerPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
        this.imageLoader = ImageLoader.getInstance();
        options = BrisaniaHelper.getBannerOptions();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages, which also keeps instantiateItem from taking a modulo by
        // zero.
        return this.urls.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // With three URLs, page 7 maps to 7 % 3 = 1. The correction below lifts a negative
        // remainder back into range.
        int realPosition = position % this.urls.size();
        if (realPosition < 0) {
            realPosition += this.urls.size();
        }

        View imageLayout = inflater.inflate(R.layout.item_banner, view, false);
        ImageView imageView = (ImageView) imageLayout
                .findViewById(R.id.banner_item);

        String url = this.urls.get(realPosition);
        // The "/640x318" suffix is appended to every banner URL before loading.
        imageLoader.displayImage(url + "/640x318", imageView, options);
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

}
