/*
 * Handles the four share menu options of ReadDetailActivity. Each sends the current post's title,
 * content, share URL and cover URL through ShareHelper and then dismisses the action dialog.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.MenuListener;
import com.brisania.fish.notify.ShareHelper;

class ShareDialogListener implements MenuListener {

	final ReadDetailActivity activity;

	ShareDialogListener(ReadDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onOption1() {
		// Options 1 and 4 both call shareWebpageToWx and differ only in the last argument: 1 here,
		// 0 in option 4.
		ShareHelper.shareWebpageToWx(this.activity.context, this.activity.postInfo.getPostTitle(),
				this.activity.postInfo.getPostContent(), this.activity.postInfo.getShareUrl(),
				this.activity.postInfo.getCoverUrl(), false, 1);
		this.activity.actionDialog.dismiss();
	}

	@Override
	public void onOption2() {
		// Option 2 uses shareWebpageToQQ and option 3 uses shareWebpageToWeibo, and neither takes
		// that extra argument.
		ShareHelper.shareWebpageToQQ(this.activity.context, this.activity.postInfo.getPostTitle(),
				this.activity.postInfo.getPostContent(), this.activity.postInfo.getShareUrl(),
				this.activity.postInfo.getCoverUrl(), false);
		this.activity.actionDialog.dismiss();
	}

	@Override
	public void onOption3() {
		ShareHelper.shareWebpageToWeibo(this.activity.context, this.activity.postInfo.getPostTitle(),
				this.activity.postInfo.getPostContent(), this.activity.postInfo.getShareUrl(),
				this.activity.postInfo.getCoverUrl(), false);
		this.activity.actionDialog.dismiss();
	}

	@Override
	public void onOption4() {
		// Every option reads postInfo directly, so it must be loaded before the dialog is used.
		ShareHelper.shareWebpageToWx(this.activity.context, this.activity.postInfo.getPostTitle(),
				this.activity.postInfo.getPostContent(), this.activity.postInfo.getShareUrl(),
				this.activity.postInfo.getCoverUrl(), false, 0);
		this.activity.actionDialog.dismiss();
	}
}
