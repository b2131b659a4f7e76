/*
 * When the done action is clicked, opens CityListActivity for a result under request code 237.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.DoneClickListener;

class ReleaseFishCityListener
	implements DoneClickListener
{

	final ReleaseFishActivity activity;

	ReleaseFishCityListener(ReleaseFishActivity releasefishactivity)
	{
		activity = releasefishactivity;
	}

	public void onDoneClick()
	{
		activity.openActivityForResult(CityListActivity.class, 237);
	}
}
