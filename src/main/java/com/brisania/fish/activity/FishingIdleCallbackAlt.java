/*
 * Cancel handler for another fishing-screen dialog; onCancel is empty, so dismissing that dialog
 * leaves the activity unchanged.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.CancelListener;

class FishingIdleCallbackAlt implements CancelListener {
	final BrisaniaFishingActivity activity;

	FishingIdleCallbackAlt(BrisaniaFishingActivity fishingActivity) {
		activity = fishingActivity;
	}

	@Override
	public void onCancel() {
	}
}
