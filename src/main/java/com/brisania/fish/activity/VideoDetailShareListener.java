/*
 * Answers the four options of the video detail share menu. Each option passes the current video's
 * title, description, share URL and cover URL to a ShareHelper method and then dismisses the
 * activity's action dialog.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.MenuListener;
import com.brisania.fish.notify.ShareHelper;

class VideoDetailShareListener implements MenuListener {
	final VideoDetailActivity activity;
	VideoDetailShareListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Options 1 and 4 both call the WeChat helper and differ only in the last argument, 1 here and
	 * 0 in option 4.
	 */
	@Override
	public void onOption1() {
		ShareHelper.shareWebpageToWx(activity.context, activity.video.getTitle(),
				activity.video.getDescription(),
				activity.video.getShareUrl(), activity.video
						.getCoverUrl(), false, 1);
		// The dialog is dismissed only after the share call returns, so an exception thrown inside
		// ShareHelper would leave it open.
		activity.actionDialog.dismiss();
	}

	@Override
	public void onOption2() {
		ShareHelper.shareWebpageToQQ(activity.context, activity.video.getTitle(),
				activity.video.getDescription(),
				activity.video.getShareUrl(), activity.video
						.getCoverUrl(), false);
		activity.actionDialog.dismiss();
	}

	@Override
	public void onOption3() {
		ShareHelper.shareWebpageToWeibo(activity.context, activity.video.getTitle(),
				activity.video.getDescription(),
				activity.video.getShareUrl(), activity.video
						.getCoverUrl(), false);
		activity.actionDialog.dismiss();
	}

	@Override
	public void onOption4() {
		ShareHelper.shareWebpageToWx(activity.context, activity.video.getTitle(),
				activity.video.getDescription(),
				activity.video.getShareUrl(), activity.video
						.getCoverUrl(), false, 0);
		activity.actionDialog.dismiss();
	}

}
