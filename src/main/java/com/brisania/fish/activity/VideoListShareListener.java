package com.brisania.fish.activity;

import com.brisania.fish.dialog.MenuListener;
import com.brisania.fish.notify.ShareHelper;

class VideoListShareListener implements MenuListener {
	final VideoListActivity activity;
	VideoListShareListener(VideoListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onOption1() {
		ShareHelper.shareWithScene(activity.context, activity.shareTitle, activity.shareContent,
				activity.shareUrl, activity.shareImageUrl, false, 1);
		activity.dialog.dismiss();
	}

	@Override
	public void onOption2() {
		ShareHelper.share(activity.context, activity.shareTitle, activity.shareContent,
				activity.shareUrl, activity.shareImageUrl, false);
		activity.dialog.dismiss();
	}

	@Override
	public void onOption3() {
		ShareHelper.shareSecondary(activity.context, activity.shareTitle, activity.shareContent,
				activity.shareUrl, activity.shareImageUrl, false);
		activity.dialog.dismiss();
	}

	@Override
	public void onOption4() {
		ShareHelper.shareWithScene(activity.context, activity.shareTitle, activity.shareContent,
				activity.shareUrl, activity.shareImageUrl, false, 0);
		activity.dialog.dismiss();
	}

}
