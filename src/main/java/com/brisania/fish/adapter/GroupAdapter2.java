/*
 * Adapter over a list of GroupEntity that inflates item_group_row rows and binds each one through
 * a GroupViewHolder2. The list and context are package-visible so GroupHAdapter can reuse them
 * with a different row.
 */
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
 * Adapter over video groups, one row per group with its viewer count.
 */
public class GroupAdapter2 extends BaseAdapter {

    final List<GroupEntity> groups;

    final Context context;

    public GroupAdapter2(Context context, List<GroupEntity> groups) {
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
        GroupViewHolder2 holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_row, parent, false);
            // A new holder is made only with a new row; the cast in the else branch expects that
            // holder to be the row's tag.
            holder = new GroupViewHolder2(this, convertView);
        } else {
            holder = (GroupViewHolder2) convertView.getTag();
        }
        // bind runs for every position, so a reused row shows the current group.
        holder.bind(groups.get(position));
        return convertView;
    }

}
