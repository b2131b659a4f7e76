/*
 * Keeps PicDetailActivity's current position and its title text in step with the pager.
 */
package com.brisania.fish.activity;

import android.support.v4.view.ViewPager;

class PicDetailPageListener implements ViewPager.OnPageChangeListener {

	final PicDetailActivity activity;

	PicDetailPageListener(PicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
    	activity.position = position;
    	// The title is one-based over the total, e.g. page index 2 of 5 pictures shows 3/5.
    	activity.titleView.setText(String.format("%d/%d", activity.position + 1, activity.picUrls.size()));
	}
}
