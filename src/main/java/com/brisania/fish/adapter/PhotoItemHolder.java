/*
 * Holds the views of one photo cell for ImageListAdapter: a click container, the photo, and a mask
 * plus check icon that mark a picked image. The constructor makes the cell and the photo square.
 * bind loads the image through the owner's imageLoader and shows or hides the picked marks.
 * bindClick attaches an ImagePickClickListener for the given image.
 */
package com.brisania.fish.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.ImageEntity;

import org.xutils.common.util.DensityUtil;

class PhotoItemHolder {
	final ImageListAdapter owner;

	private RelativeLayout container;
	private ImageView photoView;
	private View maskView;
	private ImageView checkView;

	public PhotoItemHolder(ImageListAdapter imageListAdapter, View view) {
		this.owner = imageListAdapter;

		container = (RelativeLayout) view.findViewById(R.id.pitemContainer);
		photoView = (ImageView) view.findViewById(R.id.pitemPhoto);
		maskView = view.findViewById(R.id.pitemPickedMask);
		checkView = (ImageView) view.findViewById(R.id.pitemPickedCheck);
		
		// The side is a third of the screen width after subtracting 8dp, with integer division.
		// E.g. 1080 pixels at 3x density gives (1080 - 24) / 3 = 352.
		int width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(8)) / 3;
		// getLayoutParams returns null for a view that has no params, and the assignment below
		// would then throw. The view must arrive with params already set.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width;
		params.height = width;

		// The photo's params are changed in place to the same square side; no setLayoutParams call
		// follows.
		params = photoView.getLayoutParams();
		params.width = width;
		params.height = width;
	}

	/**
	 * display if picked
	 * 
	 * @param visible
	 *            if true, will show mark and check icon else hide them
	 */
	void setPickedVisible(boolean visible) {
		if (visible) {
			maskView.setVisibility(View.VISIBLE);
			checkView.setVisibility(View.VISIBLE);
		} else {
			maskView.setVisibility(View.GONE);
			checkView.setVisibility(View.GONE);
		}
	}

	public void bind(ImageEntity image) {
		owner.imageLoader.displayImage(image.getUrl(), photoView, BrisaniaApplication.getDefaultOptions());
		setPickedVisible(image.isPicked());
	}

	/**
	 * A new listener is created on each call, capturing this holder and the given image.
	 */
	public void bindClick(ImageEntity image) {
		container.setOnClickListener(new ImagePickClickListener(this,image));
	}
}
