/*
 * A ScrollView that forwards every scroll position change to one optional ScrollViewListener,
 * passing itself with the new and old horizontal and vertical offsets.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.brisania.fish.listener.ScrollViewListener;

/**
 * Customized ScrollView
 * 扩展了滚动监听
 */
public class ObservableScrollView extends ScrollView {

	private ScrollViewListener scrollListener = null;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The base class runs first, so its own scroll handling is done before the listener is
		// told.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	/**
	 * A new listener replaces the previous one; passing null stops notifications.
	 */
	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollListener= scrollViewListener;
	}

}
