/*
 * Shows the same grid of goods as the sell-all screen, but keeps only goods that carry tags.
 * onCreateView inflates the layout and finds the grid. It then queues the list request, builds the
 * adapter over an empty goods list and sets the click listener. appendResult filters the
 * package-private response field and appends the goods it keeps, and the listener classes built
 * with this fragment share its package.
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

public class BrisaniaSellHotFragment extends BrisaniaBaseFragment {
	private GridView gridView;
	private OldGoodsAdapter adapter;
	private View rootView;
	private int pageSize = 10;
	int page = 1;
	List<GoodsEntityOld> goods;
	GiftResponse response;

	private void findViews() {
		gridView = (GridView) rootView.findViewById(R.id.gridview_sell_hot);
	}

	private void initAdapter() {
		requestGoods();
		goods = new ArrayList<GoodsEntityOld>();
		adapter = new OldGoodsAdapter(getActivity(), goods, imageLoader);
		gridView.setAdapter(adapter);
	}

	private void setListeners() {

		gridView.setOnItemClickListener(new SellHotItemClickListener(this));
	}

	// Only goods that carry tags are shown here.
	final void appendResult() {
		if (response != null) {
			List<GoodsEntityOld> isHotGoods = new ArrayList<GoodsEntityOld>();
			// With three results whose tag lists hold 0, 2 and 1 entries, two goods are appended;
			// a page with no tagged goods appends nothing but still refreshes the grid.
			for (GoodsEntityOld million : response.getResult()) {
				if (million.getTags().size() == 0)
					continue;
				isHotGoods.add(million);
			}
			goods.addAll(isHotGoods);
			adapter.notifyDataSetChanged();
		}
	}

	private void requestGoods() {
		showWaiting();
		// Same endpoint and parameters as the sell-all list, first sent with s=10 and p=1.
		String requestUrl = String.format(
				"http://www.angler-app.example/api/goods/list?s=%s&p=%s", pageSize,
				page);

		RequestManager.add2(new StringRequest(requestUrl,
				new SellHotResponseListener(this), new SellHotErrorListener(
						this)));
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_brisania_sell_hot, null);
		findViews();
		initAdapter();
		setListeners();

		return rootView;
	}

}
