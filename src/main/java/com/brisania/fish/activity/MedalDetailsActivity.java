/*
 * Shows one medal passed in the launching intent under "medalEntity": its name, rule and image,
 * with a share button only for medals the user holds. onCreate sets the layout and then runs
 * findViews, bindData and bindListeners in that order, since bindData writes into the views found
 * first and bindListeners attaches click handling to them. The share button opens an action dialog
 * that is built on first use and then reused.
 */
package com.brisania.fish.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.dialog.ActionDialog;
import com.brisania.fish.entity.MedalEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MedalDetailsActivity extends BrisaniaBaseActivity implements View.OnClickListener {

	private TextView titleView, backButton, rightButton;
	Context context;

	private ImageView medalImage;
	private TextView medalNameView;
	private TextView medalRuleView;
	MedalEntity medalEntity;
	Dialog dialog;

	private ImageLoader picLoader = ImageLoader.getInstance();

	private void findViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (TextView) findViewById(R.id.back_btn);
		rightButton = (TextView) findViewById(R.id.next_btn);

		medalImage = (ImageView) findViewById(R.id.iv_medal);

		medalNameView = (TextView) findViewById(R.id.tv_medal_name);
		medalRuleView = (TextView) findViewById(R.id.tv_medal_rule);

	}

	/**
	 * The intent extra must be present, because a missing one leaves medalEntity null and the
	 * first getter call throws. A held medal gets the colour image and a visible share button with
	 * its icon drawn on the left. Any other medal gets the grey image, and the button is removed
	 * from the layout.
	 */
	private void bindData() {
		context = this;
		medalEntity = (MedalEntity) getIntent().getSerializableExtra(
				"medalEntity");
		titleView.setText("成就详情");

		medalNameView.setText(medalEntity.getName());
		medalRuleView.setText(medalEntity.getRule());

		if (medalEntity.isHave()) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(R.drawable.img_share_medal_btn),
					null, null, null);

			picLoader.displayImage(medalEntity.getColorUrl(), medalImage,
					BrisaniaApplication.getRoundOptions());

		} else {
			rightButton.setVisibility(View.GONE);
			picLoader.displayImage(medalEntity.getGrayUrl(), medalImage,
					BrisaniaApplication.getRoundOptions());
		}

	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	/**
	 * Builds the dialog only on the first tap, so later taps show the same instance instead of
	 * creating new ones.
	 */
	private void showDialog() {
		if (dialog == null) {
			MedalShareListener listener = new MedalShareListener(this);
			ActionDialog actionDialog = new ActionDialog();
			dialog = actionDialog.createDialog(context, listener);
		}
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.next_btn:
			showDialog();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		findViews();
		bindData();
		bindListeners();
	}
}
