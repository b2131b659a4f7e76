/*
 * Keeps the two-tab give-record screen's indicator and tab colours in step with its ViewPager.
 * Scrolling slides the indicator across half-screen slots measured from currentTab. Selecting a
 * page colours its tab dark orange and the other tab gray.
 */
package com.brisania.fish.activity;

import android.support.v4.view.ViewPager;

import com.brisania.fish.R;

class GiveRecordPageChangeListener implements ViewPager.OnPageChangeListener {
	final BrisaniaGiveRecordActivity activity;

	GiveRecordPageChangeListener(BrisaniaGiveRecordActivity giveRecord) {
		activity = giveRecord;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Scrolling out of tab 0 moves the indicator right by the scroll fraction of half the
		// screen; width 1080 with offset 0.5 gives leftMargin 270.
		if (activity.currentTab == 0 && position == 0) {
			activity.indicatorParams.leftMargin = (int) (positionOffset * ((double) activity.screenWidth * 1 / 2) + activity.currentTab * (activity.screenWidth / 2));
		} else if (activity.currentTab == 1 && position == 0) {
			activity.indicatorParams.leftMargin = (int) (-(1 - positionOffset) * ((double) activity.screenWidth * 1 / 2) + activity.currentTab
					* (activity.screenWidth / 2));
		} 

		activity.tabIndicator.setLayoutParams(activity.indicatorParams);
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			activity.tabMeButton.setTextColor(activity.getResources().getColor(R.color.dark_orange));
			activity.tabMyButton.setTextColor(activity.getResources().getColor(R.color.gray));

			break;
		case 1:
			activity.tabMeButton.setTextColor(activity.getResources().getColor(R.color.gray));
			activity.tabMyButton.setTextColor(activity.getResources().getColor(R.color.dark_orange));
			break;
		}
		// currentTab is stored after the colours change, so the next onPageScrolled measures from
		// the newly selected tab.
		activity.currentTab = position;
	}

}
