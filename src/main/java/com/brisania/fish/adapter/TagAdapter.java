/*
 * Shows at most four tag images in an adapter view. One layout is inflated per new view, and
 * TagViewHolder2 loads each tag's image.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;
import com.brisania.fish.entity.TagEntity;

import java.util.List;

public class TagAdapter extends BaseAdapter {

    private List<TagEntity> tagList;

    private Context context;

    public TagAdapter(Context context, List<TagEntity> tagList) {
        this.context = context;
        this.tagList = tagList;
    }

    @Override
    public int getCount() {
        // Caps the row count at four: seven tags give 4 rows and two tags give 2, so later tags
        // are never requested by position.
        return tagList.size() <= 4 ? tagList.size() : 4;
    }

    @Override
    public Object getItem(int position) {
        return tagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder2 holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_tag, parent, false);
            holder = new TagViewHolder2(convertView);
            // TagViewHolder2 does not tag its own view, so the adapter does it here to allow reuse
            // below.
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder2) convertView.getTag();
        }
        holder.bind(tagList.get(position));
        return convertView;
    }

}
