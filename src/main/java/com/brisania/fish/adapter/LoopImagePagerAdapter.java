/*
 * Supplies an endless image pager. For a non-empty list getCount returns Integer.MAX_VALUE, and
 * instantiateItem wraps the position onto the list with a modulo. It then inflates
 * item_pager_image and loads the address, with "/400x400" appended, through the loader and options
 * passed to the constructor. A ProgressLoadingListener shows the page's spinner while loading and
 * hides it however the load ends.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brisania.fish.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LoopImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> images;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public LoopImagePagerAdapter(Context context, List<String> images,
            ImageLoader imageLoader, DisplayImageOptions options) {
        this.context = context;
        this.images = images;
        this.imageLoader = imageLoader;
        this.options = options;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Zero pages for an empty list means instantiateItem never runs, where the modulo would
        // divide by zero.
        return images.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Example: with 4 images, position 10 shows image 10 % 4 = 2, and a negative remainder
        // such as -1 becomes 3.
        int loopPosition = position % images.size();
        if (loopPosition < 0) {
            loopPosition = loopPosition + images.size();
        }
        View imageLayout = inflater.inflate(R.layout.item_pager_image,
                view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.progress_bar);

        // Every address gets the suffix, with no check for http, so an address X is requested as
        // X/400x400.
        String imgUrl = String.format("%s%s", images.get(loopPosition), "/400x400");
        imageLoader.displayImage(imgUrl, imageView, options,
                new ProgressLoadingListener(this, spinner));
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
