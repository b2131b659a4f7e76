/*
 * Lists the signed-in user's own fishing points in a pull-to-refresh list, fetched page by page
 * from a web API. setupActivity resets paging to page 1 and clears the end flag before it
 * requests. It serves both the first load and a reload after a child screen returns RESULT_OK for
 * request code 233. Requests go through RequestManager with the "getFishPoints" tag, and results
 * and errors go to separate listener objects that are given this activity.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.FishPointAdapter2;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import java.util.ArrayList;
import java.util.List;

public class MyFishPointActivity extends BaseActivity {
    private final int requestCode = 233;
    private TextView titleView, backButton, rightButton;
    TextView emptyView;
    PtrListView listView;
    List<FishPointEntity> pointList;
    FishPointAdapter2 adapter;
    /**
     * Paging state: page, noMore, pointList and adapter are package-private, so classes in this
     * package that hold the activity can read and update them.
     */
    boolean noMore = false;
    int page = 1;
    private int pageSize = 10;
    private long userId;

    final void setupActivity() {
        page = 1;
        noMore = false;
        requestPoints();
    }

    final void requestPoints() {
        String url = null ;
        // A stored latitude or longitude of exactly 0 is treated as no location. In that case both
        // coordinates are sent empty, e.g. "...&lat=&lng=&uid=42", rather than as 0.
        if (PrefsUtils.getFloatOrDefault(context,"latitude")!= 0 && PrefsUtils.getFloatOrDefault(context,"longitude") != 0 ){
             url = String.format("http://www.angler-hub.example/api/institution/mine?p=%s&s=%s&lat=%s&lng=%s&uid=%s",page, pageSize, PrefsUtils.getFloatOrDefault(context,"latitude"), PrefsUtils.getFloatOrDefault(context,"longitude"),userId);
        }else {
            url = String.format("http://www.angler-hub.example/api/institution/mine?p=%s&s=%s&lat=%s&lng=%s&uid=%s",page, pageSize, "","",userId);
        }

        StringRequest request = new StringRequest(url, new FishPointResponseListener(this), new FishPointErrorListener(this));
        request.setTag("getFishPoints");
        RequestManager.add2(request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fish_point_list;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.tv_title);
        rightButton = (TextView) findViewById(R.id.next_btn);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        listView = (PtrListView) findViewById(R.id.listView);
    }

    @Override
    protected void initData() {
        // A missing "uid" preference yields 0, and that 0 is then sent as the uid parameter.
        userId = PrefsUtils.getLong2(context, "uid", 0l);
        titleView.setText("我的钓点");
        rightButton.setVisibility(View.GONE);
        pointList = new ArrayList<FishPointEntity>();
        adapter = new FishPointAdapter2(context, pointList);
        // The list shows the empty view on its own whenever the adapter has no rows.
        listView.getLVContent().setEmptyView(emptyView);
        listView.getLVContent().setAdapter(adapter);
        setupActivity();

    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        listView.getLVContent().setOnItemClickListener(new FishPointItemClickListener(this));
        listView.setOnRefreshListener(new MyFishPointPullListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 233:
                    // Only request code 233 triggers the reload, which shows a progress dialog and
                    // then starts again from page 1.
                    showLoadingProgressDialog();
                    setupActivity();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick())
            return;
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
