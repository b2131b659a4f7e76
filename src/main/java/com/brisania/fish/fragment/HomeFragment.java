/*
 * Builds the home tab: a pull-to-refresh list of diaries with a header holding a banner, entry
 * buttons and a horizontal list of recommended users. refreshData resets paging and calls
 * loadHomeData, which requests one page of home content for the saved user and city. The response
 * and error listeners receive this fragment. The video entry follows the hadVideo preference and
 * is rechecked on each LoginStateEvent. A receiver and the EventBus registration are set up in
 * initData and released in onDestroy.
 */
package com.brisania.fish.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.activity.ActivitiesActivity;
import com.brisania.fish.activity.ReadActivity;
import com.brisania.fish.activity.UserListActivity;
import com.brisania.fish.activity.VideoRecommendActivity;
import com.brisania.fish.adapter.BannerPagerAdapter3;
import com.brisania.fish.adapter.DiaryGridAdapter;
import com.brisania.fish.adapter.RecommendUser;
import com.brisania.fish.adapter.RecommendUserAdapter;
import com.brisania.fish.notify.CityNameEncoder;
import com.brisania.fish.entity.AdvertiseView;
import com.brisania.fish.entity.DiaryEntity;
import com.brisania.fish.entity.GlobalSettingsEvent;
import com.brisania.fish.entity.LoginStateEvent;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.receiver.ActionReceiver;
import com.brisania.fish.temp.TempFishPositionActivity;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.BannerView;
import com.brisania.fish.view.PtrListView;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.DensityUtil;

public class HomeFragment extends BaseFragment {

    public static int defaultIndex = 0;

    private ActionReceiver receiverRegistrar;

    private TextView leftText;
    private TextView titleText;
    private TextView rightText;

    /**
     * These are package-visible paging fields; refreshData resets them to page 1 and not loading
     * more.
     */
    boolean loadingMore;
    PtrListView listView;
    private View headerView;
    BannerView bannerView;
    private TextView activityEntry;
    private TextView videoEntry;
    private TextView activitiesEntry;
    private TextView readEntry;

    LinearLayout headerContainer;
    HListView horizontalList;
    private TextView emptyHint;
    private View footerView;
    LinearLayout moreUsersLayout;
    List<AdvertiseView> banners;
    BannerPagerAdapter3 bannerAdapter;
    List<RecommendUser> recommendUsers;
    RecommendUserAdapter recommendUserAdapter;
    List<DiaryEntity> diaries;
    DiaryGridAdapter diaryAdapter;

    int page = 1;
    /**
     * Each request asks for 10 items per page.
     */
    private int pageSize = 10;

    static void showEmptyHint(HomeFragment fragment, String hint) {
        fragment.updateEmptyHint(hint);
    }

    private void updateEmptyHint(String hint) {
        emptyHint.setText(hint);
        // The hint shows only while no diaries are loaded, whatever text it holds.
        if (diaries.size() > 0) {
            emptyHint.setVisibility(View.GONE);
        } else {
            emptyHint.setVisibility(View.VISIBLE);
        }
    }

