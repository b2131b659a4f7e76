/*
 * Cancel handler for a fishing-screen dialog; onCancel does nothing, so cancelling leaves the
 * screen as it is.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.CancelListener;

class FishingEmptyCallback implements CancelListener {
	final BrisaniaFishingActivity activity;

	FishingEmptyCallback(BrisaniaFishingActivity fishingActivity) {
		activity = fishingActivity;
	}

	@Override
	public void onCancel() {
	}
}
