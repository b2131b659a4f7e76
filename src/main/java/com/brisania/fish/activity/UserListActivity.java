/*
 * Shows a paged, pull-to-refresh list of users, reusing the topic list layout with an empty-state
 * hint as the first header row. initData registers an ActionReceiver, picks the request template
 * from the "flag" extra, wires the adapter over userList and calls refresh. refresh rewinds paging
 * and sends the first request, whose reply goes to UserListPageListener or UserListErrorListener.
 * A result with code 234 reloads from page one, and onDestroy unregisters the receiver.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.PeopleListAdapter;
import com.brisania.fish.entity.PeopleInfo;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.receiver.ActionReceiver;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class UserListActivity extends BaseActivity {

    private TextView backButton;
    private TextView titleView;
    private TextView hiddenView;
    PtrListView listView;
    private View emptyHeaderView;
    private TextView emptyTextView;

    List<PeopleInfo> userList;
    PeopleListAdapter userAdapter;

    int listType;

    int pageNo = 1;
    private int pageSize = 10;
    /**
     * Format template with three slots, for page, page size and uid in that order; only flag 0
     * assigns one.
     */
    private String requestUrl;
    /**
     * Created in setupActivity and unregistered in onDestroy.
     */
    private ActionReceiver receiver;
    boolean noMore;

    /**
     * Sets the text either way, but shows the hint only while userList is empty.
     */
    void updateEmptyView(String hintText) {
        emptyTextView.setText(hintText);
        if (userList.size() > 0) {
            emptyTextView.setVisibility(View.GONE);
        } else {
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    private void setupActivity() {
        receiver = new ActionReceiver(context, new UserListLoginReceiver(
                this));
    }

    /**
     * Rewinds to page 1 and clears noMore before loading, so the list starts over.
     */
    final void refresh() {
        pageNo = 1;
        noMore = false;
        loadUserList();
    }

    final void loadUserList() {
        // Reads uid on every call, 0 if absent; pageNo 2 and uid 7 turn the recommend template
        // into p=2&s=10&uid=7.
        String formatUrl = String.format(requestUrl, pageNo, pageSize, PrefsUtils.getLong2(context, "uid", 0l));
        StringRequest request = new StringRequest(formatUrl, new UserListPageListener(
                this), new UserListErrorListener(this));
        request.setTag("getPeopleInfos");
        RequestManager.add2(request);
    }

    @Override
    protected int getLayoutId() {
        // Shares the topic list's layout; its divider view is hidden in initData.
        return R.layout.activity_topic_of_mine;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.title_text);
        hiddenView = (TextView) findViewById(R.id.divider);
        listView = (PtrListView) findViewById(R.id.listview);
        emptyHeaderView = LayoutInflater.from(context).inflate(R.layout.header_list_empty, null);
        emptyTextView = (TextView) emptyHeaderView.findViewById(R.id.text1);
    }

    @Override
    protected void initData() {

        // Registers the receiver before anything is loaded.
        setupActivity();

        listType = getIntent().getIntExtra("flag", 0);

        switch (listType) {

            case 0:
                titleView.setText("推荐渔友");
                requestUrl = "http://www.app-host.example/api/recommend/user/list?p=%s&s=%s&uid=%s";
                break;

            default:
                break;
        }

        hiddenView.setVisibility(View.GONE);

        userList = new ArrayList<>();
        userAdapter = new PeopleListAdapter(context, userList);

        LayoutParams lp = emptyTextView.getLayoutParams();
        // Same sizing as the topic list: (screen height - 48 dp) / 2.
        lp.height = (DensityUtil.getScreenHeight() - DensityUtil.dip2px(48)) / 2;

        // The header goes in before setAdapter, as older ListView versions require.
        listView.getLVContent().addHeaderView(emptyHeaderView);
        listView.getLVContent().setAdapter(userAdapter);

        // Called last, once requestUrl and the adapter are set.
        refresh();
    }

    @Override
    protected void bindListeners() {

        backButton.setOnClickListener(this);

        listView.setOnRefreshListener(new UserListRefreshListener(this));

        listView.getLVContent().setOnItemClickListener(
                new UserListItemClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case 234:
                    refresh();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {

        if(ClickDebouncer.isRapidClick()){
            return;
        }

        switch (v.getId()) {

            case R.id.back_btn:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {

        // receiver stays null until setupActivity runs from initData.
        if (receiver != null) {
            receiver.unregister();
        }

        super.onDestroy();
    }
}
