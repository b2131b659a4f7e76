/*
 * Shows up to three photos side by side as a horizontal strip. Each photo sits in its own
 * horizontal container that holds one center-cropped ImageView. Every constructor calls
 * initLayout, which must build the three containers before the image views, because
 * createImageViews adds each view into the container of the same index. setPhotoResouce shows one
 * container per supplied path, hides the rest, and loads the first three paths through the shared
 * ImageLoader with the application's thumbnail options. setSelectedState marks a cell selected,
 * reports its index to the ScrollListener and records it in selectedIndex.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.helper.BrisaniaHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BrisaniaDiaryPhotoItem extends LinearLayout {

	private Context context;

	/**
	 * The three cells, in order; the tag of each cell equals its position in this list.
	 */
	protected List<ImageView> imageViews;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * One container per cell, in the same order as imageViews; createRows must fill this list
	 * before createImageViews reads it.
	 */
	List<LinearLayout> layouts;

	protected String[] photoResources;
	private ScrollListener itemChangedListener;
	// 默认选中项index.默认无
	private int selectedIndex = -1;
	private int imageSize = BrisaniaHelper.scaleByDensity(Math.min(BrisaniaHelper.screenWidth,
			BrisaniaHelper.screenHeight));

	/**
	 * Every constructor builds the cells; this one also sets orientation, gravity and layout
	 * params.
	 */
	public BrisaniaDiaryPhotoItem(Context context) {
		super(context);
		this.context = context;

		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams params = new LayoutParams(
		// width
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(params);
		initLayout();
	}

	/**
	 * Runs from every constructor; the bottom padding of 20 density-scaled units leaves space
	 * under the strip.
	 */
	protected void initLayout() {
		createRows();
		createImageViews();
		setBackgroundColor(Color.parseColor("#FFFFFF"));
		setPadding(0, 0, 0, BrisaniaHelper.scaleByDensity(20f));
	}

	protected void createRows() {
		layouts = new ArrayList<LinearLayout>();
		// Each of the three containers gets the same right padding of 30 density-scaled units,
		// which puts a gap after each cell.
		for (int i = 0; i < 3; i++) {
			LinearLayout layout = new LinearLayout(getContext());
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER);
			addView(layout);
			if (i == 0) {
				layout.setPadding(BrisaniaHelper.scaleByDensity(0f), BrisaniaHelper.scaleByDensity(0f),
						BrisaniaHelper.scaleByDensity(30f), BrisaniaHelper.scaleByDensity(0f));
			}
			if (i == 1) {
				layout.setPadding(BrisaniaHelper.scaleByDensity(0f), BrisaniaHelper.scaleByDensity(0f),
						BrisaniaHelper.scaleByDensity(30f), BrisaniaHelper.scaleByDensity(0f));
			}

			if (i == 2) {
				layout.setPadding(BrisaniaHelper.scaleByDensity(0f), BrisaniaHelper.scaleByDensity(0f),
						BrisaniaHelper.scaleByDensity(30f), BrisaniaHelper.scaleByDensity(0f));
			}

			layouts.add(layout);
		}
	}

	protected void createImageViews() {
		imageViews = new ArrayList<ImageView>();
		for (int i = 0; i < 3; i++) {
			ImageView button = new ImageView(getContext());
			// The tag stores the cell's position as an Integer, so a handler can map a clicked
			// view back to its index.
			button.setTag(i);
			button.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(button);
		}
		// One params object with weight 1 is reused for all three cells, so each cell fills its
		// own container.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1F);
		layouts.get(0).addView(imageViews.get(0), lp);
		layouts.get(1).addView(imageViews.get(1), lp);
		layouts.get(2).addView(imageViews.get(2), lp);
	}

	public BrisaniaDiaryPhotoItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLayout();
	}

	public BrisaniaDiaryPhotoItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initLayout();
	}

	/**
	 * 
	 * 设置普通状态
	 * 
	 * @param index
	 *            selectedIndex 被选中项的索引
	 */
	public void setNormalState(int index) {

		// -1 means no cell is selected, so there is nothing to clear.
		if (index != -1) {
			if (index > imageViews.size()) {
				throw new RuntimeException(
						"the value of default bar item can not bigger than string array's length");
			}

			imageViews.get(index).setSelected(false);
		}

	}

	/**
	 * 
	 * 设置选中项改变的监听器.
	 * 
	 * @param itemChangedListener
	 */
	public void setOnItemChangedListener(ScrollListener itemChangedListener) {
		this.itemChangedListener = itemChangedListener;
	}

	public void setPhotoResouce(String[] photos) {

		// A null array hides every container and the whole strip, and leaves photoResources
		// unchanged.
		if (photos == null) {
			for (int i = 0; i < layouts.size(); i++) {
				layouts.get(i).setVisibility(View.GONE);
			}
			setVisibility(View.GONE);
			return;
		}
		// A strip hidden by an earlier null call is shown again once real paths arrive.
		if (getVisibility() == View.GONE) {
			setVisibility(View.VISIBLE);
		}

		this.photoResources = photos;

		for (int i = 0; i < layouts.size(); i++) {
			int size = photoResources.length > 3 ? 3 : photoResources.length;
			// Every container gets a fixed 180 by 180 density-scaled size with weight 1, whatever
			// the number of photos.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					BrisaniaHelper.scaleByDensity(180), BrisaniaHelper.scaleByDensity(180), 1F);
			layouts.get(i).setLayoutParams(lp);
			// For example, two paths leave containers 0 and 1 visible and hide container 2; an
			// empty array hides all three but keeps the strip itself visible.
			if (photoResources.length > i) {
				layouts.get(i).setVisibility(View.VISIBLE);
			} else {
				layouts.get(i).setVisibility(View.GONE);
			}
		}

		// Loads at most three images; paths beyond index 2 are ignored, and an empty array starts
		// no load.
		for (int i = 0; i < (photoResources.length > 3 ? 3
				: photoResources.length) && i <= 2; i++) {
			imageLoader.displayImage(photoResources[i], imageViews.get(i),
					BrisaniaApplication.getThumbOptions());
		}
	}

	/**
	 * 
	 * 设置选中状态
	 * 
	 * @param index
	 *            selectedIndex 被选中项的索引
	 */
	public void setSelectedState(int index) {
		// The range check runs only when a listener is set.
		if (index != -1 && itemChangedListener != null) {
			if (index > imageViews.size()) {
				throw new RuntimeException(
						"the value of default bar item can not bigger than string array's length");
			}
		}

		// Marks the cell selected, then passes the index to the listener, and only then records it
		// as the current selection.
		imageViews.get(index).setSelected(true);
		itemChangedListener.onScrolled(index);
		selectedIndex = index;
	}

}
