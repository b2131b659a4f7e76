/*
 * Answers the four share-menu options of a group's video list. Each option uses the share title,
 * content, URL and image URL that VideoListResponseListener stored on the activity, then dismisses
 * the dialog. Options 1 and 4 both go to WeChat and differ only in the final argument, 1 or 0.
 */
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
		ShareHelper.shareWebpageToWx(activity.context, activity.shareTitle, activity.shareContent,
				activity.shareUrl, activity.shareImageUrl, false, 1);
		activity.dialog.dismiss();
	}

	@Override
	public void onOption2() {
		ShareHelper.shareWebpageToQQ(activity.context, activity.shareTitle, activity.shareContent,
				activity.shareUrl, activity.shareImageUrl, false);
		activity.dialog.dismiss();
	}

	@Override
	public void onOption3() {
		ShareHelper.shareWebpageToWeibo(activity.context, activity.shareTitle, activity.shareContent,
				activity.shareUrl, activity.shareImageUrl, false);
		activity.dialog.dismiss();
	}

	@Override
	public void onOption4() {
		ShareHelper.shareWebpageToWx(activity.context, activity.shareTitle, activity.shareContent,
				activity.shareUrl, activity.shareImageUrl, false, 0);
		activity.dialog.dismiss();
	}

}
