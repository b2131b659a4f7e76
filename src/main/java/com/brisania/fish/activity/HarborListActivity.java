/*
 * Picker screen: the harbor list arrives in the starting intent, is shown through a HarborAdapter
 * in a pull-to-refresh list, and a tapped row is returned to the caller as an OK result before the
 * screen closes. initData and bindListeners use the views that initViews looks up, so initViews
 * has to run first. The refresh listener is given this activity so it can reach refreshList.
 */
package com.brisania.fish.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.HarborAdapter;
import com.brisania.fish.entity.HarborEntity;
import com.brisania.fish.view.PtrListView;

import java.util.ArrayList;

/**
 * The harbors of the city the tide tab shows ("harborEntities"); a pick goes back to the tide tab
 * as "harbor".
 */
public class HarborListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private TextView backButton;
	private TextView titleView;
	PtrListView listView;
	private ArrayList<HarborEntity> harbors;
	private HarborAdapter harborAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_harbor_list;
	}

	@Override
	protected void initViews() {
		backButton = (TextView) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title);
		listView = (PtrListView) findViewById(R.id.lv);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initData() {
		titleView.setText("选择港口");
		// A missing extra yields null, which is replaced below by an empty list so the adapter and
		// item taps never see null.
		harbors = (ArrayList<HarborEntity>) getIntent().getSerializableExtra("harborEntities");
		if (harbors == null) {
			harbors = new ArrayList<>();
		}
		harborAdapter = new HarborAdapter(context, harbors);
		listView.getLVContent().setAdapter(harborAdapter);
		// Every harbor is already in the intent, so there is no further page to load.
		listView.setIsLoadMoreEnable(false);
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
		listView.setOnRefreshListener(new HarborListScrollListener(this));
		listView.getLVContent().setOnItemClickListener(this);
	}

	/**
	 * The harbors come with the screen, so a refresh only redraws them.
	 */
	final void refreshList() {
		harborAdapter.notifyDataSetChanged();
		listView.refreshComplete();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// position indexes harbors directly because the adapter shows that same list.
		data.putExtra("harbor", harbors.get(position));
		setResult(Activity.RESULT_OK, data);
		finish();
	}
}
