/*
 * Drives an image-picking grid from an ImageGroup. Position 0 is drawn as a camera tile and every
 * later position as a local image thumbnail whose check view mirrors the image's isChecked flag.
 * Each image tile gets a GalleryItemClickListener that toggles selection, capped by maxCount
 * against the count reported by the SelectedCountProvider, and then asks the CountRefresher set
 * through setSelectListener to refresh. setImageGroup swaps the data and triggers a redraw.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.activity.CountRefresher;
import com.brisania.fish.activity.SelectedCountProvider;
import com.brisania.fish.bean.ImageBean;
import com.brisania.fish.data.ImageGroup;
import com.brisania.fish.widget.GalleryPickItem;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GalleryImageAdapter extends BaseAdapter {

    Context context;//上下文对象  
    private GridView gridView;
    ImageGroup imageGroup;
    //常量
    private final int TYPE_CAMERA = 0;
    private final int TYPE_IMAGE = 1;
    /**
     * Set through setSelectListener and called by GalleryItemClickListener after every accepted
     * click, so it must be set before any image tile can be tapped.
     */
    CountRefresher selectListener;
    SelectedCountProvider pickCallback;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    private Point thumbSize = new Point(0, 0);

    /**
     * Selection limit; GalleryItemClickListener refuses to check another image once the provider's
     * count equals this value.
     */
    int maxCount;

    public GalleryImageAdapter(Context context, GridView gridView, SelectedCountProvider pickCallback,
            int maxCount) {
        this.context = context;
        this.gridView = gridView;
        this.pickCallback = pickCallback;
        this.maxCount = maxCount;
    }

    public void setSelectListener(CountRefresher listener) {
        this.selectListener = listener;
    }

    public void setImageGroup(ImageGroup imageGroup) {
        this.imageGroup = imageGroup;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no group, or an empty one, the grid still shows one cell: the camera tile at
        // position 0.
        return (imageGroup == null || imageGroup.getImageCount() == 0) ?
                1 : imageGroup.getImageCount();
    }

    @Override
    public Object getItem(int position) {
        return imageGroup == null ? null : imageGroup.imageSets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, so the recycler only passes getView a convertView that last showed the
        // same kind of tile.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the camera tile, whether or not the group holds images.
        if (position == 0) {
            return TYPE_CAMERA;
        } else {
            return TYPE_IMAGE;
        }
    }

    //重写getView方法  
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        View view = null;
        GalleryItemHolder holder;

        // A new tile is a GalleryPickItem whose image and check views are cached in a holder kept
        // in the view's tag. A recycled tile reuses that holder without further lookups.
        if (convertView == null) {
            view = new GalleryPickItem(context);
            holder = new GalleryItemHolder();
            holder.image =
                    ((GalleryPickItem) view).getmImageView();

            holder.checkBox = ((GalleryPickItem) view).getmCheck();
            view.setTag(holder);
        } else {
            holder = (GalleryItemHolder) convertView.getTag();
            view = convertView;
        }

        switch (type) {
            case TYPE_CAMERA: {
                // 加载本地资源文件
                imageLoader.displayImage(
                        "drawable://" + R.drawable.gallery_camera_selector, holder.image,
                        BrisaniaApplication.getSampleOptions());

                // The camera tile is never selectable, so its check view is hidden.
                holder.checkBox.setVisibility(View.GONE);
                break;
            }
            case TYPE_IMAGE: {
                final ImageBean data = (ImageBean) getItem(position);
                holder.image.setTag(data.path);
                imageLoader.displayImage("file://" + data.path, holder.image,
                        BrisaniaApplication.getSampleOptions());

                // A new listener on every bind ties the click to this position's bean and holder,
                // replacing any listener left on a recycled tile.
                holder.image.setOnClickListener(new GalleryItemClickListener(this, data, holder));

                // Visibility is set in both branches so a recycled tile that showed a checked
                // image is reset.
                if (data.isChecked) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }
                break;
            }
        }

        ((GalleryPickItem) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return view;
    }
}
