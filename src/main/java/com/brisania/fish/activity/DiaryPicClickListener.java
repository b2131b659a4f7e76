/*
 * Opens the full-screen picture viewer for a diary's pictures. The list given at construction is
 * passed as "pics", and the tapped index is passed as "position" so the viewer starts on that
 * picture.
 */
package com.brisania.fish.activity;

import android.content.Intent;

import com.brisania.fish.view.ProgressListener;

import java.util.ArrayList;

class DiaryPicClickListener implements ProgressListener {
	final BrisaniaDiaryDetailActivity activity;
	final ArrayList<String> pictures;

	DiaryPicClickListener(BrisaniaDiaryDetailActivity activity,
			ArrayList<String> pictures) {
		this.activity = activity;
		this.pictures = pictures;
	}

	@Override
	public void onProgressChanged(int position) {
		// The intent is started through activity.context rather than the activity, so the viewer
		// opens as a normal start and no result is returned.
		Intent intent = new Intent(activity.context, PicDetailActivity.class);
		intent.putExtra("pics", pictures);
		intent.putExtra("position", position);
		activity.context.startActivity(intent);
	}
}
