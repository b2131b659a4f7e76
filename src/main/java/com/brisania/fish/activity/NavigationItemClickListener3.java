/*
 * Switches the selected navigation tab in ReadActivity: the selection flag moves from the current
 * tab to the tapped one, the tab strip redraws and the reads for the new tab are requested.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.entity.Navigation;
import com.brisania.fish.util.ClickDebouncer;

import it.sephiroth.android.library.widget.AdapterView;

class NavigationItemClickListener3 implements AdapterView.OnItemClickListener {

	final ReadActivity activity;

	NavigationItemClickListener3(ReadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps are dropped when they come too quickly or while ReadActivity is not ready.
		if (ClickDebouncer.isRapidClick() || !this.activity.isReady) {
			return;
		}
		// pageCount is used as the index of the currently selected tab and must be a valid index
		// into navigations.
		Navigation lastNavigation = this.activity.navigations.get(this.activity.pageCount);
		lastNavigation.setIsSelected(false);
		Navigation navigation = this.activity.navigations.get(position);
		navigation.setIsSelected(true);
		this.activity.pageCount = position;
		this.activity.navigationAdapter.notifyDataSetChanged();
		this.activity.loadReads(navigation.getId());
	}
}
