/*
 * Switches the selected navigation tab in ActivitiesActivity. After debouncing the click, it moves
 * the selected flag from the old index to the clicked position, redraws the tab adapter and
 * reloads content for the new tab's id.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.entity.Navigation;
import com.brisania.fish.util.ClickDebouncer;

import it.sephiroth.android.library.widget.AdapterView;

class NavigationItemClickListener implements AdapterView.OnItemClickListener {

    final ActivitiesActivity activity;
    NavigationItemClickListener(ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ClickDebouncer.isRapidClick()) {

            // Clicks are ignored unless the activity's loading flag is true.
            if (!activity.loading) return;

            // The old selectedNavigation must still index a valid entry, and its flag is cleared
            // before the clicked entry is flagged.
            activity.navigations.get(activity.selectedNavigation).setIsSelected(false);

            Navigation navigation = activity.navigations.get(position);
            navigation.setIsSelected(true);

            activity.selectedNavigation = position;
            activity.navigationAdapter.notifyDataSetChanged();

            activity.reload(navigation.getId());
        }
    }
}
