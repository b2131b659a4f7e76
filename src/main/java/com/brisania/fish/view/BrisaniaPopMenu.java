/*
 * Builds a vertical menu of clickable text items from a list of maps, taking each label from the
 * item's "text" entry. Every item but the last is styled with one set of colors through
 * BrisaniaHelper's state drawable and color list. The last item gets a different color set and a
 * larger top margin. A click clears the item recorded in selectedIndex, then setSelectedState
 * reports the clicked index to the SelectionListener and stores it.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.util.ClickDebouncer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BrisaniaPopMenu extends LinearLayout implements
		android.view.View.OnClickListener {

	private Context context;

	/**
	 * TextViews in item order; the tag of each equals its index in this list.
	 */
	private List<View> itemViews;

	/**
	 * Each map must hold a String under "text", because initItems casts that entry; the list is
	 * used as given.
	 */
	List<Map<String, Object>> items;
	private SelectionListener itemChangedListener;
	// 默认选中项index.默认无
	private int selectedIndex = -1;

	private final GradientDrawable selectedDrawable;
	private final GradientDrawable normalDrawable;

	public BrisaniaPopMenu(Context context, List<Map<String, Object>> items) {
		super(context);
		this.context = context;
		this.items = items;

		setOrientation(LinearLayout.VERTICAL);
		selectedDrawable = new GradientDrawable();
		selectedDrawable.setColor(Color.parseColor("#29acff"));
		selectedDrawable.setCornerRadius(10f);

		normalDrawable = new GradientDrawable();
		normalDrawable.setColor(Color.parseColor("#FFFFFF"));
		normalDrawable.setCornerRadius(10f);
		initItems();
	}

	private void initItems() {
		LayoutParams params = new LayoutParams(
		// width
				LayoutParams.WRAP_CONTENT,
				// height
				LayoutParams.WRAP_CONTENT, 1F);
		setLayoutParams(params);

		// -1 is MATCH_PARENT in both dimensions; with weight 1 the items share the menu's
		// available height.
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(-1, -1,
				1F);
		lp2.setMargins(BrisaniaHelper.scaleByDensity(10f), BrisaniaHelper.scaleByDensity(10f),
				BrisaniaHelper.scaleByDensity(10f), BrisaniaHelper.scaleByDensity(0f));
		itemViews = new ArrayList<View>();

		for (int i = 0; i < items.size(); i++) {
			TextView view = new TextView(context);
			view.setTag(i);
			// The last item is styled separately; with a single item, that item gets only the
			// last-item style.
			if (i < items.size() - 1) {
				view.setTextColor(BrisaniaHelper.buildColorStateList("#000000", "#FFFFFF"));
				view.setBackgroundDrawable(BrisaniaHelper.buildStateDrawable("#FFFFFF",
						"#29acff", BrisaniaHelper.scaleByDensity(5f)));
				view.setLayoutParams(lp2);
			} else {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						-1, -1, 1F);
				lp.setMargins(BrisaniaHelper.scaleByDensity(10f), BrisaniaHelper.scaleByDensity(20f),
						BrisaniaHelper.scaleByDensity(10f), BrisaniaHelper.scaleByDensity(10f));

				view.setTextColor(BrisaniaHelper.buildColorStateList("#FFFFFF", "#000000"));
				view.setBackgroundDrawable(BrisaniaHelper.buildStateDrawable("#29acff", "#333333",
						BrisaniaHelper.scaleByDensity(5f)));
				// This fixed white color replaces the color state list set just above, so the last
				// item's text stays white in every state.
				view.setTextColor(Color.parseColor("#FFFFFF"));
				view.setLayoutParams(lp);
			}
			view.setText((String) items.get(i).get("text"));
			view.setGravity(Gravity.CENTER);
			// 应该根据分辨率来计算字体大小
			view.setTextSize(BrisaniaHelper.scaleByScaledDensity(50f));
			view.setPadding(BrisaniaHelper.scaleByDensity(25f), BrisaniaHelper.scaleByDensity(25f),
					BrisaniaHelper.scaleByDensity(25f), BrisaniaHelper.scaleByDensity(25f));
			view.setOnClickListener(this);
			addView(view);
			itemViews.add(view);
		}

	}

	@Override
	public void onClick(View view) {
		if (!ClickDebouncer.isRapidClick()) {
			// The tag holds the item's index, set in initItems.
			int index = (Integer) view.getTag();
			setNormalState(selectedIndex);
			setSelectedState(index);
		}
	}

	/**
	 * 
	 * 设置普通状态
	 * 
	 * @param selectedIndex
	 *            被选中项的索引
	 */
	public void setNormalState(int selectedIndex) {

		// -1 means nothing has been selected yet.
		if (selectedIndex != -1) {
			if (selectedIndex > itemViews.size()) {
				throw new RuntimeException(
						"the value of default bar item can not bigger than string array's length");
			}
			itemViews.get(selectedIndex).setSelected(false);

		}
	}

	/**
	 * 
	 * 设置选中项改变的监听器.
	 * 
	 * @param itemChangedListener
	 */
	public void setOnItemChangedListener(SelectionListener itemChangedListener) {
		this.itemChangedListener = itemChangedListener;
	}

	/**
	 * 
	 * 设置选中状态
	 * 
	 * @param selectedIndex
	 *            被选中项的索引
	 */
	public void setSelectedState(int selectedIndex) {
		if (selectedIndex != -1 && itemChangedListener != null) {
			if (selectedIndex > itemViews.size()) {
				throw new RuntimeException(
						"the value of default bar item can not bigger than string array's length");
			}
		}

		// The index is stored after the listener is notified, so the next click's setNormalState
		// clears this item.
		itemChangedListener.onSelected(selectedIndex);
		this.selectedIndex = selectedIndex;
	}

}
