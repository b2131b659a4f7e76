/*
 * Backs a list view with DiaryFavorsEntity rows, one inflated item_favor view per row showing the
 * favouring user's avatar. getView reuses recycled views through the FavorViewHolder stored in
 * each view's tag, and that holder's constructor is what stores the tag.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;
import com.brisania.fish.entity.DiaryFavorsEntity;

import java.util.List;

public class FavorAdapter extends BaseAdapter {

    private Context context;
    private List<DiaryFavorsEntity> favors;

    public FavorAdapter(Context context, List<DiaryFavorsEntity> favors) {
        this.context = context;
        this.favors = favors;
    }

    @Override
    public int getCount() {
        return favors.size();
    }

    @Override
    public Object getItem(int position) {
        return favors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavorViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_favor, parent, false);
            holder = new FavorViewHolder(this, convertView);
        } else {
            holder = (FavorViewHolder) convertView.getTag();
        }

        holder.bind(favors.get(position));
        return convertView;
    }
}
