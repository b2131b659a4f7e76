/*
 * A ListView whose height spec is replaced by a very large AT_MOST limit, so it reports the height
 * of all its rows rather than a scrollable window.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewCanNotScroll extends ListView {

	public ListViewCanNotScroll(Context context) {
		super(context);
	}

	public ListViewCanNotScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewCanNotScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		/**

		 * 重写该方法，达到使ListView适应ScrollView的效果

		 */

		int expandSpec = MeasureSpec.makeMeasureSpec(

				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

		// Shifting Integer.MAX_VALUE right by 2 keeps the size inside the bits MeasureSpec uses
		// for size, because its top two bits hold the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
