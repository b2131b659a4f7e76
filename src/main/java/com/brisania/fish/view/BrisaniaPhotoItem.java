/*
 * Builds a horizontal strip of three containers, each holding one center-cropped ImageView sized
 * to a third of imageSize, and fills the cells from an array of image paths. initLayout must
 * create the containers before the cells, since each cell is added into the container of the same
 * index. Two loaders, setImageResource and setPhotoResouce, show or hide containers the same way
 * and differ in the container size they apply. A click goes through onClick, which clears the cell
 * recorded in selectedIndex, selects the clicked one and reports its index to the ValueListener.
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
import com.brisania.fish.util.ClickDebouncer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Same three-cell strip as BrisaniaDiaryPhotoItem, but cells are clickable and a click selects that
 * cell.
 */
@Deprecated
public class BrisaniaPhotoItem extends LinearLayout implements
		android.view.View.OnClickListener {

	private Context context;

	/**
	 * The cells, in order; each cell's tag is its index here, which onClick relies on.
	 */
	protected List<ImageView> imageViews;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Containers in the same order as imageViews.
	 */
	List<LinearLayout> layouts;

	protected String[] photoResources;
	private ValueListener itemChangedListener;
	// 默认选中项index.默认无
	private int selectedIndex = -1;
	/**
	 * The density-scaled smaller screen dimension; a third of it becomes the side of each cell and
	 * of each container in setImageResource.
	 */
	private int imageSize = BrisaniaHelper.scaleByDensity(Math.min(BrisaniaHelper.screenWidth,
			BrisaniaHelper.screenHeight));

	/**
	 * Both constructors build the rows and cells through initLayout.
	 */
	public BrisaniaPhotoItem(Context context) {
		super(context);
		this.context = context;

		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams params = new LayoutParams(
		// width
				LayoutParams.WRAP_CONTENT,
				// height
				LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);
		initLayout();
	}

	protected void initLayout() {
		createRows();
		createImageViews();
		setBackgroundColor(Color.parseColor("#fafafa"));
		setPadding(0, 0, 0, BrisaniaHelper.scaleByDensity(20f));
	}

	protected void createRows() {
		layouts = new ArrayList<LinearLayout>();
		// Each container gets a right padding of 20 density-scaled units, which leaves a gap after
		// each cell.
		for (int i = 0; i < 3; i++) {
			LinearLayout layout = new LinearLayout(getContext());
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER);
			addView(layout);
			if (i == 0) {
				layout.setPadding(BrisaniaHelper.scaleByDensity(0f), BrisaniaHelper.scaleByDensity(0f),
						BrisaniaHelper.scaleByDensity(20f), BrisaniaHelper.scaleByDensity(0f));
			}
			if (i == 1) {
				layout.setPadding(BrisaniaHelper.scaleByDensity(0f), BrisaniaHelper.scaleByDensity(0f),
						BrisaniaHelper.scaleByDensity(20f), BrisaniaHelper.scaleByDensity(0f));
			}

			if (i == 2) {
				layout.setPadding(BrisaniaHelper.scaleByDensity(0f), BrisaniaHelper.scaleByDensity(0f),
						BrisaniaHelper.scaleByDensity(20f), BrisaniaHelper.scaleByDensity(0f));
			}

			layouts.add(layout);
		}
	}

	protected void createImageViews() {
		imageViews = new ArrayList<ImageView>();
		for (int i = 0; i < 3; i++) {
			ImageView button = new ImageView(getContext());
			button.setTag(i);
			// Every cell sends its clicks to this strip's onClick.
			button.setOnClickListener(this);
			button.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(button);
		}

		// For example, an imageSize of 900 px gives 300 by 300 cells; weight 1 lets them share any
		// extra width.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				imageSize / 3, imageSize / 3, 1F);
		layouts.get(0).addView(imageViews.get(0), lp);
		layouts.get(1).addView(imageViews.get(1), lp);
		layouts.get(2).addView(imageViews.get(2), lp);
	}

	public BrisaniaPhotoItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLayout();
	}

	/**
	 * 
	 * 获取图片的路径.
	 * 
	 * @return
	 */
	public String[] getImageResouce() {
		// Returns the array last passed to a loader, or null before any non-null load; the field
		// holds the same array reference that was passed in.
		return photoResources;
	}

	/**
	 * 
	 * 获取该项的按钮实例.
	 * 
	 * @return
	 */
	public List<ImageView> getImageViews() {
		// Returns the field itself, so changes made through it affect this strip's cells.
		return imageViews;
	}

	/**
	 * Rapid repeat clicks are dropped; otherwise the prior selection is cleared before the new one
	 * is set, so at most one cell is selected. The listener, if set, is notified of the new index.
	 */
	@Override
	public void onClick(View view) {
		if (!ClickDebouncer.isRapidClick()) {
			// The tag set in createImageViews gives the clicked cell's index.
			int index = (Integer) view.getTag();
			// setNormalState reads the old selectedIndex here; calling it after setSelectedState
			// would clear the newly selected cell instead.
			setNormalState(selectedIndex);
			setSelectedState(index);
		}
	}

	public void setImageResource(String[] resources) {
		// Null hides every container and the strip itself, and keeps the previous array.
		if (resources == null) {
			for (LinearLayout layout : layouts) {
				layout.setVisibility(View.GONE);
			}
			setVisibility(View.GONE);
			return;
		} else {
			if (getVisibility() == View.GONE) {
				setVisibility(View.VISIBLE);
			}

		}

		this.photoResources = resources;
		// Containers are resized to a third of imageSize on each load; with three paths all are
		// visible, with one path only the first container shows.
		for (int i = 0; i < layouts.size(); i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					imageSize / 3, imageSize / 3, 1F);
			layouts.get(i).setLayoutParams(lp);
			if (this.photoResources.length > i) {
				layouts.get(i).setVisibility(View.VISIBLE);
			} else {
				layouts.get(i).setVisibility(View.GONE);
			}
		}

		// Only the first three paths are loaded; extra entries stay in photoResources but are
		// never shown.
		for (int i = 0; i < resources.length && i < 3; i++) {
			imageLoader.displayImage(photoResources[i], imageViews.get(i),
					BrisaniaApplication.getThumbOptions());
		}
	}

	/**
	 * 
	 * 设置普通状态
	 * 
	 * @param index
	 *            selectedIndex 被选中项的索引
	 */
	public void setNormalState(int index) {

		// -1 is the initial no-selection value, so the first click clears nothing.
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
	public void setOnItemChangedListener(ValueListener itemChangedListener) {
		this.itemChangedListener = itemChangedListener;
	}

	public void setPhotoResouce(String[] photos) {

		if (photos == null) {
			for (int i = 0; i < layouts.size(); i++) {
				layouts.get(i).setVisibility(View.GONE);
			}
			setVisibility(View.GONE);
			return;
		}
		if (getVisibility() == View.GONE) {
			setVisibility(View.VISIBLE);
		}

		this.photoResources = photos;

		for (int i = 0; i < layouts.size(); i++) {
			int size = photoResources.length > 3 ? 3 : photoResources.length;
			// Unlike setImageResource, this loader gives containers a fixed 150 by 150 in raw
			// pixels, not density-scaled units.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(150,
					150, 1F);
			layouts.get(i).setLayoutParams(lp);
			if (photoResources.length > i) {
				layouts.get(i).setVisibility(View.VISIBLE);
			} else {
				layouts.get(i).setVisibility(View.GONE);
			}
		}

		// Loads paths up to index 2; an empty array loads nothing, and the loop above has already
		// hidden all containers.
		for (int i = 0; i < (photoResources.length > 3 ? 3
				: photoResources.length); i++) {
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
		// The guard only applies with a listener; the listener below is notified only when set.
		if (index != -1 && itemChangedListener != null) {
			if (index > imageViews.size()) {
				throw new RuntimeException(
						"the value of default bar item can not bigger than string array's length");
			}
		}

		// The stored index is updated last, so the next click's setNormalState clears this cell.
		imageViews.get(index).setSelected(true);
		if (itemChangedListener != null) {
			itemChangedListener.onValueChanged(index);
		}
		selectedIndex = index;
	}

}
