package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.notify.DialogUtil;
import com.brisania.fish.util.ClickDebouncer;

public class PictureViewActivity extends BaseActivity implements
		View.OnClickListener {

	private String pictureUrl;

	private boolean canDelete;

	/**
	 * Position of the picture in the caller's list; it defaults to 0 when the extra is missing.
	 */
	int picturePosition;

	private TextView backButton;

	private TextView titleView;

	private TextView deleteButton;

	private ImageView pictureView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_picture_view;
	}

	@Override
	protected void initViews() {
		backButton = (TextView) findViewById(R.id.back_txt);
		titleView = (TextView) findViewById(R.id.title_txt);
		deleteButton = (TextView) findViewById(R.id.right_txt);
		pictureView = (ImageView) findViewById(R.id.view_iv);
	}

	@Override
	protected void initData() {

		Intent intent = getIntent();
		// canDelete defaults to true, so a caller that omits the extra gets a visible delete
		// button.
		this.canDelete = intent.getBooleanExtra("canDelete", true);
		this.pictureUrl = intent.getStringExtra("pictureUrl");
		this.picturePosition = intent.getIntExtra("picturePosition", 0);

		titleView.setText("");
		deleteButton.setText("");

		if (this.canDelete) {
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.GONE);
		}

		// A missing URL shows the loadbg placeholder and never calls the loader.
		if (this.pictureUrl == null) {
			pictureView.setImageResource(R.drawable.loadbg);
		} else {
			if (this.pictureUrl.startsWith("http://") || this.pictureUrl.startsWith("https://")) {
				imageLoader.displayImage(pictureUrl, pictureView,
						BrisaniaApplication.getSampleOptions());
			} else {
				imageLoader
						.displayImage(String.format("file://%s", pictureUrl),
								pictureView,
								BrisaniaApplication.getSampleOptions());
			}
		}
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Taps that ClickDebouncer reports as too quick are dropped before any view id is checked.
		if (ClickDebouncer.isRapidClick()) {
			return;
		}

		switch (v.getId()) {

		case R.id.right_txt:
			DialogUtil.showDialogWithCallbacks(this, "", "", new PictureViewListener(this),
					new PictureDeleteListener(this));
			break;

		case R.id.back_txt:
			finish();
			break;

		default:
			break;
		}
	}

}
