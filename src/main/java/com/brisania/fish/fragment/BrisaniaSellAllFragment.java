/*
 * Shows goods from the paged list endpoint in a grid. onCreateView inflates the layout, finds the
 * grid, binds an adapter to the goods list, queues the request and then attaches the click
 * listener. appendResult adds the items of the package-private response field to goods and
 * refreshes the grid. The response and click listener classes receive this fragment and sit in its
 * package.
 */
package com.brisania.fish.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.OldGoodsAdapter;
import com.brisania.fish.entity.GiftResponse;
import com.brisania.fish.entity.GoodsEntityOld;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;

import java.util.ArrayList;
import java.util.List;

public class BrisaniaSellAllFragment extends BrisaniaBaseFragment {
	private GridView gridView;
	private OldGoodsAdapter adapter;
	private View rootView;
	/**
	 * pageSize and page fill s and p, so the first request is .../list?s=10&p=1.
	 */
	private int pageSize = 10;
	int page = 1;
	List<GoodsEntityOld> goods;
	GiftResponse response;

	private void findViews() {
		gridView = (GridView) rootView.findViewById(R.id.gridview_sell_all);
	}

	private void initAdapter() {
		// goods and adapter are created before requestGoods runs, so appendResult has a list and
		// an adapter to update.
		goods = new ArrayList<GoodsEntityOld>();
		adapter = new OldGoodsAdapter(getActivity(), goods, imageLoader);
		gridView.setAdapter(adapter);
		requestGoods();
	}

	private void setListeners() {

		gridView.setOnItemClickListener(new SellAllItemClickListener(this));

	}

	final void appendResult() {
		if (response != null) {
			goods.addAll(response.getResult());
			adapter.notifyDataSetChanged();
		}
	}

	private void requestGoods() {
		showWaiting();
		String requestUrl = String.format(
				"http://www.angler-app.example/api/goods/list?s=%s&p=%s", pageSize,
				page);

		RequestManager.add2(new StringRequest(requestUrl,
				new SellAllResponseListener(this), new SellAllErrorListener(
						this)));
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_brisania_sell_all, null);
		findViews();
		initAdapter();
		setListeners();

		return rootView;
	}

}
