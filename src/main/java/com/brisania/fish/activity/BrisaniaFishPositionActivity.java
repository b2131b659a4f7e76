/*
 * Fishing-spot screen that is a click listener but ignores every click.
 */
package com.brisania.fish.activity;

import android.view.View;

/**
 * 类型：钓鱼钓点页面<br>
 */
public class BrisaniaFishPositionActivity extends BrisaniaBaseActivity implements
		View.OnClickListener {

	@Override
	public void onClick(View v) {
	}
}
