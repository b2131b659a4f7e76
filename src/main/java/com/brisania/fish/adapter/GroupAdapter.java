/*
 * Lists GroupEntity labels, showing at most three until expanded is set and all of them after.
 * getCount alone enforces the cap, so while collapsed getView only sees the first three positions.
 * The adapter stores the GroupViewHolder as the row tag itself and rebinds it on each call.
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

public class GroupAdapter extends BaseAdapter {
	/**
	 * Package-private so GroupViewHolder can read colors through it.
	 */
	Context context;
	private List<GroupEntity> groups;
	private boolean expanded;

	public GroupAdapter(Context context, List<GroupEntity> groups) {
		this.context = context;
		this.groups = groups;
	}
	
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
	
	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public int getCount() {
		// Collapsed with 5 groups gives 3, collapsed with 2 gives 2, and expanded gives the full
		// size. The list must be refreshed after setExpanded for the new count to show.
		return expanded ? groups.size() : (groups.size() <= 3 ? groups.size()
				: 3);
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
		GroupViewHolder groupViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_group, parent, false);
			groupViewHolder = new GroupViewHolder(this, convertView);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}

		groupViewHolder.bind(groups.get(position));
		return convertView;
	}

}
