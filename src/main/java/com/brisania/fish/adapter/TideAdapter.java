/*
 * Lists up to four tide entries, each row showing a time and an info text. TideViewHolder reads
 * each entry back by position from the package-visible tideList.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;
import com.brisania.fish.entity.TideInfoEntity;

import java.util.List;

public class TideAdapter extends BaseAdapter {

    List<TideInfoEntity> tideList;

    private Context context;

    public TideAdapter(Context context, List<TideInfoEntity> tideList) {
        this.context = context;
        this.tideList = tideList;
    }

    @Override
    public int getCount() {
        // Never more than four rows: a list of six yields 4, and a list of three yields 3.
        return tideList.size() <= 4 ? tideList.size() : 4;
    }

    @Override
    public Object getItem(int position) {
        return tideList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TideViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tide_5, parent, false);
            holder = new TideViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (TideViewHolder) convertView.getTag();
        }
        // Only the position is passed; the holder looks up the entity itself in tideList.
        holder.bind(position);
        return convertView;
    }

}
