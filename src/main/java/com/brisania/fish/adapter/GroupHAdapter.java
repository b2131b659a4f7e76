package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;
import com.brisania.fish.entity.GroupEntity;

import java.util.List;

/**
 * Horizontal adapter over video groups, one card per group.
 */
public class GroupHAdapter extends BaseAdapter {

    private List<GroupEntity> groups;

    private Context context;

    public GroupHAdapter(Context context, List<GroupEntity> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupCardHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_card, parent, false);
            holder = new GroupCardHolder(this, convertView);
        } else {
            holder = (GroupCardHolder) convertView.getTag();
        }
        holder.bind(groups.get(position));
        return convertView;
    }

}
