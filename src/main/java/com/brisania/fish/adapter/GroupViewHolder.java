/*
 * Binds one group label, swapping background and text color by the group's selected flag. Selected
 * shows white text on the selected background; otherwise top-bar blue text on the plain one.
 * Colors are read through the owning GroupAdapter's context.
 */
package com.brisania.fish.adapter;

import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.GroupEntity;

class GroupViewHolder {
	private TextView label;
	final GroupAdapter adapter;

	public GroupViewHolder(GroupAdapter adapter, View view) {
		this.adapter = adapter;
		label = (TextView) view.findViewById(R.id.tv_group_label);
	}

	public void bind(GroupEntity group) {
		label.setText(group.getGroupName());
		if (group.isSelected()) {
			label.setBackgroundResource(R.drawable.bg_group_label_selected);
			label.setTextColor(adapter.context.getResources().getColor(
					R.color.white));
		} else {
			label.setBackgroundResource(R.drawable.bg_group_label);
			label.setTextColor(adapter.context.getResources().getColor(
					R.color.top_bar_blue));
		}
	}

}
