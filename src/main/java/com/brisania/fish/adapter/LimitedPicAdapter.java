package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;

import java.util.List;

/**
 * Shows at most four pictures from the URL list, with no copy of the list made.
 */
public class LimitedPicAdapter extends BaseAdapter {

    private Context context;
    private List<String> urls;

    public LimitedPicAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // Caps the count at four; for example, 7 URLs give 4 cells and 2 URLs give 2.
        return this.urls.size() <= 4 ? this.urls.size() : 4;
    }

    @Override
    public Object getItem(int position) {
        // Positions stay below four because of the cap in getCount, so later URLs are never
        // requested.
        return this.urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder tags the row itself in its constructor, so getTag returns it on reuse.
        LimitedPicViewHolder holder; // our view holder we created
        if (convertView == null) {
            // inflate the layout
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_limited_pic, parent, false);
            // well set up the ViewHolder
            holder = new LimitedPicViewHolder(this, convertView);
        } else {
            // we've just avoided calling findViewById() on resource every time
            // just use the viewHolder
            holder = (LimitedPicViewHolder) convertView.getTag();
        }
        // properly set their values etc.
        holder.showImage(this.urls.get(position));
        return convertView;
    }

}
