/*
 * An ImageView that measures itself as a square sized from the width constraint, and reports each
 * measured size to an optional SizeListener.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BrisaniaImageView extends ImageView {
	private SizeListener measureListener;

	public BrisaniaImageView(Context context) {
		super(context);
	}

	public BrisaniaImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BrisaniaImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * For example, an exact width spec of 300 px gives a measured size of 300 by 300, and that
	 * pair is what the listener receives.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 使控件为正方型大小
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		// Called on every measure pass, which can run more than once per layout.
		if (measureListener != null) {
			measureListener.onSizeChanged(getMeasuredWidth(), getMeasuredHeight());
		}
	}

	public void setOnMeasureListener(SizeListener listener) {
		this.measureListener = listener;
	}
}
