/*
 * Shows the signed-in user's paged history of rewards given, plus a total, in a pull-to-refresh
 * list. initData reads the user id from preferences, attaches the adapter to giveList and requests
 * the first page. requestGiveData queues a request whose response and error listeners are given
 * this fragment. onDataLoaded appends givePage's results, then updateTotal switches between the
 * total bar and the empty view, while showNetworkError handles failed requests. giveResponse and
 * givePage are expected to be set before onDataLoaded runs.
 */
package com.brisania.fish.fragment;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.GiveAdapter;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.entity.GiveEntity;
import com.brisania.fish.entity.GiveResponse;
import com.brisania.fish.entity.PageResponse;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import java.util.ArrayList;
import java.util.List;

public class BrisaniaMyGiveFragment extends BaseFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.brisania_my_give;
	}

	@Override
	protected void bindViews() {
		totalLayout = (LinearLayout) rootView.findViewById(R.id.my_give_total_layout);
		totalText = (TextView) rootView.findViewById(R.id.my_give_total);
		listView = (PtrListView) rootView.findViewById(R.id.my_give_list);
		emptyText = (TextView) rootView.findViewById(R.id.my_give_empty);
	}

	@Override
	protected void initData() {
		userId = PrefsUtils.getLong3(getActivity(), "uid");
		giveList = new ArrayList<GiveEntity>();
		adapter = new GiveAdapter(getActivity(), giveList, imageLoader);
		listView.getLVContent().setAdapter(adapter);
		// With the empty view attached, the list swaps to emptyText whenever the adapter has no
		// rows, alongside the explicit visibility changes below.
		listView.getLVContent().setEmptyView(emptyText);
		requestGiveData();
	}

	@Override
	protected void bindListeners() {
		listView.setOnRefreshListener(new MyGiveRefreshListener(this));
		listView.getLVContent().setOnItemClickListener(new MyGiveItemClickListener(this));
	}

	private void showEmptyMessage(String msg) {
		// Text is cleared first because the message is built with append, so repeated calls would
		// otherwise stack messages.
		emptyText.setText("");
		emptyText.setTextColor(getResources().getColor(R.color.ivory));
		// Only the leading mark is orange and bold, over its full length; the space and msg that
		// follow keep the ivory colour set above.
		SpannableString ss = new SpannableString("！");
		ss.setSpan(new ForegroundColorSpan(context2.getResources().getColor(R.color.orange)),
				0, "！".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(Typeface.BOLD), 0, "！".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		emptyText.append(ss);
		emptyText.append(" ");
		emptyText.append(msg);
	}

	final void requestGiveData() {
		// pageSize, userId and pageIndex fill the s, uid and p query parameters in that order, so
		// the first call asks for page 1 with 10 entries.
		String giveMeUrl = String.format("http://www.app.example/api/user/reward/expend?s=%s&uid=%s&p=%s",
				pageSize, userId, pageIndex);
		StringRequest stringRequest = new StringRequest(
				giveMeUrl, new MyGiveResponseListener(this),
				new MyGiveErrorListener(this));
		stringRequest.setTag("getGiveMeData");
		RequestManager.add2(stringRequest);
	}

	final void onDataLoaded() {
		if (givePage != null) {
			// Results are appended rather than replacing the list, and nothing here clears
			// giveList, so pages accumulate across loads.
			giveList.addAll(givePage.getResult());
			adapter.notifyDataSetChanged();
		}
		// This runs even when givePage is null, so the total bar or empty view is refreshed after
		// every load.
		updateTotal();
	}

	private void updateTotal() {
		if (giveList == null || giveList.size() == 0) {
			totalLayout.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			showEmptyMessage("暂无记录");
			emptyText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(
					R.drawable.icon_nothing_man), null, null);
		} else {
			emptyText.setVisibility(View.GONE);
			totalLayout.setVisibility(View.VISIBLE);
			// This branch runs only with a non-empty list, and giveResponse must be non-null by
			// then. %d needs an integer total, so a total of 25 shows as "25元".
			totalText.setText(String.format("%d元", giveResponse.getTotal()));
		}
	}
	
	final void showNetworkError() {
		// If rows are already shown, the list stays and only a toast reports the failure. With no
		// rows, the empty view shows the network message with a different icon.
		if (giveList == null || giveList.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
			showEmptyMessage("网络不给力");
			emptyText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(
					R.drawable.icon_nothing_cat), null, null);
		} else {
			emptyText.setVisibility(View.GONE);
			ToastUtil.showSuccessToast(getActivity(), R.string.network_error);
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Fields without private are package-visible, which lets same-package classes such as the
	 * listeners given this fragment reach them.
	 */
	PtrListView listView;
	private TextView emptyText;
	private LinearLayout totalLayout;
	private TextView totalText;
	List<GiveEntity> giveList;
	private GiveAdapter adapter;
	
	GiveResponse giveResponse;
	PageResponse<GiveEntity> givePage;
	private long userId;
	int pageIndex = 1;
	private int pageSize = 10;
	boolean noMore = false;

}
