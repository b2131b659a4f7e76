/*
 * Finishes ReleaseFishActivity when its back-click callback fires.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.BackClickListener;

class ReleaseFishFinishListener
	implements BackClickListener
{

	final ReleaseFishActivity activity;

	ReleaseFishFinishListener(ReleaseFishActivity releasefishactivity)
	{
		activity = releasefishactivity;
	}

	public void onBackClick()
	{
		activity.finish();
	}
}
