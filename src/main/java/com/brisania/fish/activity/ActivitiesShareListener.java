/*
 * Handles the four options of a post's share menu by reading context, post and actionDialog from
 * the ActivitiesDetailActivity it was given. Each option passes the post's title, content, share
 * url and cover to one ShareHelper method, then dismisses that dialog. These fields are read at
 * tap time, so they must be set before the menu can be opened.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.MenuListener;
import com.brisania.fish.notify.ShareHelper;

/**
 * Share menu of an activity post: each option sends its title, content, link and cover, then
 * closes the dialog.
 */
class ActivitiesShareListener implements MenuListener {

	final ActivitiesDetailActivity activity;

	ActivitiesShareListener(ActivitiesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOption1() {
		ShareHelper.shareWebpageToWx(activity.context, activity.post.getPostTitle(),
				activity.post.getPostContent(), activity.post.getShareUrl(),
				activity.post.getCoverUrl(), false, 1);
		activity.actionDialog.dismiss();
	}

	@Override
	public void onOption2() {
		ShareHelper.shareWebpageToQQ(activity.context, activity.post.getPostTitle(),
				activity.post.getPostContent(), activity.post.getShareUrl(),
				activity.post.getCoverUrl(), false);
		activity.actionDialog.dismiss();
	}

	@Override
	public void onOption3() {
		ShareHelper.shareWebpageToWeibo(activity.context, activity.post.getPostTitle(),
				activity.post.getPostContent(), activity.post.getShareUrl(),
				activity.post.getCoverUrl(), false);
		activity.actionDialog.dismiss();
	}

	@Override
	public void onOption4() {
		// Same call as option 1 except the last argument, which is 0 here and 1 there.
		ShareHelper.shareWebpageToWx(activity.context, activity.post.getPostTitle(),
				activity.post.getPostContent(), activity.post.getShareUrl(),
				activity.post.getCoverUrl(), false, 0);
		activity.actionDialog.dismiss();
	}
}
