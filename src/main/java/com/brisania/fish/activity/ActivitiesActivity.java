/*
 * Shows a list of activities filtered by a horizontal navigation strip and pages them from a
 * content endpoint. initData creates empty navigation and activity lists, binds their adapters,
 * and requests only the navigation terms. Separate listener classes are built with this activity
 * and reach its package-private lists, adapters, paging fields and flags. reload resets paging and
 * empties the shared list before asking for page one of a navigation. showNoActivities and
 * showNetworkError fill the empty view only while the list is empty. Returning OK from request
 * code 0 bumps the clicked row's view count locally, without a network call.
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
import com.brisania.fish.adapter.ActivityAdapter;
import com.brisania.fish.adapter.NavigationAdapter;
import com.brisania.fish.entity.ActivityEntity;
import com.brisania.fish.entity.Navigation;
import com.brisania.fish.entity.PostInfoEntity;
import com.brisania.fish.log.LogUtil;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.view.PtrListView;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesActivity extends BaseActivity {

    /**
     * 返回键
     */
    private TextView backButton;

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 功能键
     */
    private TextView rightButton;

    /**
     * 空提示
     */
    private TextView emptyView;

    /**
     * 导航列表
     */
    private HListView navigationListView;

    /**
     * 列表
     */
    PtrListView listView;

    /**
     * 导航列表
     */
    List<Navigation> navigations;

    /**
     * 活动列表
     */
    List<ActivityEntity> activities;

    /**
     * 导航适配器
     */
    NavigationAdapter navigationAdapter;

    /**
     * 活动适配器
     */
    ActivityAdapter activityAdapter;

    /**
     * 点击活动位置
     */
    int clickedPosition;

    /**
     * 选择导航位置
     */
    int selectedNavigation;

    /**
     * 导航Id
     */
    int navigationId;

    /**
     * requestActivities sets this to false when it issues a request; nothing in this class sets it
     * back to true.
     */
    boolean loading = true;

    /**
     * 已经到最后一条数据
     */
    boolean dataEnd = false;

    /**
     * 当前页数
     */
    int pageNo = 1;

    /**
     * 每页数量
     */
    private int pageSize = 10;

    /**
     * Restarts paging for a navigation: page 1, dataEnd cleared, id stored, list emptied, then
     * page one is requested. The list must already exist, which initData guarantees before any
     * listener is bound.
     */
    final void reload(int navigationId) {
        pageNo = 1;
        dataEnd = false;
        this.navigationId = navigationId;
        // Cleared before the request so rows from the previous navigation never mix with the new
        // page.
        activities.clear();
        requestActivities(this.navigationId);
    }

    /**
     * Writes "！ " plus the message, with the mark in bold accent color and the rest in gray.
     * setText("") comes first because everything after it appends.
     */
    private void showEmptyMessage(String emptyString) {
        emptyView.setText("");
        emptyView.setTextColor(getResources().getColor(R.color.sub_gray_color));
        SpannableString classifySpan = new SpannableString("！");
        classifySpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.accent_color)),
                0, "！".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        classifySpan.setSpan(new StyleSpan(Typeface.BOLD),
                0, "！".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyView.append(classifySpan);
        emptyView.append(" ");
        emptyView.append(emptyString);
    }

    /**
     * The URL uses the termId argument, not the navigationId field, together with pageNo and
     * pageSize. For example, termId 5 on page 2 gives termIdList=5&p=2&s=10. Success and failure
     * are handled by the two listeners, which receive this activity.
     */
    final void requestActivities(int termId) {
        loading = false;
        String url = String.format("http://www.apphost.example/api/content/list?type=3&enabled=1&termIdList=%s&p=%s&s=%s",
                termId, pageNo, pageSize);
        LogUtil.debug(activityTag, "url: " + url);
        StringRequest request = new StringRequest(url,
                new ActivitiesResponseListener(this),
                new ActivitiesErrorListener2(this));
        request.setTag("getActivities");
        RequestManager.add2(request);
    }

    /**
     * Changes nothing while rows are present, so a later empty page does not hide data already
     * shown.
     */
    final void showNoActivities() {
        if (activities == null || activities.size() == 0) {
            showEmptyMessage("暂无活动");
            emptyView.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.mipmap.ic_default_empty), null, null);
        }
    }

    /**
     * Same guard as showNoActivities: the network-error image and text appear only when there is
     * nothing to show.
     */
    final void showNetworkError() {
        if (activities == null || activities.size() == 0) {
            showEmptyMessage("网络不给力");
            emptyView.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.mipmap.ic_default_network_error), null, null);
        }
    }

    /**
     * Navigation terms use their own error listener, ActivitiesErrorListener, while activity pages
     * use ActivitiesErrorListener2.
     */
    private void requestNavigations() {
        StringRequest request = new StringRequest("http://www.apphost.example/api/term/list/activity_tag?p=1&s=-1",
                new NavigationListResponseListener(this),
                new ActivitiesErrorListener(this));
        request.setTag("getActivityNavigations");
        RequestManager.add2(request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activities;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title_text);
        rightButton = (TextView) findViewById(R.id.right_function);
        emptyView = (TextView) findViewById(R.id.empty_view);
        navigationListView = (HListView) findViewById(R.id.navigation_list);
        listView = (PtrListView) findViewById(R.id.activities_list);
    }

    @Override
    protected void initData() {
        titleView.setText("活动");

        navigations = new ArrayList<Navigation>();
        activities = new ArrayList<ActivityEntity>();
        navigationAdapter = new NavigationAdapter(context, navigations);
        navigationListView.setAdapter(navigationAdapter);
        activityAdapter = new ActivityAdapter(context, activities);
        // The list swaps to emptyView whenever the adapter has no rows, which is what shows the
        // empty-message texts.
        listView.getLVContent().setEmptyView(emptyView);
        listView.getLVContent().setAdapter(activityAdapter);
        // Only navigations are fetched here; activities are requested later through reload or
        // requestActivities.
        requestNavigations();
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        navigationListView.setOnItemClickListener(new NavigationItemClickListener(this));
        listView.getLVContent().setOnItemClickListener(new ActivitiesItemClickListener(this));
        listView.setOnRefreshListener(new ActivitiesScrollListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed returns leave the list untouched.
        if (Activity.RESULT_OK != resultCode) return;

        switch (requestCode) {
            case 0:
                // Guards against the list having shrunk since the click, for example after a
                // reload cleared it. Without the check, get would throw.
                if (clickedPosition < activities.size()) {
                    PostInfoEntity postInfo = activities.get(clickedPosition).getPostInfo();
                    if (postInfo != null) {
                        // Adds one view locally so the row reflects the visit without refetching;
                        // a row with no post info is still redrawn.
                        postInfo.setViewCount(postInfo.getViewCount() + 1);
                    }
                    activityAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Drops taps that ClickDebouncer reports as too close together, so back cannot fire twice.
        if (ClickDebouncer.isRapidClick()) return;

        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            default:
                break;
        }
    }
}
