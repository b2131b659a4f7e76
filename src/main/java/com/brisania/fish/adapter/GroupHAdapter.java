/*
 * Card variant of GroupAdapter2: the count, item and id logic are inherited, and only getView
 * changes, inflating item_group_card and binding through GroupCardHolder.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisania.fish.R;
import com.brisania.fish.entity.GroupEntity;

import java.util.List;

/**
 * Horizontal adapter over video groups, one card per group.
 */
public class GroupHAdapter extends GroupAdapter2 {

    public GroupHAdapter(Context context, List<GroupEntity> groups) {
        super(context, groups);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupCardHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_card, parent, false);
            holder = new GroupCardHolder(this, convertView);
        } else {
            // Recycled views here come from this adapter's own cards, so their tag is expected to
            // be a GroupCardHolder.
            holder = (GroupCardHolder) convertView.getTag();
        }
        holder.bind(groups.get(position));
        return convertView;
    }

}
