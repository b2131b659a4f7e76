/*
 * Implements the confirm action of the fishing screen's dialog and finishes
 * BrisaniaFishingActivity.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.ConfirmListener;

class FishingFinishListener implements ConfirmListener {
	final BrisaniaFishingActivity activity;

	FishingFinishListener(BrisaniaFishingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}
}
