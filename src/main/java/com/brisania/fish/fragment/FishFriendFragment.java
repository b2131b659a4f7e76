package com.brisania.fish.fragment;

import android.content.IntentFilter;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.activity.BrisaniaLoginActivity;
import com.brisania.fish.activity.BrisaniaMessageActivity;
import com.brisania.fish.dialog.PopupDialog;
import com.brisania.fish.entity.DiaryChangedEvent;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.receiver.ActionReceiver;
import com.brisania.fish.util.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FishFriendFragment extends BaseFragment {

    private TextView tabNewestText;
    private ImageView tabNewestIndicator;
    private TextView tabAttentionText;
    private ImageView tabAttentionIndicator;
    private TextView loginEntry;
    private TextView messageEntry;
    TextView unreadBadge;

    // NOTE: 保留以下几个变量，使得tab不会每次都刷新
    private FragmentManager fragmentManager;
    private NewestFragment newestFragment;
    private AttentionGroupFragment attentionFragment;
    private int currentTab = -1;
    private ActionReceiver registrar;
    private FishFriendMessageReceiver messageReceiver;
    PopupDialog messageCountManager;

    private void selectTab(int position) {
        if (position != currentTab) {
            resetTabColors();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (newestFragment != null) {
                transaction.hide(newestFragment);
            }
            if (attentionFragment != null) {
                transaction.hide(attentionFragment);
            }

            switch (position) {
                case 0:
                    tabNewestText.setTextColor(getResources().getColor(R.color.rgb_51_51_51));
                    tabNewestIndicator.setVisibility(View.VISIBLE);

                    if (newestFragment == null) {
                        newestFragment = new NewestFragment();
                        transaction.add(R.id.sub_container, newestFragment);
                    } else {
                        transaction.show(newestFragment);
                    }
                    currentTab = 0;
                    break;
                case 1:
                    tabAttentionText.setTextColor(getResources().getColor(R.color.rgb_51_51_51));
                    tabAttentionIndicator.setVisibility(View.VISIBLE);

                    if (attentionFragment == null) {
                        attentionFragment = new AttentionGroupFragment();
                        transaction.add(R.id.sub_container, attentionFragment);
                    } else {
                        transaction.show(attentionFragment);
                    }
                    currentTab = 1;
                    break;
            }

            transaction.commit();
        }
    }

    private void resetTabColors() {
        tabNewestText.setTextColor(getResources().getColor(R.color.rgb_180_180_180));
        tabNewestIndicator.setVisibility(View.GONE);

        tabAttentionText.setTextColor(getResources().getColor(R.color.rgb_180_180_180));
        tabAttentionIndicator.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fish_friend;
    }

    @Override
    protected void bindViews() {
        tabNewestText = (TextView) rootView.findViewById(R.id.tab_title_newest);
        tabNewestIndicator = (ImageView) rootView.findViewById(R.id.tab_indicator_newest);
        tabAttentionText = (TextView) rootView.findViewById(R.id.tab_title_group_attention);
        tabAttentionIndicator = (ImageView) rootView.findViewById(R.id.tab_indicator_group_attention);
        loginEntry = (TextView) rootView.findViewById(R.id.topic_login);
        messageEntry = (TextView) rootView.findViewById(R.id.message);
        unreadBadge = (TextView) rootView.findViewById(R.id.text_new_message);
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initReceiver();

        fragmentManager = getFragmentManager();
        selectTab(0);

        checkMessages();
    }

    private void initReceiver() {
        registrar = new ActionReceiver(context2, new FishFriendReceiverListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered once, at the first resume, and unregistered at destroy.
        if(messageReceiver == null) {
            messageReceiver = new FishFriendMessageReceiver(this);
            context2.registerReceiver(messageReceiver, new IntentFilter("BrisaniaMessage"));
        }
    }

    final void checkMessages() {
        String url = String.format("http://www.anglers.example/api/message/check?uid=%s",
                PrefsUtils.getLong2(getActivity(), "uid", 0L));
        StringRequest request = new StringRequest(url, new FishFriendUnreadResponseListener(this),
                new FishFriendErrorListener(this));
        RequestManager.add2(request);
    }

    @Override
    protected void bindListeners() {
        tabNewestText.setOnClickListener(this);
        tabAttentionText.setOnClickListener(this);
        loginEntry.setOnClickListener(this);
        messageEntry.setOnClickListener(this);
    }

    public void refreshCurrentTab() {
        switch (currentTab) {
            case 0:
                if (newestFragment != null) {
                    newestFragment.scrollToTop();
                }
                break;
            case 1:
                if (attentionFragment != null) {
                    attentionFragment.scrollToTop();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_title_newest:
                selectTab(0);
                break;
            case R.id.tab_title_group_attention:
                selectTab(1);
                break;
            case R.id.topic_login:
                if (PrefsUtils.getLong2(context2, "uid", 0L) == 0L) {
                    openActivity(BrisaniaLoginActivity.class);
                } else {
                    loadUnreadCount();
                }
                break;
            case R.id.message:
                if (PrefsUtils.getLong2(context2, "uid", 0L) == 0L) {
                    // 未登录时，提示登录
                    openActivity(BrisaniaLoginActivity.class);
                } else {
                    openActivity(BrisaniaMessageActivity.class);
                }
                break;
        }
    }

    private void loadUnreadCount() {
        if(messageCountManager == null) {
            messageCountManager = new PopupDialog(context2);
            messageCountManager.setPrimaryClickListener(new FishFriendPublishClickListener(this));
            messageCountManager.setSecondaryClickListener(new FishFriendRecordClickListener(this));
        }
        messageCountManager.show();
    }

    @Override
    public void onDestroy() {
        if (registrar != null) {
            registrar.unregister();
        }
        if (messageReceiver != null) {
            context2.unregisterReceiver(messageReceiver);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(DiaryChangedEvent event) {
        if(!event.isFlag()) {
            selectTab(0);
        }
    }
}
