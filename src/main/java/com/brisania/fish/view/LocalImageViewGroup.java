package com.brisania.fish.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brisania.fish.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Image grid of local file paths, optionally ending with an add-icon entry while below maxCount.
 */
public class LocalImageViewGroup extends ImageViewGroup {

	private boolean iconEnabled = false;
	private boolean isFull = false;

	private List<String> imagePaths = new ArrayList<String>();

	public LocalImageViewGroup(Context context) {
		super(context);
	}

	public LocalImageViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LocalImageViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Out-of-range indexes are ignored. When icons are enabled and not full the trailing icon is
	 * removed first so index still points at an image; an icon is re-added afterwards only when
	 * icons are enabled.
	 */
	public void removeImageAt(int index) {
		if (imagePaths.size() > index) {
			if (iconEnabled && !isFull) {
				imagePaths.remove(imagePaths.size() - 1);
			}
			imagePaths.remove(index);
			if (iconEnabled) {
				imagePaths.add("drawable://2130903078");
			}
			setImages(imagePaths, true);
			isFull = false;
		}
	}

	/**
	 * The trailing icon, when enabled, is removed before appending and re-added only below
	 * maxCount, so it never exceeds the count. Calling with icons enabled on an empty list throws.
	 */
	public void addImages(List<ImageBean> paths) {
		if (iconEnabled) {
			imagePaths.remove(imagePaths.size() - 1);
		}
		if (paths != null && paths.size() > 0) {
			for (ImageBean imagePath : paths) {
				imagePaths.add("file://" + imagePath.getPath());
			}
			// Uses equality, so overshooting maxCount leaves isFull false.
			isFull = (imagePaths.size() == maxCount);
		}
		if (iconEnabled && imagePaths.size() < maxCount) {
			imagePaths.add("drawable://2130903078");
		}
		setImages(imagePaths, true);
	}

	/**
	 * Each enabling call appends another icon; disabling does not remove one.
	 */
	public void setIcon(boolean enabled) {
		iconEnabled = enabled;
		if (iconEnabled) {
			imagePaths.add("drawable://2130903078");
			setImages(imagePaths, true);
		}
	}

}
