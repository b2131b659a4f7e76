/*
 * Shows every topic group in a pull-to-refresh list, with a header grid above it of the groups the
 * user follows. loadGroups requests the group list. refreshAttentionList rebuilds the followed
 * list by filtering allGroups on isHadAttention, so both lists share the same GroupEntity objects
 * and an edit through one is seen in the other. Group taps open GroupDetailActivity with request
 * code 0, and onActivityResult merges the returned group back into whichever list the tap came
 * from. A FollowRefreshEvent on the EventBus triggers a full reload.
 */
package com.brisania.fish.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.activity.GroupDetailActivity;
import com.brisania.fish.adapter.GroupGridAdapter;
import com.brisania.fish.adapter.GroupListAdapter;
import com.brisania.fish.entity.FollowRefreshEvent;
import com.brisania.fish.entity.GroupEntity;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.receiver.ActionReceiver;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.GridViewCanNotScroll;
import com.brisania.fish.view.PtrListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class AttentionGroupFragment extends BaseFragment {

    PtrListView listView;

    private View headerView;
    private TextView attentionTitle;
    private GridViewCanNotScroll attentionGrid;
    private RelativeLayout emptyLayout;
    TextView emptyText;
    private TextView allTitle;
    private TextView emptyHint;
    List<GroupEntity> attentionGroups;

    private GroupGridAdapter attentionAdapter;

    List<GroupEntity> allGroups;
    GroupListAdapter allAdapter;
    private ActionReceiver receiver;

    // for attention/un-attention result handling
    boolean inAttentionTab;
    /**
     * onActivityResult uses inAttentionTab to pick the list and these indexes to find the tapped
     * entry, so they must hold the tapped item's position before a detail result arrives.
     */
    int allPosition;
    int attentionPosition;

    /**
     * Neither changes in this class, so loadGroups always asks for page 1 with sort -1.
     */
    private int page = 1;
    private int sortType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention_group;
    }

    @Override
    protected void bindViews() {
        listView = (PtrListView) rootView.findViewById(R.id.content);

        headerView = LayoutInflater.from(context2).inflate(R.layout.attention_group_header, null);
        attentionTitle = (TextView) headerView.findViewById(R.id.attention_title);
        attentionGrid = (GridViewCanNotScroll) headerView.findViewById(R.id.attention_grid);
        emptyLayout = (RelativeLayout) headerView.findViewById(R.id.empty_layout);
        emptyText = (TextView) headerView.findViewById(R.id.empty_text);
        allTitle = (TextView) headerView.findViewById(R.id.all_title);

        emptyHint = (TextView) headerView.findViewById(R.id.empty_hint);
    }

    @Override
    protected void initData() {
        // initData runs on every onCreateView, and EventBus rejects a second registration of the
        // same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initReceiver();

        attentionGroups = new ArrayList<GroupEntity>();
        attentionAdapter = new GroupGridAdapter(context2, attentionGroups);
        // The empty layout replaces the grid while the followed list has no items.
        attentionGrid.setEmptyView(emptyLayout);
        attentionGrid.setAdapter(attentionAdapter);

        allGroups = new ArrayList<GroupEntity>();
        allAdapter = new GroupListAdapter(context2, allGroups);
        // Load-more is switched off, so the list is filled only by loadGroups.
        listView.setIsLoadMoreEnable(false);
        // The header is added before setAdapter, which older ListView versions require, so it sits
        // above the group rows.
        listView.getLVContent().addHeaderView(headerView);
        listView.getLVContent().setAdapter(allAdapter);

        loadGroups();
    }

    private void initReceiver() {
        receiver = new ActionReceiver(context2, new AttentionLoginReceiver(this));
    }

    @Override
    protected void bindListeners() {
        listView.setOnRefreshListener(new AttentionGroupListener(this));
        listView.getLVContent().setOnItemClickListener(new AttentionGroupItemClickListener(this));
        attentionGrid.setOnItemClickListener(new AttentionGroupItemClickListener2(this));
    }

    void openGroupDetail(GroupEntity group) {
        Intent intent = new Intent(context2, GroupDetailActivity.class);
        intent.putExtra("groupEntity", group);
        startActivityForResult(intent, 0);
    }

    /**
     * Static relays let the separate listener classes reach these package-private instance
     * methods.
     */
    static void openDetail(AttentionGroupFragment fragment, GroupEntity group) {
        fragment.openGroupDetail(group);
    }

    static void showEmptyHint(AttentionGroupFragment fragment, String hint) {
        fragment.updateEmptyHint(hint);
    }

    final void loadGroups() {
        // The uid comes from preferences and is 0 when none is saved.
        String url = String.format("http://www.anglers.example/api/topic/group/list?p=%s&s=%s&uid=%s", page, sortType,
                PrefsUtils.getLong2(context2, "uid", 0L));
        StringRequest request = new StringRequest(url, new AttentionResponseListener(this),
                new AttentionGroupErrorListener(this));
        request.setTag("getGroupInfos");
        RequestManager.add2(request);
    }

    final void updateTabTitles() {
        allTitle.setText(String.format("全部话题（%s）", allGroups.size()));

        attentionTitle.setText(String.format("关注话题（%s）", attentionGroups.size()));
    }

    /**
     * Rebuilds the followed list in allGroups order, adding the same objects rather than new ones.
     * It then resets the empty-state text and icon and refreshes the grid.
     */
    final void refreshAttentionList() {
        attentionGroups.clear();
        for (GroupEntity group : allGroups) {
            if (group.isHadAttention()) {
                attentionGroups.add(group);
            }
        }

        emptyText.setText("还没有关注的话题");
        emptyText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_empty_topic), null,
                null, null);

        attentionAdapter.notifyDataSetChanged();
    }

    /**
     * The hint text is always set, but it is shown only while allGroups is empty, so its
     * visibility tracks the full list rather than the followed grid.
     */
    void updateEmptyHint(String hint) {
        emptyHint.setText(hint);
        if (allGroups.size() > 0) {
            emptyHint.setVisibility(View.GONE);
        } else {
            emptyHint.setVisibility(View.VISIBLE);
        }
    }

    public void scrollToTop() {
        if (allAdapter.getCount() > 0) {
            listView.getLVContent().setSelection(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    // Only results carrying a groupEntity extra are merged. The returned follow
                    // flag and counts are written onto the entry already held in the lists, so the
                    // object both adapters show is the one that changes.
                    if (data != null && data.hasExtra("groupEntity")) {
                        GroupEntity group = (GroupEntity) data.getSerializableExtra("groupEntity");
                        if (inAttentionTab) {
                            // Still followed means updating in place at attentionPosition.
                            // Unfollowed means removing it from the grid; the same object in
                            // allGroups carries the new flag, so the full list is refreshed too.
                            if (group.isHadAttention()) {
                                GroupEntity superGroup = attentionGroups.get(attentionPosition);
                                superGroup.setHadAttention(group.isHadAttention());
                                superGroup.setTopicCount(group.getTopicCount());
                                superGroup.setUserCount(group.getUserCount());
                            } else {
                                GroupEntity superGroup = attentionGroups.remove(attentionPosition);
                                superGroup.setHadAttention(group.isHadAttention());
                                superGroup.setTopicCount(group.getTopicCount());
                                superGroup.setUserCount(group.getUserCount());
                                allAdapter.notifyDataSetChanged();

                                emptyText.setText("还没有关注的话题");
                                emptyText.setCompoundDrawablesWithIntrinsicBounds(
                                        getResources().getDrawable(R.mipmap.ic_empty_topic), null, null, null);
                            }
                            attentionAdapter.notifyDataSetChanged();
                        } else {
                            // For example, following from row 3 of the full list updates
                            // allGroups[3] and inserts that object at index 0 of the followed list
                            // if it is not already there; unfollowing removes it. contains and
                            // remove rely on GroupEntity equality.
                            GroupEntity superGroup = allGroups.get(allPosition);
                            superGroup.setHadAttention(group.isHadAttention());
                            superGroup.setTopicCount(group.getTopicCount());
                            superGroup.setUserCount(group.getUserCount());
                            allAdapter.notifyDataSetChanged();

                            if (group.isHadAttention()) {
                                if (!attentionGroups.contains(superGroup)) {
                                    attentionGroups.add(0, superGroup);
                                }
                            } else {
                                if (attentionGroups.contains(superGroup)) {
                                    attentionGroups.remove(superGroup);
                                }
                            }
                            attentionAdapter.notifyDataSetChanged();
                        }
                        // The counts in both section titles follow the list sizes after the merge.
                        updateTabTitles();
                    }
                }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver built in initReceiver and the EventBus subscription, so neither
        // keeps calling into a destroyed fragment.
        if (receiver != null) {
            receiver.unregister();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(FollowRefreshEvent event) {
        loadGroups();
    }
}
