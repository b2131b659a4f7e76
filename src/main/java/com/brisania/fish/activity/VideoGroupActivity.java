/*
 * Shows a pull-to-refresh list of video groups fetched from the server page by page. initViews
 * finds the views and inflates a header that holds an empty-state text. initData builds the list
 * and adapter, sizes and attaches the header, then calls setupActivity, which resets paging and
 * issues the first request. loadGroups sends a tagged request for the current page. The response,
 * error, pull and item-click listeners are each constructed with this activity. updateEmptyView
 * shows the header text only while groups is empty.
 */
package com.brisania.fish.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.GroupAdapter2;
import com.brisania.fish.entity.GroupEntity;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class VideoGroupActivity extends BaseActivity {

    private TextView backButton;
    private TextView titleView;
    private TextView rightButton;
    PtrListView listView;
    private View headerView;
    private TextView headerText;

    /**
     * Backing list handed to the adapter; updateEmptyView decides visibility from its size.
     */
    List<GroupEntity> groups;
    GroupAdapter2 adapter;

    boolean isLoading;
    /**
     * Page number sent as the p parameter; setupActivity resets it to 1.
     */
    int page = 1;
    private int pageSize = 10;


    /**
     * The message is always set but shown only while groups is empty, e.g. hidden with 3 groups,
     * visible with 0.
     */
    void updateEmptyView(String text) {
        headerText.setText(text);
        if (groups.size() > 0) {
            headerText.setVisibility(View.GONE);
        } else {
            headerText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actionbar_listview;
    }
    /**
     * Restarts from page 1 with isLoading cleared; initData calls it only after groups and the
     * adapter exist.
     */
    final void setupActivity() {
        page = 1;
        isLoading = false;
        loadGroups();
    }
    final void loadGroups() {
        // The uid comes from preferences and falls back to 0 when none is stored; p and s carry
        // page and pageSize, e.g. p=1&s=10 on the first load.
        String url = String.format("http://www.anglerapp.example/api/special/group?p=%s&s=%s&uid=%s", page, pageSize,
                PrefsUtils.getLong2(context, "uid", 0l));
        StringRequest request = new StringRequest(url,
                new VideoGroupResponseListener(this),
                new VideoGroupErrorListener(this)
        );
        request.setTag("getVideoGroup");
        RequestManager.add2(request);

    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.title_text);
        rightButton = (TextView) findViewById(R.id.right_btn);
        listView = (PtrListView) findViewById(R.id.list_view);

        headerView = LayoutInflater.from(context).inflate(R.layout.group_header, null);
        headerText = (TextView) headerView.findViewById(R.id.empty_text);
    }

    @Override
    protected void initData() {
        titleView.setText("全部专栏");

        groups = new ArrayList<>();
        adapter = new GroupAdapter2(context, groups);

        // The header text takes half the screen height left after 48dp, e.g. a 1920px screen at 3x
        // density gives (1920 - 144) / 2 = 888px.
        headerText.getLayoutParams().height = (DensityUtil.getScreenHeight() - DensityUtil.dip2px(48)) / 2;
        // The header is added before setAdapter, which older ListView versions require.
        listView.getLVContent().addHeaderView(headerView);
        listView.getLVContent().setAdapter(adapter);
        setupActivity();
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        listView.setOnRefreshListener(new VideoGroupPullListener(this));
        listView.getLVContent().setOnItemClickListener(new VideoGroupItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks within the debounce window are dropped.
        if (ClickDebouncer.isRapidClick()) return ;

        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
        }
    }

}
