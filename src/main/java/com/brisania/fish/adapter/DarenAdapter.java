/*
 * Shows a ranked list of daren entities in dalao_item rows. The holder is built from the inflated
 * view and tags itself. bind then receives the entity together with its one-based rank.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;
import com.brisania.fish.entity.DarenEntity;

import java.util.List;

public class DarenAdapter extends BaseAdapter{
    Context context;
    private List<DarenEntity> darens;

    public DarenAdapter(Context context,List<DarenEntity> darens){
        super();
        this.context = context;
        this.darens = darens;
    }

    @Override
    public int getCount() {
        return darens.size();
    }

    @Override
    public Object getItem(int position) {
        return darens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DarenViewHolder holder;

        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.dalao_item, parent,false);
            holder = new DarenViewHolder(this, convertView);
        } else {
            holder = (DarenViewHolder) convertView.getTag();
        }
        // Rank is the position plus one, so position 2 shows rank 3 with the blue badge.
        holder.bind(darens.get(position), position + 1);

        return convertView;
    }
}
