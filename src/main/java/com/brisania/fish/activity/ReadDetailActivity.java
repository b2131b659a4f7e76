/*
 * Shows one article by id. initData reads postId from the intent, configures the WebView, then
 * requests the post behind a progress dialog; PostDetailLoadListener and PostDetailErrorListener
 * receive this activity to handle the reply. The right title-bar button opens an action dialog
 * that is built once and reused. The WebView client sends tel:, sms: and mailto: links to other
 * apps, lets http, https and javascript: URLs load in place, and consumes every other scheme
 * without loading it.
 */
package com.brisania.fish.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.dialog.ActionDialog;
import com.brisania.fish.entity.PostInfoEntity;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;

public class ReadDetailActivity extends BaseActivity {

	private TextView backButton;

	private TextView titleView;

	private TextView rightButton;

	/**
	 * Defaults to 0 when the caller passes no postId extra.
	 */
	private long postId;

	WebView contentWebView;

	PostInfoEntity postInfo;

	private TextView postTitleView;

	TextView authorView;

	TextView timeView;

	TextView countView;

	Dialog actionDialog;

	void setPostTitle(String title) {
		postTitleView.setText("");
		postTitleView.append("");
		// Colors the whole title sky blue; title must not be null, because its length is read.
		SpannableString ss = new SpannableString(title);
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.sky_blue)), 0, title.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		postTitleView.append(ss);
	}

	final void showActionDialog() {
		// The dialog is created on first use and kept, so later taps show the same instance.
		if (actionDialog == null) {
			actionDialog = new ActionDialog().createDialog(this, new ShareDialogListener(this));
		}
		actionDialog.show();
	}

	private void loadPostDetail() {

		showLoadingProgressDialog();

		String url = String.format(
				"http://www.appserver.example/api/post?postId=%s", postId);

		StringRequest request = new StringRequest(url,
				new PostDetailLoadListener(this), new PostDetailErrorListener(this));
		request.setTag("getReadDetails");
		RequestManager.add2(request);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_read_detail;
	}

	@Override
	protected void initViews() {
		backButton = (TextView) findViewById(R.id.back_txt);
		titleView = (TextView) findViewById(R.id.title_txt);
		rightButton = (TextView) findViewById(R.id.right_txt);

		postTitleView = (TextView) findViewById(R.id.detail_title_tv);
		authorView = (TextView) findViewById(R.id.article_author_tv);
		timeView = (TextView) findViewById(R.id.article_cratetime_tv);
		countView = (TextView) findViewById(R.id.article_view_count_tv);
		contentWebView = (WebView) findViewById(R.id.article_content_wv);
	}

	@Override
	protected void initData() {

		Intent intent = getIntent();
		this.postId = intent.getLongExtra("postId", 0);

		titleView.setText("");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setCompoundDrawablesWithIntrinsicBounds(
				getResources().getDrawable(R.drawable.ic_action_more), null, null, null);

		setupActivity();

		loadPostDetail();
	}

	@Override
	protected void bindListeners() {

		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

	}

	@SuppressLint("SetJavaScriptEnabled")
	public void setupActivity() {

		WebSettings settings = contentWebView.getSettings();

		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(false);
		settings.setLightTouchEnabled(true);
		settings.setSupportZoom(false);
		settings.setAllowFileAccess(false); // 不允许访问本地文件

		contentWebView.setWebViewClient(new WebViewClient() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// 如果是拨号
				if (url.startsWith("tel:") || url.startsWith("sms:")) {
					// Returning true tells the WebView the link was handled, so the page itself
					// does not navigate.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
					return true;
				}
				// 如果是mailto
				if (url.startsWith("mailto:")) {
					try {
						Intent myIntent = new Intent(Intent.ACTION_SEND);
						String address = url.replace("mailto:", "");
						myIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
						startActivity(myIntent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}
				// Returning false lets the WebView load the URL itself; this check, unlike the
				// ones above, ignores case.
				if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
					return false;
				}

				if (url.toLowerCase().startsWith("javascript:")) {
					return false;
				}

				// Any other scheme is consumed without loading.
				return true;
			}
		});

		contentWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}

		});

	}

	@Override
	public void finish() {
		// Replaces the page content before finishing, so the WebView stops showing the article.
		contentWebView.loadData("about:blank", "text/html", "utf-8");
		super.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Back goes through finish, so the WebView is cleared on this path as well.
	 */
	@Override
	public void onBackPressed() {

		// 页面回退
		finish();

	}

	@Override
	public void onClick(View v) {

		if (ClickDebouncer.isRapidClick()) {
			return;
		}

		switch (v.getId()) {
			case R.id.back_txt:
				finish();
				break;
			case R.id.right_txt:
				showActionDialog();
				break;
			default:
				break;
		}
	}
}
