/*
 * Adapts a list of GroupEntity items to a grid, with one forum_grid_item view per group, bound
 * through GroupGridItemHolder.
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

public class GroupGridAdapter extends BaseAdapter {
    private Context context;
    private List<GroupEntity> groups;

    public GroupGridAdapter(Context context, List<GroupEntity> groups) {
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
        // Ids are simply positions, so they do not stay attached to a group when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupGridItemHolder groupHolder;
        // A new view gets a holder that stores itself as the view's tag in its own constructor. A
        // recycled view's tag is cast back, so nothing else may replace that tag, and every path
        // then rebinds the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_grid_item, parent,
                    false);
            groupHolder = new GroupGridItemHolder(this, convertView);
        } else {
            groupHolder = (GroupGridItemHolder) convertView.getTag();
        }
        groupHolder.bind(groups.get(position));
        return convertView;
    }
}