    private void updateVideoEntry() {
        // The entry is visible only when the hadVideo preference is true; a missing key counts as
        // false.
        if (PrefsUtils.getBoolean2(context2, "hadVideo", false)) {
            videoEntry.setVisibility(View.VISIBLE);
        } else {
            videoEntry.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void bindViews() {
        leftText = (TextView) rootView.findViewById(R.id.left_text);
        titleText = (TextView) rootView.findViewById(R.id.title_text);
        rightText = (TextView) rootView.findViewById(R.id.right_text);

        listView = (PtrListView) rootView.findViewById(R.id.list);
        headerView = LayoutInflater.from(context2).inflate(R.layout.home_header, null);
        bannerView = (BannerView) headerView.findViewById(R.id.banner_view);
        activityEntry = (TextView) headerView.findViewById(R.id.report_entry);
        videoEntry = (TextView) headerView.findViewById(R.id.video_entry);
        activitiesEntry = (TextView) headerView.findViewById(R.id.activity_entry);
        readEntry = (TextView) headerView.findViewById(R.id.read_entry);
        headerContainer = (LinearLayout) headerView.findViewById(R.id.header_container);
        horizontalList = (HListView) headerView.findViewById(R.id.horizontal_list);
        emptyHint = (TextView) headerView.findViewById(R.id.empty_hint);
        footerView = LayoutInflater.from(context2).inflate(R.layout.home_footer, null);
        moreUsersLayout = (LinearLayout) footerView.findViewById(R.id.more_users_layout);
    }

    @Override
    protected void initData() {
        // This is guarded because initData runs on each onCreateView and EventBus rejects a
        // duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initReceiver();
        initBanner();

        // The shared title bar is reused here with only the centre title shown.
        leftText.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);

        titleText.setText("首页");
        updateVideoEntry();

        banners = new ArrayList<AdvertiseView>();

        recommendUsers = new ArrayList<RecommendUser>();
        recommendUserAdapter = new RecommendUserAdapter(context2, recommendUsers);
        // The more-users footer starts hidden; it belongs to the horizontal list and is added
        // before setAdapter.
        moreUsersLayout.setVisibility(View.GONE);
        horizontalList.addFooterView(footerView);
        horizontalList.setAdapter(recommendUserAdapter);

        diaries = new ArrayList<DiaryEntity>();
        diaryAdapter = new DiaryGridAdapter(context2, diaries);
        // Sizes the empty hint to half the screen height left after 438dp. For example, a
        // 1920px-tall screen at density 3 gives 438dp ≈ 1314px, so the hint is (1920 - 1314) / 2 =
        // 303px tall.
        emptyHint.getLayoutParams().height = (DensityUtil.getScreenHeight() - DensityUtil.dip2px(438.0F)) / 2;
        // The header is added before setAdapter, so it sits above the diary rows.
        listView.getLVContent().addHeaderView(headerView);

        listView.getLVContent().setAdapter(diaryAdapter);

        refreshData();
    }

    private void initReceiver() {
        receiverRegistrar = new ActionReceiver(context2, new HomeReceiverListener(this));
    }

    /**
     * Sets up the banner with a single item whose cover is a local drawable, so bannerView starts
     * with a page count of 1. bannerAdapter keeps this local list, not the banners field.
     */
    private void initBanner() {
        List<AdvertiseView> list = new ArrayList<AdvertiseView>();
        AdvertiseView banner = new AdvertiseView();
        banner.setCoverUrl("drawable://2130837704");
        list.add(banner);
        bannerAdapter = new BannerPagerAdapter3(context2, list);
        bannerView.setUp(context2, list.size(), bannerAdapter, bannerView.getLayoutParams().height);
    }

    /**
     * Posts a GlobalSettingsEvent before reloading, then restarts from page 1.
     */
    final void refreshData() {
        EventBus.getDefault().post(new GlobalSettingsEvent());
        page = 1;
        loadingMore = false;
        loadHomeData();
    }

    final void loadHomeData() {
        // uid falls back to 0, and city falls back to an empty string before encoding, when
        // preferences hold none.
        String url = String.format("http://www.anglers.example/api/content/home/v2?p=%s&s=%s&uid=%s&city=%s", page,
                pageSize, PrefsUtils.getLong2(context2, "uid", 0L),
                CityNameEncoder.encode(PrefsUtils.getString2(context2, "city", "")));
        StringRequest request = new StringRequest(url, new HomeFeedResponseListener(this), new HomeErrorListener(this));
        request.setTag("getHomeData");
        RequestManager.add2(request);
    }

    @Override
    protected void bindListeners() {
        activityEntry.setOnClickListener(this);
        videoEntry.setOnClickListener(this);
        activitiesEntry.setOnClickListener(this);
        readEntry.setOnClickListener(this);
        moreUsersLayout.setOnClickListener(this);
        horizontalList.setOnItemClickListener(new HomeRecommendUserClickListener(this));

        listView.setOnRefreshListener(new HomeRefreshListener(this));
    }

    /**
     * Selects position 0 of the inner list, which is the header row.
     */
    public void scrollToTop() {
        listView.getLVContent().setSelection(0);
    }

    @Override
    public void onClick(View v) {
        // Each header entry opens its activity; the more-users footer opens UserListActivity with
        // flag 0.
        switch (v.getId()) {
            case R.id.report_entry:
                openActivity(TempFishPositionActivity.class);
                break;
            case R.id.video_entry:
                openActivity(VideoRecommendActivity.class);
                break;
            case R.id.activity_entry:
                openActivity(ActivitiesActivity.class);
                break;
            case R.id.read_entry:
                openActivity(ReadActivity.class);
                break;
            case R.id.more_users_layout:
                Intent i = new Intent(context2, UserListActivity.class);
                i.putExtra("flag", 0);
                startActivity(i);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the receiver and EventBus subscription made in initData.
        if (receiverRegistrar != null) {
            receiverRegistrar.unregister();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(LoginStateEvent event) {
        updateVideoEntry();
    }

}
