/*
 * Holds the caller's list by reference, not a copy, so changes to it show once the adapter's data
 * is marked changed. Each cell's picture comes from the given ImageLoader with the application's
 * default options.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.bean.ImageBean;
import com.brisania.fish.helper.BrisaniaHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The photo cells of a form: each bean's path (a photo, or the add-photo placeholder) as one
 * square image.
 */
public class PreviewImageAdapter extends BaseAdapter {

    private final Context context;
    private final List<ImageBean> images;
    private final ImageLoader imageLoader;

    public PreviewImageAdapter(Context context, List<ImageBean> images, ImageLoader imageLoader) {
        this.context = context;
        this.images = images;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id names a slot in the list, not a particular picture.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // Only a fresh view needs its scale type and size; a recycled one keeps them.
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, BrisaniaHelper.dipToPx(80)));
        }
        // Runs for recycled views too, so a reused cell loads the picture of its new position.
        imageLoader.displayImage(images.get(position).getPath(), imageView,
                BrisaniaApplication.getDefaultOptions());
        return imageView;
    }
}
