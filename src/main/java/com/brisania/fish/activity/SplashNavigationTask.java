/*
 * Leaves the splash screen by opening MainActivity and finishing SplashActivity, so back does not
 * return to it.
 */
package com.brisania.fish.activity;

class SplashNavigationTask implements Runnable
{
	final SplashActivity activity;

	SplashNavigationTask(final SplashActivity splashactivity)
	{
		activity = splashactivity;
	}

	public void run()
	{
		activity.openActivity(MainActivity.class);
		activity.finish();
	}
}
