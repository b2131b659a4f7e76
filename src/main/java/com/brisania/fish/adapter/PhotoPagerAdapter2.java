/*
 * Shows a full-screen photo viewer for a list of image addresses, one page per entry.
 * instantiateItem inflates item_gallery, sizes the photo view to the screen and loads the image
 * through the shared ImageLoader. A PhotoAttacher is bound to the photo view, and
 * PhotoPagerLoadListener drives a rotating indicator during the load. A remote address missing
 * from the disk cache is first loaded as a 400x400 variant, with a retry view shown. Its
 * RetryLoadClickListener calls loadImageWithPlaceholder with the full address, keeping the current
 * picture as the loading placeholder.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.photoview.PhotoAttacher;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class PhotoPagerAdapter2 extends PagerAdapter {

    private Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shared by all pages and replaced on every instantiateItem. The load listeners read it when a
     * load starts, so all pages animate with the most recently created instance.
     */
    RotateAnimation rotateAnimation;

    /**
     * Read directly by RetryLoadClickListener to get the full address for its page.
     */
    List<String> images;

    public PhotoPagerAdapter2(Context context, List<String> imageList) {
        this.context = context;
        this.images = imageList;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_gallery, container, false);
        ImageView photoView = (ImageView) itemView.findViewById(R.id.gallery_photoview);
        final ImageView thumbView = (ImageView) itemView.findViewById(R.id.gallery_progress);
        final TextView retryView = (TextView) itemView.findViewById(R.id.gallery_error_content);

        // One full turn around the view's centre at constant speed, one second per turn, repeating
        // until a listener calls clearAnimation.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1 * 1000);//设置动画持续时间

        // Writes the screen size into the photo view's existing layout params, which take effect
        // when the page is laid out after addView.
        ViewGroup.LayoutParams params = photoView.getLayoutParams();
        params.width = DensityUtil.getScreenWidth();
        params.height = DensityUtil.getScreenHeight();

        String url = images.get(position);
        // An address containing "http" is checked against the loader's disk cache. A cached file
        // loads directly with the retry view hidden. Otherwise the retry view is shown and the
        // smaller variant is requested, so an address X becomes X/400x400.
        if (images.get(position).contains("http")) {
            File file = imageLoader.getDiskCache().get(url);
            if (file != null && file.exists() && file.isFile()) {
                retryView.setVisibility(View.GONE);
            } else {
                retryView.setVisibility(View.VISIBLE);
                retryView.setOnClickListener(new RetryLoadClickListener(this, retryView,
                        position, photoView, thumbView));
                url = String.format("%s/400x400", url);
            }
        } else {
            url = images.get(position);
        }

        loadImage(url, photoView, thumbView);

        container.addView(itemView, 0);
        // The page view itself is returned as the key object that isViewFromObject compares and
        // destroyItem removes.
        return itemView;
    }

    private void loadImage(String url, final ImageView photoView, final ImageView thumbView) {
        // A new PhotoAttacher per load is handed to the listener, which calls update on it once
        // the image has loaded or failed.
        final PhotoAttacher photoHelper = new PhotoAttacher(photoView);
        imageLoader.displayImage(url, photoView, BrisaniaApplication.getLoadingOptions(),
                new PhotoPagerLoadListener(this, thumbView, photoHelper));

    }

    final void loadImageWithPlaceholder(String url, final ImageView photoView,
            final ImageView thumbView, Drawable placeholder) {
        final PhotoAttacher photoHelper = new PhotoAttacher(photoView);
        // Options are built on each call: default_holder for an empty or failed address, the given
        // placeholder while loading, and a view reset before loading. It also sets exact scaling,
        // honoured EXIF data, disk caching without memory caching, and RGB_565 bitmaps.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_holder)
                .showImageOnFail(R.drawable.default_holder).showImageOnLoading(placeholder)
                .resetViewBeforeLoading(true).imageScaleType(ImageScaleType.EXACTLY).considerExifParams(true)
                .cacheOnDisk(true).cacheInMemory(false).bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader.displayImage(url, photoView, options, new PhotoFirstLoadListener(this, thumbView, photoHelper));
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
    public Parcelable saveState() {
        // Returning null means the adapter keeps no state across the pager's save and restore.
        return null;
    }
}
