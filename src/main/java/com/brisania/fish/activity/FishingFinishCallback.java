/*
 * Confirm handler for a fishing-screen dialog; confirming calls finish, which closes
 * BrisaniaFishingActivity and returns to the previous screen.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.ConfirmListener;

class FishingFinishCallback implements ConfirmListener {
	final BrisaniaFishingActivity activity;

	FishingFinishCallback(BrisaniaFishingActivity fishingActivity) {
		activity = fishingActivity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}
}
