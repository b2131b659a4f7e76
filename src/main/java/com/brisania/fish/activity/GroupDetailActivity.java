/*
 * Shows one group passed in as the groupEntity extra. A header holds its info, the daren list and
 * a newest/hottest switch, above a paged list of diaries that refresh restarts from page 1. Paging
 * uses nextPage, currentPage and prevPage: loadMore shifts them and sends nextPage, and
 * package-private listeners handle the answer. Joining or leaving goes through joinGroup, which
 * disables both buttons before its request. initData registers the receivers only after the group
 * is known, and onDestroy releases them.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.adapter.DarenAdapter2;
import com.brisania.fish.adapter.DiaryAdapter;
import com.brisania.fish.entity.DarenEntity;
import com.brisania.fish.entity.DiaryEntity;
import com.brisania.fish.entity.GroupEntity;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.receiver.ActionReceiver;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题小组：小组信息、达人、小组的帖子（最新或最热，分页、下拉刷新），加入小组，发帖和录视频
 */
public class GroupDetailActivity extends BaseActivity {

    private TextView backButton;
    private TextView titleView;
    private TextView publishButton;

    PtrListView refreshView;
    private ImageView coverView;
    private TextView nameView;
    private TextView descriptionView;
    private TextView countView;
    private TextView emptyView;
    private TextView darenMoreView;
    private HListView darenView;
    private GridView orderView;

    /**
     * 已加入（点击退出）
     */
    TextView editButton;
    /**
     * 加入
     */
    TextView joinButton;

    /**
     * A drop-down under the publish button offering publish and record.
     */
    PopupWindow popupMenu;

    GroupEntity groupEntity;

    List<DarenEntity> darenList;
    DarenAdapter2 darenAdapter;
    List<DiaryEntity> diaries;
    DiaryAdapter diaryAdapter;

    /**
     * Page asked by the request in flight; prevPage is the one before it, 0 before the first.
     */
    int currentPage = 0;
    int prevPage = 0;
    /**
     * The page to ask for next; refresh resets it to 1.
     */
    int nextPage = 1;
    /**
     * Diaries per page, sent as the s parameter.
     */
    private int pageSize = 10;
    /**
     * Cleared by refresh together with the list's load-more state.
     */
    boolean noMoreData;

    /**
     * Index in diaries of the diary that was opened; it is read when request code 13 returns.
     */
    int clickedIndex;

    /**
     * Order of the diaries: 0 newest, 1 hottest.
     */
    int currentIndex = 0;
    /**
     * The order chosen in the grid; it takes effect only when reloadItems copies it into
     * currentIndex.
     */
    int selectedIndex = 0;

