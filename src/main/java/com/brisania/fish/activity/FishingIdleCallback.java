/*
 * Cancel handler for a fishing-screen dialog; its onCancel is empty, so cancelling changes nothing
 * on the screen.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.CancelListener;

class FishingIdleCallback implements CancelListener {
	final BrisaniaFishingActivity activity;

	FishingIdleCallback(BrisaniaFishingActivity fishingActivity) {
		activity = fishingActivity;
	}

	@Override
	public void onCancel() {
	}
}
