/*
 * Supplies an endless image banner to a ViewPager from a list of image addresses. For any
 * non-empty list getCount reports a huge page count so swiping never reaches an end.
 * instantiateItem folds each pager position back onto the list with a modulo, inflates one image
 * page, has the shared ImageLoader fill it, and adds it to the container. The inflated page view
 * is itself the key object: isViewFromObject compares against it and destroyItem removes it.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brisania.fish.R;
import com.brisania.fish.helper.BrisaniaHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BannerPagerAdapter2 extends PagerAdapter {

    private Context context;
    private List<String> images;
    private LayoutInflater inflater;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;

    public BannerPagerAdapter2(Context context, List<String> images) {
        this.context = context;
        this.images = images;
        this.imageLoader = ImageLoader.getInstance();
        this.options = BrisaniaHelper.getBannerOptions();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages, so instantiateItem is never reached, where position % 0
        // would throw ArithmeticException.
        return images.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Wraps the pager position onto the list, e.g. with 3 images position 7 gives 7 % 3 = 1;
        // the check below turns a negative remainder such as -1 into -1 + 3 = 2.
        int loopPosition = position % images.size();
        if (loopPosition < 0) {
            loopPosition = loopPosition + images.size();
        }
        View imageLayout = inflater.inflate(R.layout.item_pager_hompagerecommend_image,
                container, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        String imgUrl = images.get(loopPosition);
        // An address containing "http" gets "/600x600" appended, so an address X is requested as
        // X/600x600; any other address is loaded as it is.
        if (imgUrl.contains("http")) {
            imageLoader.displayImage(String.format("%s%s", images.get(loopPosition), "/600x600"),
                    imageView, options);
        } else {
            imageLoader.displayImage(images.get(loopPosition), imageView, options);
        }

        container.addView(imageLayout, 0);
        return imageLayout;
    }
}