    private ActionReceiver authReceiver;
    private GroupDetailRefreshReceiver refreshReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.title_text);
        publishButton = (TextView) findViewById(R.id.right_btn);
        refreshView = (PtrListView) findViewById(R.id.group_diary_list);

        View header = LayoutInflater.from(context).inflate(R.layout.header_group_detail, null);
        coverView = (ImageView) header.findViewById(R.id.group_cover);
        nameView = (TextView) header.findViewById(R.id.group_name);
        descriptionView = (TextView) header.findViewById(R.id.group_description);
        countView = (TextView) header.findViewById(R.id.group_count);
        joinButton = (TextView) header.findViewById(R.id.group_join);
        editButton = (TextView) header.findViewById(R.id.group_joined);
        darenMoreView = (TextView) header.findViewById(R.id.group_daren_more);
        darenView = (HListView) header.findViewById(R.id.group_daren_list);
        orderView = (GridView) header.findViewById(R.id.group_order);
        emptyView = (TextView) header.findViewById(R.id.group_empty);
        // The header becomes list position 0, so each diary's list position is one above its index
        // in diaries.
        refreshView.getLVContent().addHeaderView(header);

        View menu = LayoutInflater.from(context).inflate(R.layout.popup_group_publish, null);
        menu.findViewById(R.id.group_publish).setOnClickListener(new GroupDetailPublishClickListener(this));
        menu.findViewById(R.id.group_record).setOnClickListener(new GroupDetailRecordClickListener(this));
        // WRAP_CONTENT and focusable; onClick shows it under the publish button.
        popupMenu = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    @Override
    protected void initData() {
        groupEntity = (GroupEntity) getIntent().getSerializableExtra("groupEntity");
        // With no group there is nothing to show; returning here also skips creating the
        // receivers, which onDestroy checks for.
        if (groupEntity == null) {
            finish();
            return;
        }
        publishButton.setText("发布");

        darenList = new ArrayList<DarenEntity>();
        darenAdapter = new DarenAdapter2(context, darenList);
        darenView.setAdapter(darenAdapter);

        // Grid position 0 is 最新 and 1 is 最热, matching the order values of currentIndex.
        orderView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_group_order, new String[]{"最新", "最热"}));

        diaries = new ArrayList<DiaryEntity>();
        diaryAdapter = new DiaryAdapter(context, diaries, true);
        diaryAdapter.setSourceTag(GroupDetailActivity.class.getSimpleName());
        refreshView.getLVContent().setAdapter(diaryAdapter);

        // Header fields are filled from the extra at once, before any request.
        updateGroupInfo();

        // Both receivers are created together, so onDestroy can test authReceiver alone.
        authReceiver = new ActionReceiver(context, new GroupDetailAuthReceiver(this));
        refreshReceiver = new GroupDetailRefreshReceiver(this);
        // Broadcasts with the action BrisaniaFriendFragment reach GroupDetailRefreshReceiver.
        registerReceiver(refreshReceiver, new IntentFilter("BrisaniaFriendFragment"));

        // The loading dialog is shown before the first page is requested.
        showLoadingProgressDialog();
        refresh();
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        darenMoreView.setOnClickListener(this);
        darenView.setOnItemClickListener(new GroupDetailDarenClickListener(this));
        orderView.setOnItemClickListener(new GroupDetailItemClickListener(this));
        refreshView.setOnRefreshListener(new GroupDetailScrollListener(this));
        refreshView.getLVContent().setOnItemClickListener(new GroupDetailDiaryClickListener(this));
    }

    final void updateGroupInfo() {
        titleView.setText(groupEntity.getGroupName());
        nameView.setText(groupEntity.getGroupName());
        descriptionView.setText(groupEntity.getGroupDescription());
        // The counts read as members then posts: 12 members and 30 posts give 12人加入 · 30帖.
        countView.setText(String.format("%s人加入 · %s帖", groupEntity.getUserCount(), groupEntity.getTopicCount()));
        // The cover is loaded only when a url exists; otherwise the view keeps its layout image.
        if (!TextUtils.isEmpty(groupEntity.getCoverUrl())) {
            imageLoader.displayImage(groupEntity.getCoverUrl() + "/300x300", coverView, BrisaniaApplication.getPlaceholderOptions());
        }
        // Exactly one of the two buttons is visible, chosen by whether the group is already
        // followed.
        if (groupEntity.isHadAttention()) {
            joinButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
        } else {
            joinButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
        }
    }

    /**
     * The hint shows only while the group has no diaries.
     */
    final void setIndexWhileFailed(String hint) {
        emptyView.setText(hint);
        if (diaries.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first page of the screen starts at the top of the list.
     */
    final void loadFirstPage() {
        refreshView.getLVContent().setSelection(0);
    }

    final void refresh() {
        // Goes back to page 1 with the end flag and the list's load-more state reset, then takes
        // the same path as paging.
        nextPage = 1;
        noMoreData = false;
        refreshView.resetLoadMore();
        loadMore();
    }

    final void reloadItems() {
        // Applies the grid choice, then starts again from page 1.
        currentIndex = selectedIndex;
        refresh();
    }

    /**
     * Asks for nextPage: page 1 also brings the group's detail and experts in "info".
     */
    final void loadMore() {
        // On the first call prevPage becomes 0 and currentPage 1; if page 3 was last asked for and
        // refresh runs, prevPage becomes 3 and currentPage 1.
        prevPage = currentPage;
        currentPage = nextPage;
        // order is currentIndex, and uid falls back to 0 when signed out.
        String url = String.format("http://www.app-server.example/api/topic/group/detail?p=%s&s=%s&groupId=%s&order=%s&uid=%s",
                nextPage, pageSize, groupEntity.getId(), currentIndex, PrefsUtils.getLong2(context, "uid", 0L));
        StringRequest request = new StringRequest(url, new GroupDetailListListener(this),
                new GroupDetailErrorListener(this));
        // The tag getGroupDetail lets the queue find or cancel this request by name.
        request.setTag("getGroupDetail");
        RequestManager.add2(request);
    }

    /**
     * join true joins the group and false leaves it; the answer is the group as it now stands.
     */
    private void joinGroup(boolean join) {
        // Both buttons are disabled before the request, so repeated taps cannot send a second one.
        joinButton.setEnabled(false);
        editButton.setEnabled(false);
        // join is sent as true or false in the enabled parameter.
        String url = String.format("http://www.app-server.example/api/topic/group/attention?groupId=%s&uid=%s&enabled=%s",
                groupEntity.getId(), PrefsUtils.getLong2(context, "uid", 0L), join);
        StringRequest request = new StringRequest(url, new GroupDetailInfoListener(this),
                new GroupDetailInfoErrorListener(this));
        request.setTag("groupAttention");
        RequestManager.add2(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The diary screen returns delete=true or the new counts of the row at clickedIndex.
            case 13:
                // A null data or a clickedIndex past the end of the list skips the update, since
                // the list can change while the diary is open.
                if (data != null && clickedIndex < diaries.size()) {
                    if (data.getBooleanExtra("delete", false)) {
                        diaries.remove(clickedIndex);
                    } else {
                        DiaryEntity diary = diaries.get(clickedIndex);
                        // Each extra falls back to the current value, so an absent extra leaves
                        // that field unchanged.
                        diary.setFavorCount(data.getIntExtra("praiseCount", diary.getFavorCount()));
                        diary.setCommentCount(data.getIntExtra("commentCount", diary.getCommentCount()));
                        diary.setIsFavor(data.getBooleanExtra("praise", diary.isFavor()));
                    }
                    diaryAdapter.notifyDataSetChanged();
                }
                break;
            // Request code 234 comes back from DarenListActivity and reloads from page 1.
            case 234:
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) return;
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.right_btn:
                popupMenu.showAsDropDown(publishButton);
                break;
            case R.id.group_join:
            case R.id.group_joined:
                // Signed-out users (uid 0) go to login instead; the tapped id decides whether to
                // join (group_join) or leave (group_joined).
                if (PrefsUtils.getLong2(context, "uid", 0L) == 0) {
                    openActivity(BrisaniaLoginActivity.class);
                } else {
                    joinGroup(v.getId() == R.id.group_join);
                }
                break;
            case R.id.group_daren_more:
                Intent intent = new Intent(context, DarenListActivity.class);
                intent.putExtra("groupId", groupEntity.getId());
                startActivityForResult(intent, 234);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // authReceiver is null only when initData returned early, and in that case refreshReceiver
        // was never registered either.
        if (authReceiver != null) {
            authReceiver.unregister();
            unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }
}
