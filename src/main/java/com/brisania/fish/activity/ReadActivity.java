/*
 * Lists reading articles under a horizontal row of navigation tabs, loading both from the app
 * server with tagged string requests. initData sets up one adapter over the navigations list and
 * one over the reads list, then requests the tab list. The response and error listeners receive
 * this activity and fill these lists. selectNavigation starts a fresh first page for a tab, and
 * loadReads fetches one page of pageSize items. The fields page, noMoreData and isReady hold the
 * paging state between requests.
 */
package com.brisania.fish.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.NavigationAdapter;
import com.brisania.fish.adapter.ReadListAdapter;
import com.brisania.fish.entity.Navigation;
import com.brisania.fish.entity.PostInfoEntity;
import com.brisania.fish.entity.ReadEntity;
import com.brisania.fish.log.LogUtil;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.view.PtrListView;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class ReadActivity extends BaseActivity {

	private TextView backButton;

	private TextView titleView;

	private TextView rightButton;

	private TextView emptyView;

	private HListView navigationList;

	PtrListView listView;

	List<Navigation> navigations;

	List<ReadEntity> reads;

	NavigationAdapter navigationAdapter;

	ReadListAdapter readAdapter;

	int pageCount;

	/**
	 * Position of the article opened from the list; onActivityResult uses it to raise that
	 * article's view count.
	 */
	int clickedPosition;

	int navigationId;

	/**
	 * Cleared by loadReads as each page request goes out.
	 */
	boolean isReady = true;

	boolean noMoreData = false;

	/**
	 * Page number, starting at 1, sent as the p parameter; selectNavigation resets it to 1.
	 */
	int page = 1;

	private int pageSize = 10;

	/**
	 * Clears the current articles before loading, so switching tabs never mixes articles from two
	 * tabs.
	 */
	private void selectNavigation(int navigationId) {
		this.page = 1;
		this.noMoreData = false;
		this.navigationId = navigationId;
		this.reads.clear();
		loadReads(navigationId);
	}

	private void setEmptyText(String info) {
		emptyView.setText("");
		emptyView.setTextColor(getResources().getColor(R.color.light2));
		String infoText = "";
		SpannableString ss = new SpannableString(infoText);
		ss.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.deep_sky_blue)), 0, infoText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(Typeface.BOLD), 0, infoText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		emptyView.append(ss);
		emptyView.append(" ");
		emptyView.append(info);
	}

	final void loadReads(int navId) {

		this.isReady = false;

		// For example, navId 7 on page 2 requests termIdList=7&p=2&s=10.
		String url = String.format(
				"http://www.appserver.example/api/content/list"
						+ "?type=4&enabled=1&termIdList=%s&p=%s&s=%s", navId,
				page, pageSize);

		LogUtil.debug(activityTag, "url: " + url);
		StringRequest request = new StringRequest(url,
				new ReadResponseListener(this), new ReadRefreshErrorListener(this));
		request.setTag("getReads");
		RequestManager.add2(request);
	}

	final void setupActivity() {

		if (reads == null || reads.size() == 0) {
			setEmptyText("");
			emptyView.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
					.getDrawable(R.drawable.read_empty), null, null);
		}
	}

	/**
	 * Like setupActivity, this changes the empty view only when the list is empty; the two differ
	 * only in the drawable shown above the text.
	 */
	final void showNoDataEmpty() {
		if (reads == null || reads.size() == 0) {
			setEmptyText("");
			emptyView.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
					.getDrawable(R.drawable.read_no_data), null, null);
		}
	}

	private void loadNavigations() {

		StringRequest request = new StringRequest(
				"http://www.appserver.example/api/term/list/post_tag?p=1&s=-1",
				new NavigationResponseListener2(this), new ReadErrorListener(this));
		request.setTag("getReadNavigations");
		RequestManager.add2(request);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_read;
	}

	@Override
	protected void initViews() {
		backButton = (TextView) findViewById(R.id.back_txt);
		titleView = (TextView) findViewById(R.id.title_txt);
		rightButton = (TextView) findViewById(R.id.right_txt);
		emptyView = (TextView) findViewById(R.id.detail_empty_tv);
		navigationList = (HListView) findViewById(R.id.reads_hsl);
		listView = (PtrListView) findViewById(R.id.reads_lv);
	}

	@Override
	protected void initData() {
		titleView.setText("");
		navigations = new ArrayList<Navigation>();
		reads = new ArrayList<ReadEntity>();
		navigationAdapter = new NavigationAdapter(context, navigations);
		navigationList.setAdapter(navigationAdapter);
		readAdapter = new ReadListAdapter(context, reads);
		// The empty view takes over from the list whenever the adapter has no rows.
		listView.getLVContent().setEmptyView(emptyView);
		listView.getLVContent().setAdapter(readAdapter);
		loadNavigations();
	}

	@Override
	protected void bindListeners() {

		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		navigationList.setOnItemClickListener(new NavigationItemClickListener3(this));
		listView.getLVContent().setOnItemClickListener(new ReadItemClickListener(this));
		listView.setOnRefreshListener(new ReadActionListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 with RESULT_OK raises the clicked article's view count locally and
		// redraws the list. The bounds check skips this if the list has shrunk in the meantime,
		// and a null PostInfo leaves the count unchanged.
		switch (requestCode) {
			case 0:
				if (resultCode == Activity.RESULT_OK) {
					if (clickedPosition < reads.size()) {
						ReadEntity read = reads.get(clickedPosition);
						PostInfoEntity postInfo = read.getPostInfo();
						if (postInfo != null) {
							postInfo.setViewCount(postInfo.getViewCount() + 1);
						}
						readAdapter.notifyDataSetChanged();
					}
				}
				break;
			default:
				break;
		}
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
			default:
				break;
		}
	}
}
