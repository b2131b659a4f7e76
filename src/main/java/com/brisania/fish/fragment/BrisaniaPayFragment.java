/*
 * Lists the signed-in user's paged payment transactions in a pull-to-refresh list with a separate
 * empty view. initData loads the user id, attaches the adapter to payList and calls
 * resetAndReload. That method returns to page 1 and requests data through listeners that are given
 * this fragment. onDataLoaded appends payPage's results and toggles between the list and the empty
 * text.
 */
package com.brisania.fish.fragment;

import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.IncomeOrPayAdapter2;
import com.brisania.fish.entity.IncomeOrPayResponse;
import com.brisania.fish.entity.IncomeOrPayView;
import com.brisania.fish.entity.PageResponse;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import java.util.ArrayList;
import java.util.List;

public class BrisaniaPayFragment extends BaseFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.brisania_my_pay;
	}

	@Override
	protected void bindViews() {
		listView = (PtrListView) rootView.findViewById(R.id.my_pay_list);
		emptyText = (TextView) rootView.findViewById(R.id.my_pay_empty);
	}

	@Override
	protected void initData() {
		userId = PrefsUtils.getLong3(getActivity(), "uid");
		payList = new ArrayList<IncomeOrPayView>();
		adapter = new IncomeOrPayAdapter2(getActivity(), payList);
        listView.getLVContent().setAdapter(adapter);
        resetAndReload();
	}

	@Override
	protected void bindListeners() {
		listView.setOnRefreshListener(new PayRefreshListener(this));
	}
	
	/**
	 * Only the page counter and noMore are reset. payList keeps its current entries, and
	 * onDataLoaded appends the reloaded page after them.
	 */
	public void resetAndReload() {
		pageIndex = 1;
		noMore = false;
		requestPayData();
	}

	final void onDataLoaded() {
		if (payPage != null) {
			payList.addAll(payPage.getResult());
			adapter.notifyDataSetChanged();
		}
		// Here the list view itself is hidden when there are no rows, instead of relying on an
		// attached empty view.
		if (payList == null || payList.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyText.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	final void requestPayData() {
		// pageSize, userId and pageIndex fill s, uid and p in that order, so after a reset the
		// request asks for page 1 with 10 entries.
		String payUrl = String.format("http://www.app.example/api/user/transaction/expend?s=%s&uid=%s&p=%s",
				pageSize, userId, pageIndex);
		StringRequest stringRequest = new StringRequest(payUrl,
				new PayResponseListener(this), new PayErrorListener(this));
		stringRequest.setTag("getPayData");
		RequestManager.add2(stringRequest);
	}

	@Override
	public void onClick(View v) {

	}

	PtrListView listView;
	private TextView emptyText;
	List<IncomeOrPayView> payList;
	private IncomeOrPayAdapter2 adapter;
	
	IncomeOrPayResponse payResponse;
	PageResponse<IncomeOrPayView> payPage;
	private long userId;
	int pageIndex = 1;
	private int pageSize = 10;
	boolean noMore = false;

}
