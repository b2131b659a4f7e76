package com.brisania.fish.activity;

/**
 * Recomputes the selection total as checked images plus initialCount and writes it into the top
 * bar's done label.
 */
class ImagePickerCountUpdater implements CountRefresher {

	final ImagePickerActivity activity;

	ImagePickerCountUpdater(ImagePickerActivity activty) {
		this.activity = activty;
	}

	@Override
	public void refreshCount() {
		activity.selectedCount = activity.countChecked();
		activity.selectedCount += activity.initialCount;
		String rightButtonText = null;
		// A limit above 100 hides the counter; for example, 2 checked, 1 initial and a limit of 9
		// give "完成(3/9)".
		if (activity.limit > 100) {
			rightButtonText = "完成";
		} else {
			rightButtonText = "完成(" + activity.selectedCount + "/" + activity.limit
					+ ")";
		}
		activity.topView.setRightText(rightButtonText);
	}
}
