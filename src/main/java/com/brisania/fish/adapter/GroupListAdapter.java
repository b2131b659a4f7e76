/*
 * Adapts a list of GroupEntity items to forum_group_item rows, each bound through GroupItemHolder.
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

public class GroupListAdapter extends BaseAdapter {
    /**
     * Package-visible because GroupItemHolder builds its TagAdapter with it.
     */
    Context context;
    private List<GroupEntity> groups;

    public GroupListAdapter(Context context, List<GroupEntity> groups) {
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
        GroupItemHolder groupItemHolder;
        // New rows get a holder that tags the view in its own constructor, and recycled rows read
        // that holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_group_item, parent,
                    false);
            groupItemHolder = new GroupItemHolder(this, convertView);
        } else {
            groupItemHolder = (GroupItemHolder) convertView.getTag();
        }
        // Binding runs on both paths, so a recycled row shows the group now at this position.
        groupItemHolder.bind(groups.get(position));
        return convertView;
    }
}
