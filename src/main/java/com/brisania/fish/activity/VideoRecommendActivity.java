/*
 * Builds the video recommendation screen from three parts: a horizontal strip backed by groups
 * with an all-groups footer, a paged pull-to-refresh list of recommended videos, and a search
 * panel inflated separately and shown as a popup. initViews inflates the header, footer and panel.
 * initData sizes the strip from the screen width, binds three adapters to their own lists, and
 * calls setupActivity to request the first page of recommendations. searchVideos sends a single
 * query for the typed text, while loadRecommendations fetches page by page. Every request and view
 * event goes to a listener constructed with this activity. updateEmptyView shows the hint only
 * while no recommendations are held.
 */
package com.brisania.fish.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.GroupHAdapter;
import com.brisania.fish.adapter.VideoAdapter;
import com.brisania.fish.entity.GroupEntity;
import com.brisania.fish.entity.VideoEntity;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.InputUtils;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class VideoRecommendActivity extends BaseActivity {

    private TextView backButton;
    private TextView menuButton;
    /**
     * Horizontal strip backed by groups, with footerView appended after its items.
     */
    HListView horizontalList;
    PtrListView listView;

    private View headerView;
    private TextView headerText;
    private View footerView;

    /**
     * Search panel inflated from its own layout; its child views are looked up inside it, not in
     * the activity layout.
     */
    private View popupView;
    private RelativeLayout searchLayout;
    EditText searchInput;
    private TextView searchButton;
    private ListView searchResultList;
    TextView searchEmptyText;

    /**
     * Search results and recommendations use separate VideoAdapter instances over separate lists.
     */
    VideoAdapter searchAdapter;
    List<VideoEntity> searchResults;

    List<GroupEntity> groups;
    GroupHAdapter groupAdapter;

    List<VideoEntity> recommendVideos;
    VideoAdapter recommendAdapter;

    /**
     * Layout params of the empty-hint text, captured in initData when its height is set.
     */
    ViewGroup.LayoutParams headerLayoutParams;

    boolean isLoading;
    /**
     * Page number sent as p; setupActivity resets it to 1.
     */
    int page = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.video_recommend_activity;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back_btn);
        menuButton = (TextView) findViewById(R.id.menu_btn);

        horizontalList = (HListView) findViewById(R.id.horizontal_list);
        listView = (PtrListView) findViewById(R.id.list_view);

        headerView = LayoutInflater.from(context).inflate(R.layout.group_header, null);
        headerText = (TextView) headerView.findViewById(R.id.empty_text);
        footerView = LayoutInflater.from(context).inflate(R.layout.video_group_bt, null);
        // This id routes footer clicks to the all_video_lists case in onClick.
        footerView.setId(R.id.all_video_lists);


        popupView = getLayoutInflater().inflate(R.layout.video_search, null);
        searchLayout = (RelativeLayout) popupView.findViewById(R.id.search_layout);
        searchInput = (EditText) popupView.findViewById(R.id.search_input);
        searchButton = (TextView) popupView.findViewById(R.id.search_button);
        searchResultList = (ListView) popupView.findViewById(R.id.search_result_list);
        searchEmptyText = (TextView) popupView.findViewById(R.id.empty_text);
    }

    @Override
    protected void initData() {
        // 首先设置一下视频上方专栏组的尺寸
        int itemWidth = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dip2px(20)) / 1.5);
        // Items are the screen width less 20dp divided by 1.5, and 16:9 tall. For example, 1080px
        // at 3x density gives (1080 - 60) / 1.5 = 680 wide and 680 * 9 / 16 = 382 high, and the
        // footer gets 680 + 30 = 710 wide.
        footerView.setLayoutParams(new AbsHListView.LayoutParams(
                DensityUtil.dip2px(10) + itemWidth,
                itemWidth * 9 / 16));
        // The strip is as tall as the footer's 16:9 height, so the footer fills the row.
        horizontalList.getLayoutParams().height = itemWidth * 9 / 16;

        groups = new ArrayList<>();
        groupAdapter = new GroupHAdapter(context, groups);
        // The footer is added before setAdapter, as older list widgets require.
        horizontalList.addFooterView(footerView);
        horizontalList.setAdapter(groupAdapter);

        // 然后设置一下视频底下空白区域的尺寸
        recommendVideos = new ArrayList<>();
        recommendAdapter = new VideoAdapter(context, recommendVideos);

        headerLayoutParams = headerText.getLayoutParams();
        // The empty hint fills half the screen height left after 48dp.
        headerLayoutParams.height = (DensityUtil.getScreenHeight() - DensityUtil.dip2px(48)) / 2;
        listView.getLVContent().addHeaderView(headerView);
        listView.getLVContent().setAdapter(recommendAdapter);

        searchInput.setHint("搜索视频");
        searchResults = new ArrayList<>();
        searchAdapter = new VideoAdapter(context, searchResults);
        searchResultList.setAdapter(searchAdapter);

        // Runs only after all three adapters exist and starts the first recommendation request.
        setupActivity();
    }

    @Override
    protected void bindListeners() {
        searchLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        footerView.setOnClickListener(this);

        horizontalList.setOnItemClickListener(new VideoRecommendGroupClickListener(this));
        listView.getLVContent().setOnItemClickListener(new VideoRecommendItemClickListener(this));
        listView.setOnRefreshListener(new VideoRecommendPullListener(this));
        searchResultList.setOnItemClickListener(new VideoRecommendFeaturedClickListener(this));
        searchInput.addTextChangedListener(new VideoRecommendSearchWatcher(this));
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks within the debounce window are dropped.
        if (ClickDebouncer.isRapidClick()) return ;

        switch (v.getId()) {
            // Tapping the panel background or the search button has the same effect: hide the
            // keyboard and close the panel.
            case R.id.search_layout:
            case R.id.search_button:
                InputUtils.hideKeyboard(context, searchInput);
                dismissPopWindow();
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.all_video_lists:
                // 跳转到全部专栏页面
                openActivity(VideoGroupActivity.class);
                break;
            case R.id.menu_btn:
                // Shows the search panel anchored on the title bar and toggles the soft keyboard
                // for its input.
                showCenterPopWindow(popupView, findViewById(R.id.title_layout));
                InputUtils.toggleKeyboard(context);
                break;
            default:
        }
    }

    void searchVideos(String text) {
        // UTF-8 is always available, but if encoding ever failed keyWord would stay null and
        // format would write the text null into the URL.
        String keyWord = null;
        try {
            // Encoding turns spaces into + and non-ASCII characters into %XX bytes, e.g. "a b"
            // becomes a+b.
            keyWord = URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Search asks for p=1 with s=-1 instead of the paged size used by the lists.
        String url = String.format("http://www.anglerapp.example/api/special/search/list?p=1&s=-1&uid=%s&keyWord=%s",
                PrefsUtils.getLong2(context, "uid", 0l), keyWord);
        StringRequest request = new StringRequest(url,
                new VideoSearchResponseListener(this),
                new VideoSearchErrorListener(this)
        );
        request.setTag("searchVideo");
        RequestManager.add2(request);
    }

    /**
     * update hint text for empty list
     * @param text text
     */
    final void updateEmptyView(String text) {
        // The text is set regardless; visibility depends only on recommendVideos, so the hint
        // shows with 0 recommendations.
        headerText.setText(text);
        if (recommendVideos.size() > 0) {
            headerText.setVisibility(View.GONE);
        } else {
            headerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets to page 1 and clears isLoading before fetching.
     */
    final void setupActivity() {
        page = 1;
        isLoading = false;
        loadRecommendations();
    }

    final void loadRecommendations() {
        // Sends page, pageSize and the stored uid (0 if none), e.g. the second page sends
        // p=2&s=10.
        String url = String.format("http://www.anglerapp.example/api/special/recommend/list?p=%s&s=%s&uid=%s",
                page, pageSize,
                PrefsUtils.getLong2(context, "uid", 0l));
        StringRequest request = new StringRequest(url,
                new VideoRecommendResponseListener(this),
                new VideoRecommendErrorListener(this)
        );
        request.setTag("getRecommendData");
        RequestManager.add2(request);
    }

}
