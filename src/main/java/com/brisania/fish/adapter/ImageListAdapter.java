/*
 * Feeds a grid of images. Each cell is inflated once and gets a PhotoItemHolder stored as its tag.
 * On every getView the holder receives the entity at that position through bind and then
 * bindClick. The adapter also keeps a type given at construction and a selected index with a
 * getter and setter.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;
import com.brisania.fish.entity.ImageEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 图片列表的适配器
 */
public class ImageListAdapter extends BaseAdapter {
    Context context;
    private List<ImageEntity> entities;
    ImageLoader imageLoader = ImageLoader.getInstance();
    int type;
    int selected;

    public ImageListAdapter(Context context, List<ImageEntity> entities, int type) {
        this.context = context;
        this.entities = entities;
        this.type = type;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * Position must be within the list; getItem delegates here.
     */
    public ImageEntity getEntity(int position) {
        return entities.get(position);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoItemHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false);
            holder = new PhotoItemHolder(this, convertView);
            // Tagging the cell lets a recycled view skip inflation and reach its holder again.
            convertView.setTag(holder);
        } else {
            holder = (PhotoItemHolder) convertView.getTag();
        }
        ImageEntity entity = entities.get(position);
        // Both calls run on every getView, so a recycled cell switches to the entity at its new
        // position.
        holder.bind(entity);
        holder.bindClick(entity);
        return convertView;
    }
}
