/*
 * Single-selection handler for the group list on the publish screen: the tapped group becomes the
 * activity's selected group, its name is shown, and the adapter redraws.
 */
package com.brisania.fish.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.GroupEntity;

class PublishGroupItemClickListener implements AdapterView.OnItemClickListener {
    final BrisaniaPublishActivity activity;

    PublishGroupItemClickListener(final BrisaniaPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Row 0 is not a group, and the remaining rows are shifted by one: position 3 selects
        // groups.get(2).
        if (position < 1) {
            return;
        }
        // 更新当前选择状态
        for (final GroupEntity group : activity.groups) {
            // Clearing every flag before marking the new one keeps at most one group selected.
            group.setSelected(false);
        }
        activity.selectedGroup = activity.groups.get(position - 1);
        activity.selectedGroup.setSelected(true);
        activity.groupNameView.setText(activity.selectedGroup.getGroupName());
        activity.adapter.notifyDataSetChanged();
    }
}
