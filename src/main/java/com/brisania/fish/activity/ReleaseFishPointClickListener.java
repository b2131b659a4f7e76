/*
 * Opens BrisaniaPositionDetailActivity for the tapped fish point, passing its id as "pid" and
 * "release" as "from".
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReleaseFishPointClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	final ReleaseFishActivity activity;

	ReleaseFishPointClickListener(ReleaseFishActivity releasefishactivity)
	{
		activity = releasefishactivity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		Intent intent = new Intent(activity.context, BrisaniaPositionDetailActivity.class);
		// The position indexes fishPoints directly, so list positions must line up with list
		// indexes; a header row would shift them.
		intent.putExtra("pid", activity.fishPoints.get(i).getId());
		intent.putExtra("from", "release");
		activity.startActivity(intent);
	}
}
