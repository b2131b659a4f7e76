/*
 * Shows one of three paged lists of the current user's diary posts in a pull-to-refresh list. The
 * "flag" intent extra chooses which list, and the list's first header row is an empty-state hint.
 * initData picks the list type, builds the adapter over diaryList and calls setupActivity, which
 * resets paging and sends the first request. The reply and error listener objects are given this
 * activity, so they can reach its package-visible fields such as pageNo, noMore and diaryList.
 * Screens opened from the list report back through onActivityResult, which patches or removes the
 * edited entry in place or reloads from page one.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.DiaryAdapter;
import com.brisania.fish.entity.DiaryEntity;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class TopicOfMineActivity extends BaseActivity {

    private TextView backButton;
    private TextView titleView;
    private TextView divider;

    PtrListView listView;
    private View emptyHeaderView;
    private TextView emptyTextView;

    /**
     * Backing data passed to diaryAdapter; every change made to it here is followed by
     * notifyDataSetChanged.
     */
    List<DiaryEntity> diaryList;
    DiaryAdapter diaryAdapter;

    /**
     * Next page to request, starting at 1; setupActivity rewinds it to 1 before a reload.
     */
    int pageNo = 1;
    private int pageSize = 10;
    private String type;
    private int flag;
    /**
     * Index in diaryList of the entry updated by request code 13; onActivityResult checks it
     * against the list size before use.
     */
    int editingIndex;
    private long uid;
    /**
     * Static, so one value is shared by every instance of this activity; request code 233 uses it
     * as the diaryList index to credit.
     */
    public static int clickedPosition = 0;
    boolean noMore;

    /**
     * Sets the hint text in every case but shows it only while diaryList is empty, so the header
     * row collapses once any entry is present.
     */
    void updateEmptyView(String hintText) {
        emptyTextView.setText(hintText);
        if (diaryList.size() > 0) {
            emptyTextView.setVisibility(View.GONE);
        } else {
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears noMore and rewinds to page 1 before requesting, so a reload starts from the first
     * page whatever was loaded before.
     */
    final void setupActivity() {
        noMore = false;
        pageNo = 1;
        loadTopicList();
    }

    final void loadTopicList() {

        // Fills page, page size, list type and uid in that order; pageNo 1, type join and uid 42
        // give the query p=1&s=10&type=join&uid=42.
        String requestUrl = String.format("http://www.app-host.example/api/topic/list?p=%s&s=%s&type=%s&uid=%s", pageNo, pageSize, type, uid);
        StringRequest request = new StringRequest(requestUrl, new TopicOfMinePageListener(this),
                new TopicOfMineErrorListener(this));
        request.setTag("getTopicList");
        RequestManager.add2(request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_of_mine;
    }

    @Override
    protected void initViews() {

        backButton = (TextView) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.title_text);
        divider = (TextView) findViewById(R.id.divider);
        listView = (PtrListView) findViewById(R.id.listview);

        emptyHeaderView = LayoutInflater.from(context).inflate(R.layout.header_list_empty, null);
        emptyTextView = (TextView) emptyHeaderView.findViewById(R.id.text1);
    }

    @Override
    protected void initData() {

        uid = PrefsUtils.getLong2(context, "uid", 0l);
        flag = getIntent().getIntExtra("flag", 0);
        type = "mine";

        // Flags 0, 1 and 2 select the mine, join and collection lists with matching titles; any
        // other flag keeps type mine and the layout's own title.
        switch (flag) {

            case 0:
                titleView.setText("发布的帖子");
                type = "mine";
                break;
            case 1:
                titleView.setText("参与的帖子");
                type = "join";
                break;
            case 2:
                titleView.setText("我的收藏");
                type = "collection";
                break;
            default:
                break;
        }

        divider.setVisibility(View.GONE);

        diaryList = new ArrayList<>();
        diaryAdapter = new DiaryAdapter(context, diaryList, true);
        diaryAdapter.setSourceTag("TopicOfMineActivity");

        LayoutParams lp = emptyTextView.getLayoutParams();
        // Half the screen height left after 48 dp; a 1920 px screen at density 3 gives (1920 -
        // 144) / 2 = 888 px.
        lp.height = (DensityUtil.getScreenHeight() - DensityUtil.dip2px(48)) / 2;

        // The header is added before setAdapter, which older ListView versions require.
        listView.getLVContent().addHeaderView(emptyHeaderView);
        listView.getLVContent().setAdapter(diaryAdapter);

        // Runs last, after type, uid, adapter and header are in place, since loadTopicList reads
        // them.
        setupActivity();
    }

    @Override
    protected void bindListeners() {

        backButton.setOnClickListener(this);

        listView.setOnRefreshListener(new TopicOfMineRefreshListener(this));

        listView.getLVContent().setOnItemClickListener(new TopicOfMineItemClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 13:
                    // Skips the update if the list has shrunk below editingIndex.
                    if (editingIndex < diaryList.size()) {
                        boolean delete = intent.getBooleanExtra("delete", false);

                        if (delete) {
                            diaryList.remove(editingIndex);
                        } else {
                            // Each extra below defaults to the entry's current value, so a missing
                            // extra leaves that field unchanged.
                            DiaryEntity diary = diaryList.get(editingIndex);

                            // 从返回参数里得到数量值
                            int praiseCount = intent.getIntExtra("praiseCount", diary.getFavorCount());
                            int commentCount = intent.getIntExtra("commentCount", diary.getCommentCount());
                            boolean isFavor = intent.getBooleanExtra("praise", diary.isFavor());
                            boolean isFollowing = intent.getBooleanExtra("following", diary.isUserFollowing());

                            diary.setFavorCount(praiseCount);
                            diary.setCommentCount(commentCount);
                            diary.setIsFavor(isFavor);
                            diary.setUserFollowing(isFollowing);
                            int rewardSum = diary.getRewardSum();
                            // Adds to the existing sum rather than replacing it; 20 plus a
                            // selectedMoney of 5 gives 25, and a missing extra adds 0.
                            rewardSum += intent.getIntExtra("selectedMoney", 0);
                            diary.setRewardSum(rewardSum);
                        }

                        diaryAdapter.notifyDataSetChanged();
                    }

                    break;

                case 234:
                    // Discards the loaded pages and reloads from page 1.
                    setupActivity();
                    break;

                case 233:
                    // Credits only while clickedPosition still falls inside the list.
                    if (diaryList.size() > clickedPosition) {
                        DiaryEntity diary = diaryList.get(clickedPosition);
                        int rewardSum = diary.getRewardSum();
                        rewardSum += intent.getIntExtra("selectedMoney", 0);
                        diary.setRewardSum(rewardSum);
                        diaryAdapter.notifyDataSetChanged();
                    }

                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves the activity only when the video player library reports that it did not handle
        // the back press.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

        // Drops the click whenever isRapidClick reports true.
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
    protected void onPause() {
        // Releases every JCVideoPlayer through the library's static call before the activity
        // pauses.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

}
