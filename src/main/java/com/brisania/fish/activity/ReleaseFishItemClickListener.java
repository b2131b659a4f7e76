/*
 * Forwards a tap in the it.sephiroth AdapterView to ReleaseFishActivity.selectNavigation with the
 * tapped position.
 */
package com.brisania.fish.activity;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

class ReleaseFishItemClickListener
	implements it.sephiroth.android.library.widget.AdapterView.OnItemClickListener
{

	final ReleaseFishActivity activity;

	ReleaseFishItemClickListener(ReleaseFishActivity releasefishactivity)
	{
		activity = releasefishactivity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		// The row id and view are not used.
		activity.selectNavigation(i);
	}
}
