/*
 * Pages through images at full screen. Each page inflates a photo layout, sizes its image view to
 * the screen, and attaches a new PhotoAttacher. It then starts loading the image URL with a
 * PhotoLoadingListener that updates the attacher on completion or failure. The page view itself is
 * the page key, added to and removed from the container.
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
import com.brisania.fish.entity.ImageEntity;
import com.brisania.fish.photoview.PhotoAttacher;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class PhotoPagerAdapter extends PagerAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private Context context;

    private List<ImageEntity> images;

    public PhotoPagerAdapter(Context context, List<ImageEntity> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so a key matches only its own view.
        return view.equals(object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.photo_pager, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_photo);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The image view gets the full screen width and height in pixels before the page is added.
        params.width = DensityUtil.getScreenWidth();
        params.height = DensityUtil.getScreenHeight();
        // A new attacher is made for each page, and the listener keeps it so the load callback can
        // update it.
        final PhotoAttacher photoHelper = new PhotoAttacher(imageView);
        String url = images.get(position).getUrl();
        imageLoader.displayImage(url, imageView, BrisaniaApplication.getLoadingOptions(), new PhotoLoadingListener(this, photoHelper));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so it is removed from the container directly.
        container.removeView((View) object);
    }
}
