/*
 * Keeps ImageDetailActivity in step with the swiped page. It updates currentPosition and
 * currentImage and shows a page counter that starts at one.
 */
package com.brisania.fish.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class ImageDetailPageListener implements OnPageChangeListener {

	final ImageDetailActivity activity;

	ImageDetailPageListener(ImageDetailActivity activty) {
		this.activity = activty;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPosition = position;
		// The position starts at zero, so the third of five images shows "3/5".
		activity.pageIndicator.setText(String.format("%s/%s",
				activity.currentPosition + 1, activity.imageEntities.size()));
		activity.currentImage = activity.imageEntities
				.get(activity.currentPosition);
		// In mode 1, the action button toggles the pick: it reads "取消" when the current image is
		// already picked and "选择" otherwise.
		if (activity.mode == 1) {
			if (activity.currentImage.isPicked()) {
				activity.actionButton.setText("取消");
			} else {
				activity.actionButton.setText("选择");
			}
		}
	}
}
