/*
 * Shows at most four tags from a list of strings, one item_tag view each. The TagViewHolder is
 * kept in the view's tag so recycled views skip the lookup.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;

import java.util.List;

public class TagListAdapter extends BaseAdapter {

    private Context context;
    private List<String> tags;

    public TagListAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // Caps the count at 4, so with 6 tags only the first four appear and positions 4 and 5 are
        // never requested.
        return tags.size() <= 4 ? tags.size() : 4;
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
            holder = new TagViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }

        holder.bindTag(tags.get(position));
        return convertView;
    }
}
