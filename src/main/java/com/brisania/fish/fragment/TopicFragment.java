/*
 * Base class for paged diary lists: subclasses supply the request url for a page and a refresh
 * hook, while this class holds the diary list, its adapter and an empty-state header. initData
 * registers an ActionReceiver with a TopicLoginReceiver, attaches the header and adapter to the
 * list view, then reloadFirstPage resets paging and requestTopics sends the request, whose
 * listeners receive this fragment. Results from opened screens update, remove or reload diaries,
 * and the receiver and video players are released on destroy and pause.
 */
package com.brisania.fish.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.DiaryAdapter;
import com.brisania.fish.entity.DiaryEntity;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.receiver.ActionReceiver;
import com.brisania.fish.view.PtrListView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 话题基础页
 *
 */
public abstract class TopicFragment extends BaseFragment {
    protected PtrListView listView;
    protected List<DiaryEntity> diaries;
    protected DiaryAdapter diaryAdapter;
    /**
     * Page number sent with each request; it starts at 1, and reloadFirstPage resets it to 1.
     */
    int page = 1;
    private int pageSize = 10;
    /**
     * Position of the diary opened for request code 13; it is checked against diaries.size()
     * before use.
     */
    int clickedPosition;
    /**
     * Static, so a single value is shared by every instance and subclass; request code 233 reads
     * it.
     */
    public static int selectedPosition = 0;
    boolean isLoadingMore;

    private View headerView;
    private TextView emptyText;  //加载失败或者没有数据时的显示文字，

    /**
     * 广播接收器
     */
    private ActionReceiver actionReceiver;

    @Override
    public void onClick(View view) {
    }

    /**
     * The receiver is kept in a field so that onDestroy can unregister it.
     */
    private void registerReceiver() {
        actionReceiver = new ActionReceiver(context2, new TopicLoginReceiver(this));
    }

    final void requestTopics() {

        StringRequest request = new StringRequest(buildRequestUrl(page, pageSize),
                new TopicResponseListener(this),
                new TopicErrorListener(this));
        request.setTag("getTopic");
        RequestManager.add2(request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic;
    }

    /**
     * Receives a 1-based page number and the page size, which is 10 here.
     */
    protected abstract String buildRequestUrl(int page, int pageSize);

    /**
     * 显示动态页错误信息
     */
    protected void setEmptyText(String text) {
        emptyText.setText(text);
        // Visibility follows the list size at call time, so the text is hidden whenever diaries
        // exist.
        if (diaries.size() > 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindViews() {
        listView = (PtrListView) rootView.findViewById(R.id.topic_listview);

        // Inflated without a parent; initData adds it as a list header.
        headerView = LayoutInflater.from(context2).inflate(R.layout.layout_empty_data, null);
        emptyText = (TextView) headerView.findViewById(R.id.empty_data);
    }

    @Override
    protected void initData() {
        registerReceiver();

        diaries = new ArrayList<>();
        diaryAdapter = new DiaryAdapter(this, diaries, true);
        diaryAdapter.setSourceTag("TopicFragment");

        //修改空白页的高度，使它能够使文字现在中上
        emptyText.getLayoutParams().height = (DensityUtil.getScreenHeight() - DensityUtil.dip2px(108)) / 2;
        // The empty text's height, set just above, is half of the screen height minus 108 dp; a
        // 1920 px screen at density 3 gives (1920 - 324) / 2 = 798 px.
        listView.getLVContent().addHeaderView(headerView);

        listView.getLVContent().setAdapter(diaryAdapter);

        reloadFirstPage();
    }

    @Override
    protected void bindListeners() {
        listView.setOnRefreshListener(new TopicPullListener(this));
        listView.getLVContent().setOnItemClickListener(new TopicItemClickListener(this));
    }

    protected abstract void onRefreshData();

    public void scrollToTop() {
        // Does nothing for an empty adapter.
        if (diaryAdapter.getCount() > 0) {
            listView.getLVContent().setSelection(0);
        }
    }

    /**
     * 重新请求第一页数据
     */
    protected void reloadFirstPage() {
        // Leaves load-more mode and returns to page 1 before requesting.
        isLoadingMore = false;
        page = 1;
        requestTopics();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 13:
                    // Guards against the list having shrunk since the diary was opened. A delete
                    // flag removes the entry; otherwise the returned counts and flags replace the
                    // stored ones, defaulting to the current values, and selectedMoney is added to
                    // the reward sum. data must be non-null here.
                    if (clickedPosition < diaries.size()) {
                        if (data.getBooleanExtra("delete", false)) {
                            diaries.remove(clickedPosition);
                        } else {
                            DiaryEntity entity = diaries.get(clickedPosition);
                            entity.setFavorCount(data.getIntExtra("praiseCount", entity.getFavorCount()));
                            entity.setCommentCount(data.getIntExtra("commentCount", entity.getCommentCount()));
                            entity.setIsFavor(data.getBooleanExtra("praise", entity.isFavor()));
                            entity.setUserFollowing(data.getBooleanExtra("following", entity.isUserFollowing()));
                            entity.setRewardSum(entity.getRewardSum() + data.getIntExtra("selectedMoney", 0));
                        }
                        diaryAdapter.notifyDataSetChanged();
                    }
                    break;
                case 233:
                    // Adds the returned selectedMoney to the diary at the shared selectedPosition,
                    // if that position still exists.
                    if (diaries.size() > selectedPosition) {
                        DiaryEntity entity = diaries.get(selectedPosition);
                        entity.setRewardSum(entity.getRewardSum() + data.getIntExtra("selectedMoney", 0));
                        diaryAdapter.notifyDataSetChanged();
                    }
                    break;
                case 234:
                    reloadFirstPage();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered only if initData created it.
        if (actionReceiver != null) {
            actionReceiver.unregister();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops every video player when the screen is paused.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }
}
