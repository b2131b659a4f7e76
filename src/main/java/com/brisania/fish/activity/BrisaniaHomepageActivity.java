/*
 * Shows one user's profile page, chosen by the "personalUid" intent extra, with four tabs: posts,
 * medals, follows and fans. Each tab exists twice, once in the list header inflated by initViews
 * and once in the activity layout, and switchTab recolours both copies and swaps the list adapter
 * so the two copies agree. loadUserInfo fetches the profile and refreshUserInfo draws it. The
 * paged loaders build URLs from per-tab page counters, and listener classes in this package
 * receive this activity so they can update its package-private lists, counters and flags.
 * onActivityResult applies edits made on child screens.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.adapter.DiaryAdapter;
import com.brisania.fish.adapter.MedalGridAdapter;
import com.brisania.fish.adapter.PeopleListAdapter;
import com.brisania.fish.entity.DiaryEntity;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.entity.IdReq;
import com.brisania.fish.entity.MedalEntity;
import com.brisania.fish.entity.PeopleInfo;
import com.brisania.fish.entity.UserEntity;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.receiver.ActionReceiver;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;
import com.makeramen.roundedimageview.RoundedImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 个人主页
 */

public class BrisaniaHomepageActivity extends BaseActivity {

    private TextView headerBackButton;
    private TextView emptyHint;
    private TextView titleView;

    private RoundedImageView avatarView;
    private TextView nicknameView;
    private TextView locationView;

    private RelativeLayout postTabHeader;
    private RelativeLayout medalTabHeader;
    private TextView medalCountHeader;
    private TextView postCountHeader;
    private TextView medalLabelHeader;
    private TextView postLabelHeader;
    private ImageView medalIndicatorHeader;
    private ImageView postIndicatorHeader;

    private RelativeLayout medalTabMain;
    private RelativeLayout postTabMain;
    private TextView medalCountMain;
    private TextView postCountMain;
    private TextView medalLabelMain;
    private TextView postLabelMain;
    private ImageView medalIndicatorMain;
    private ImageView postTabIndicatorMain;

    private RelativeLayout fansTabMain;
    private TextView fansLabelMain;
    private ImageView fansIndicatorMain;
    private RelativeLayout fansTabHeader;
    private TextView fansLabelHeader;
    private ImageView fansIndicatorHeader;

    private RelativeLayout followTabMain;
    private TextView followLabelMain;
    private ImageView followIndicatorMain;
    private RelativeLayout followTabHeader;
    private TextView followLabelHeader;
    private ImageView followIndicatorHeader;

    private TextView fansCountMain;
    private TextView followCountHeader;
    private TextView followCountMain;
    private TextView fansCountHeader;
    LinearLayout tabBar;

    TextView followButton;
    TextView unfollowButton;

    PtrListView contentList;
    private List<MedalEntity> medalList;
    List<DiaryEntity> diaryList;
    private MedalGridAdapter medalAdapter;
    DiaryAdapter diaryAdapter;
    PeopleListAdapter followAdapter;
    PeopleListAdapter fansAdapter;
    List<PeopleInfo> fansList;
    List<PeopleInfo> followList;

    /**
     * The signed-in user's id, read from preferences in initData with a default of 0. A value of 0
     * is treated as signed out: follow taps open the login screen instead, and refreshUserInfo
     * shows the follow button.
     */
    long currentUid;

    /**
     * The id of the profile being viewed, taken from the intent; a value of 0 ends the screen in
     * initData.
     */
    private long personalUid;
    private List<FishPointEntity> fishPointList;
    /**
     * 265dp converted to pixels in initViews.
     */
    int headerHeight;

    UserEntity userInfo;

    private ActionReceiver userReceiver;

    private int pageSize = 10;
    /**
     * The three 1-based page counters are one per paged tab, and the matching refresh method
     * resets each to 1.
     */
    int topicPage = 1;
    int attentionPage = 1;
    int fansPage = 1;

    /**
     * The values are 0 for posts, 1 for medals, 2 for follows and 3 for fans; showEmptyHint uses
     * this value to choose which list to test.
     */
    int currentTab;
    boolean noMoreTopics;
    boolean noMoreAttention;
    boolean noMoreFans;

    /**
     * Both fields are static, so every instance shares them and they outlive this one. finish
     * consumes dataChanged, and the result case for request code 233 reads diaryIndex.
     */
    public static boolean dataChanged;
    public static int diaryIndex = 0;
    /**
     * The index of the post whose result arrives under request code 13; it is checked against
     * diaryList's size before use.
     */
    int diaryPosition = 0;

    /**
     * Lets the first switchTab(0), made from initData, skip the empty hint.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homepage;
    }

    /**
     * Finds both copies of the tab widgets: the main copies in the activity layout and the header
     * copies in a separately inflated header view. The header view is then added to the list so it
     * scrolls with the content. initData and bindListeners use these fields, so this must run
     * before them.
     */
    @Override
    protected void initViews() {
        contentList = (PtrListView) findViewById(R.id.ptrlv_homepage_list);
        tabBar = (LinearLayout) findViewById(R.id.rl_homepage_tabbar);

        postTabMain = (RelativeLayout) findViewById(R.id.ll_homepage_diary_tab_main);
        medalTabMain = (RelativeLayout) findViewById(R.id.ll_homepage_medal_tab_main);
        postCountMain = (TextView) findViewById(R.id.tv_homepage_diary_count_main);
        medalCountMain = (TextView) findViewById(R.id.tv_homepage_medal_count_main);
        postLabelMain = (TextView) findViewById(R.id.tv_homepage_diary_name_main);
        medalLabelMain = (TextView) findViewById(R.id.tv_homepage_medal_name_main);
        medalIndicatorMain = (ImageView) findViewById(R.id.iv_homepage_medal_tab_indicator_main);
        postTabIndicatorMain = (ImageView) findViewById(R.id.iv_homepage_diary_tab_indicator_main);

        fansTabMain = (RelativeLayout) findViewById(R.id.ll_homepage_attention_tab_main);
        fansLabelMain = (TextView) findViewById(R.id.tv_homepage_attention_name_main);
        fansIndicatorMain = (ImageView) findViewById(R.id.iv_homepage_attention_tab_indicator_main);
        fansCountMain = (TextView) findViewById(R.id.tv_homepage_attention_count_main);

        followTabMain = (RelativeLayout) findViewById(R.id.ll_homepage_follow_tab_main);
        followLabelMain = (TextView) findViewById(R.id.tv_homepage_follow_name_main);
        followIndicatorMain = (ImageView) findViewById(R.id.iv_homepage_follow_tab_indicator_main);
        followCountMain = (TextView) findViewById(R.id.tv_homepage_follow_count_main);


        View header = getLayoutInflater().inflate(R.layout.layout_homepage_header_content, null);

        headerBackButton = (TextView) header.findViewById(R.id.tv_backbutton);
        emptyHint = (TextView) header.findViewById(R.id.tv_homepage_hint);
        titleView = (TextView) header.findViewById(R.id.tv_title);

        avatarView = (RoundedImageView) header.findViewById(R.id.riv_user_photo);
        nicknameView = (TextView) header.findViewById(R.id.tv_homepage_user_nickname);
        locationView = (TextView) header.findViewById(R.id.tv_homepage_user_location);

        postTabHeader = (RelativeLayout) header.findViewById(R.id.ll_homepage_diary_tab_header);
        medalTabHeader = (RelativeLayout) header.findViewById(R.id.ll_homepage_medal_tab_header);
        medalCountHeader = (TextView) header.findViewById(R.id.tv_homepage_medal_count_header);
        postCountHeader = (TextView) header.findViewById(R.id.tv_homepage_diary_count_header);
        medalLabelHeader = (TextView) header.findViewById(R.id.tv_homepage_medal_name_header);
        postLabelHeader = (TextView) header.findViewById(R.id.tv_homepage_diary_name_header);
        medalIndicatorHeader = (ImageView) header.findViewById(R.id.iv_homepage_medal_tab_indicator);
        postIndicatorHeader = (ImageView) header.findViewById(R.id.iv_homepage_diary_tab_indicator_header);

        fansTabHeader = (RelativeLayout) header.findViewById(R.id.ll_homepage_attention_tab_header);
        fansLabelHeader = (TextView) header.findViewById(R.id.tv_homepage_attention_name_header);
        fansIndicatorHeader = (ImageView) header.findViewById(R.id.iv_homepage_attention_tab_indicator_header);
        fansCountHeader = (TextView) header.findViewById(R.id.tv_homepage_attention_count_header);

        followTabHeader = (RelativeLayout) header.findViewById(R.id.ll_homepage_follow_tab_header);
        followLabelHeader = (TextView) header.findViewById(R.id.tv_homepage_follow_name_header);
        followIndicatorHeader = (ImageView) header.findViewById(R.id.iv_homepage_follow_tab_indicator_header);
        followCountHeader = (TextView) header.findViewById(R.id.tv_homepage_follow_count_header);

        unfollowButton = (TextView) header.findViewById(R.id.tv_homepage_unfollow);
        followButton = (TextView) header.findViewById(R.id.tv_homepage_follow);

        ViewGroup.LayoutParams params = emptyHint.getLayoutParams();
        // Sets the empty hint's height to half the screen height left after the bar. With a 1920px
        // screen and a 150px bar it gets (1920 - 150) / 2 = 885px. The params object is changed in
        // place before the header is attached.
        params.height = (DensityUtil.getScreenHeight() - getResources().getDimensionPixelSize(R.dimen.height_bar)) / 2;

        // As a header, this view takes list position 0, so the rows from the adapter start at
        // position 1; setupActivity treats position 0 as the header.
        contentList.getLVContent().addHeaderView(header);
        headerHeight = DensityUtil.dip2px(265f);

    }

    /**
     * If the extra is missing or 0, a toast is shown and the screen finishes, leaving the lists,
     * adapters and receiver null. Otherwise the lists and adapters are built before switchTab(0)
     * installs diaryAdapter, and then the profile is loaded behind a dialog. medalAdapter is only
     * built later, in refreshUserInfo.
     */
    @Override
    protected void initData() {
        personalUid = getIntent().getLongExtra("personalUid", 0);
        if (personalUid == 0) {
            ToastUtil.showInfoToast(context, "该用户不存在");
            finish();
        } else {
            currentUid = PrefsUtils.getLong2(context, "uid", 0);
            titleView.setText("个人主页");

            medalList = new ArrayList<MedalEntity>();
            diaryList = new ArrayList<DiaryEntity>();
            fansList = new ArrayList<PeopleInfo>();
            followList = new ArrayList<PeopleInfo>();
            fishPointList = new ArrayList<FishPointEntity>();
            diaryAdapter = new DiaryAdapter(context, diaryList, true);
            // Gives the diary adapter this class's simple name as its source tag.
            diaryAdapter.setSourceTag(BrisaniaHomepageActivity.class.getSimpleName());
            fansAdapter = new PeopleListAdapter(context, fansList);
            followAdapter = new PeopleListAdapter(context, followList);

            registerUserReceiver();

            // firstLoad is still true here, so this call highlights the posts tab and sets its
            // adapter without showing the empty hint before any data has arrived.
            switchTab(0);
            showLoadingProgressDialog();
            loadUserInfo(true);

        }
    }


    /**
     * Both copies of each tab share the one onClick handler. The list's refresh, scroll and
     * item-click events go to separate classes, each holding this activity.
     */
    @Override
    protected void bindListeners() {

        headerBackButton.setOnClickListener(this);
        postTabHeader.setOnClickListener(this);
        medalTabHeader.setOnClickListener(this);
        postTabMain.setOnClickListener(this);
        medalTabMain.setOnClickListener(this);
        followTabHeader.setOnClickListener(this);
        followTabMain.setOnClickListener(this);
        fansTabHeader.setOnClickListener(this);
        fansTabMain.setOnClickListener(this);
        followButton.setOnClickListener(this);
        unfollowButton.setOnClickListener(this);
        contentList.setOnRefreshListener(new HomepageCallback(this));
        contentList.setOnScrollListener(new HomepageScrollListener(this));
        contentList.getLVContent().setOnItemClickListener(new HomepageItemClickListener(this));

    }

    /**
     * Every tab in both copies is first set to grey with its indicator hidden, and then only the
     * chosen tab is turned white with its indicators shown, so a single tab looks selected. An
     * index outside 0 to 3 leaves every tab grey and the adapter unchanged. The hint text passed
     * to showEmptyHint belongs to the new tab, and whether it shows depends on that tab's list.
     */
    private void switchTab(int index) {

        resetFirstTabColors();
        resetSecondTabColors();

        switch (index) {
            case 0:
                postCountHeader.setTextColor(getResources().getColor(R.color.text_white));
                postLabelHeader.setTextColor(getResources().getColor(R.color.text_white));
                postIndicatorHeader.setVisibility(View.VISIBLE);
                postCountMain.setTextColor(getResources().getColor(R.color.text_white));
                postLabelMain.setTextColor(getResources().getColor(R.color.text_white));
                postTabIndicatorMain.setVisibility(View.VISIBLE);
                contentList.getLVContent().setAdapter(diaryAdapter);
                currentTab = 0;
                if (firstLoad) {
                    firstLoad = false;
                } else {
                    showEmptyHint("暂无帖子");
                }
                break;
            case 1:
                medalCountHeader.setTextColor(getResources().getColor(R.color.text_white));
                medalLabelHeader.setTextColor(getResources().getColor(R.color.text_white));
                medalIndicatorHeader.setVisibility(View.VISIBLE);
                medalCountMain.setTextColor(getResources().getColor(R.color.text_white));
                medalLabelMain.setTextColor(getResources().getColor(R.color.text_white));
                medalIndicatorMain.setVisibility(View.VISIBLE);
                contentList.getLVContent().setAdapter(medalAdapter);
                currentTab = 1;
                showEmptyHint("暂无勋章");
                break;
            case 2:
                followLabelHeader.setTextColor(getResources().getColor(R.color.text_white));
                followCountHeader.setTextColor(getResources().getColor(R.color.text_white));
                followIndicatorHeader.setVisibility(View.VISIBLE);
                followLabelMain.setTextColor(getResources().getColor(R.color.text_white));
                followCountMain.setTextColor(getResources().getColor(R.color.text_white));
                followIndicatorMain.setVisibility(View.VISIBLE);
                contentList.getLVContent().setAdapter(followAdapter);
                currentTab = 2;
                showEmptyHint("暂无关注");
                break;
            case 3:
                fansLabelHeader.setTextColor(getResources().getColor(R.color.text_white));
                fansCountHeader.setTextColor(getResources().getColor(R.color.text_white));
                fansIndicatorHeader.setVisibility(View.VISIBLE);
                fansLabelMain.setTextColor(getResources().getColor(R.color.text_white));
                fansCountMain.setTextColor(getResources().getColor(R.color.text_white));
                fansIndicatorMain.setVisibility(View.VISIBLE);
                contentList.getLVContent().setAdapter(fansAdapter);
                currentTab = 3;
                showEmptyHint("暂无粉丝");
                break;

        }
    }

    /**
     * Toggles the pair so that exactly one is visible: if view1 is visible it becomes INVISIBLE
     * and view2 VISIBLE, otherwise the reverse. INVISIBLE keeps each view's space in the layout,
     * so the other button does not shift.
     */
    void swapVisibility(TextView view1, TextView view2) {
        if (view1.getVisibility() == View.VISIBLE) {
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.VISIBLE);
        } else {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posts an IdReq with the signed-in user as userId, the viewed user as followId, and enabled
     * set to following (true to follow, false to unfollow). The flag and both buttons are handed
     * to FollowResponseListener so it can update them. The request is tagged "userFollow".
     */
    private void followUser(final TextView follow, final TextView unfollow, final boolean following) {
        IdReq request = new IdReq();
        request.setUserId(currentUid);
        request.setFollowId(personalUid);
        request.setEnabled(following);
        JsonRequest followRequest = new JsonRequest("http://www.app-server.example/api/user/follow", request,
                new FollowResponseListener(this, following, follow, unfollow),
                new FollowErrorListener(this));
        followRequest.setTag("userFollow");
        RequestManager.add2(followRequest);

    }


    /**
     * The text is always set, but the hint is shown only when the current tab's list is empty and
     * is GONE otherwise. For example, on tab 2 with an empty followList it shows "暂无关注". For an
     * unknown currentTab only the text changes.
     */
    void showEmptyHint(String hint) {
        emptyHint.setText(hint);
        switch (currentTab) {
            case 0:
                if (diaryList.size() > 0) {
                    emptyHint.setVisibility(View.GONE);
                } else {
                    emptyHint.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (medalList.size() > 0) {
                    emptyHint.setVisibility(View.GONE);
                } else {
                    emptyHint.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (followList.size() > 0) {
                    emptyHint.setVisibility(View.GONE);
                } else {
                    emptyHint.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (fansList.size() > 0) {
                    emptyHint.setVisibility(View.GONE);
                } else {
                    emptyHint.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * The showDialog flag is passed on to the response listener, and failures go to
     * HomepageLoadErrorListener. With personalUid 42 the query is ?uid=42.
     */
    void loadUserInfo(boolean showDialog) {
        String url = String.format("http://www.app-server.example/api/user/info?uid=%s", personalUid);
        StringRequest request = new StringRequest(url, new UserInfoResponseListener(this, showDialog),
                new HomepageLoadErrorListener(this));
        RequestManager.add2(request);

    }

    /**
     * Kept in a field so that onDestroy can unregister it.
     */
    private void registerUserReceiver() {
        userReceiver = new ActionReceiver(context, new HomepageLoginReceiver(this));
    }

    /**
     * userInfo must already be set. The same count is written into both copies of each tab,
     * formatted through %s, so a count of 12 shows as "12".
     */
    final void refreshUserInfo() {
        fansCountHeader.setText(String.format("%s", (userInfo.getUserFansCount())));
        fansCountMain.setText(String.format("%s", (userInfo.getUserFansCount())));
        followCountHeader.setText(String.format("%s", (userInfo.getUserFollowCount())));
        followCountMain.setText(String.format("%s", (userInfo.getUserFollowCount())));
        medalCountHeader.setText(String.format("%s", userInfo.getMedalCount()));
        postCountHeader.setText(String.format("%s", userInfo.getDiaryCount()));
        medalCountMain.setText(String.format("%s", userInfo.getMedalCount()));
        postCountMain.setText(String.format("%s", userInfo.getDiaryCount()));
        // Appends "/200x200" to the attachment URL before loading the avatar with the
        // application's thumbnail options.
        imageLoader.displayImage(userInfo.getUserAttachmentUrl() + "/200x200", avatarView, BrisaniaApplication.getThumbOptions());

        // An empty nickname hides the nickname view and leaves the title as it was. Otherwise the
        // nickname becomes both the title and the label, with a gender icon to its right: gender 0
        // gives the blue male icon and any other value gives the female one.
        if (TextUtils.isEmpty(userInfo.getUserNickname())) {
            nicknameView.setVisibility(View.GONE);
        } else {
            titleView.setText(userInfo.getUserNickname());
            nicknameView.setVisibility(View.VISIBLE);
            nicknameView.setText(userInfo.getUserNickname());
            Drawable drawable;
            if (userInfo.getGender() == 0) {
                drawable = getResources().getDrawable(R.mipmap.icon_male_blue);
            } else {
                drawable = getResources().getDrawable(R.mipmap.icon_female);
            }
            nicknameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        if (TextUtils.isEmpty(userInfo.getLocation())) {
            locationView.setVisibility(View.GONE);
        } else {
            locationView.setVisibility(View.VISIBLE);
            locationView.setText(userInfo.getLocation());
        }

        // Each call builds a fresh list and MedalGridAdapter, and a null medal list from the
        // server gives an empty one. switchTab(1) installs whichever adapter is current at that
        // moment.
        medalList = new ArrayList<MedalEntity>();
        if (userInfo.getMedals() != null) {
            medalList.addAll(userInfo.getMedals());
        }
        medalAdapter = new MedalGridAdapter(context, medalList, imageLoader);

        // When signed out (currentUid 0) the follow button is shown; when signed in, isFollowing
        // decides between follow and unfollow. The check after this then hides both buttons on
        // one's own profile, for example when currentUid and personalUid are both 42.
        if (currentUid != 0) {
            if (userInfo.isFollowing()) {
                followButton.setVisibility(View.INVISIBLE);
                unfollowButton.setVisibility(View.VISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                unfollowButton.setVisibility(View.INVISIBLE);
            }
        } else {
            followButton.setVisibility(View.VISIBLE);
            unfollowButton.setVisibility(View.INVISIBLE);
        }
        if (currentUid == personalUid) {
            followButton.setVisibility(View.INVISIBLE);
            unfollowButton.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Greys the labels and counts of all four tabs in the header copy and hides their indicators;
     * resetSecondTabColors does the same for the main copy.
     */
    private void resetFirstTabColors() {
        followLabelHeader.setTextColor(getResources().getColor(R.color.text_grey));
        followCountHeader.setTextColor(getResources().getColor(R.color.text_grey));
        fansLabelHeader.setTextColor(getResources().getColor(R.color.text_grey));
        fansCountHeader.setTextColor(getResources().getColor(R.color.text_grey));
        medalCountHeader.setTextColor(getResources().getColor(R.color.text_grey));
        postCountHeader.setTextColor(getResources().getColor(R.color.text_grey));
        medalLabelHeader.setTextColor(getResources().getColor(R.color.text_grey));
        postLabelHeader.setTextColor(getResources().getColor(R.color.text_grey));
        medalIndicatorHeader.setVisibility(View.GONE);
        postIndicatorHeader.setVisibility(View.GONE);
        fansIndicatorHeader.setVisibility(View.GONE);
        followIndicatorHeader.setVisibility(View.GONE);

    }

    private void resetSecondTabColors() {
        followCountMain.setTextColor(getResources().getColor(R.color.text_grey));
        followLabelMain.setTextColor(getResources().getColor(R.color.text_grey));
        fansCountMain.setTextColor(getResources().getColor(R.color.text_grey));
        fansLabelMain.setTextColor(getResources().getColor(R.color.text_grey));
        medalCountMain.setTextColor(getResources().getColor(R.color.text_grey));
        postCountMain.setTextColor(getResources().getColor(R.color.text_grey));
        medalLabelMain.setTextColor(getResources().getColor(R.color.text_grey));
        postLabelMain.setTextColor(getResources().getColor(R.color.text_grey));
        medalIndicatorMain.setVisibility(View.GONE);
        postTabIndicatorMain.setVisibility(View.GONE);
        fansIndicatorMain.setVisibility(View.GONE);
        followIndicatorMain.setVisibility(View.GONE);
    }

    /**
     * The refresh methods restart at page 1 and clear the no-more flag before loading; the
     * response handler is expected to set the flag again.
     */
    final void refreshTopics() {
        topicPage = 1;
        noMoreTopics = false;
        loadTopics();

    }

    final void refreshAttention() {
        attentionPage = 1;
        noMoreAttention = false;
        loadAttention();

    }

    final void refreshFans() {
        fansPage = 1;
        noMoreFans = false;
        loadFans();

    }

    /**
     * uid is the profile owner and vid is the viewer. With topicPage 2, pageSize 10, personalUid
     * 42 and currentUid 7 the query is ?p=2&s=10&uid=42&vid=7. The request is tagged
     * "getTopicList".
     */
    final void loadTopics() {
        String url = String.format("http://www.app-server.example/api/topic/public/list?p=%s&s=%s&uid=%s&vid=%s",
                topicPage, pageSize, personalUid, currentUid);
        StringRequest request = new StringRequest(url, new DiaryListResponseListener(this),
                new HomepageErrorListener(this));
        request.setTag("getTopicList");
        RequestManager.add2(request);
    }

    /**
     * Uses the same endpoint as loadAttention, with uid set to the viewer. This method appends
     * follow.id=personalUid where loadAttention appends user.id=personalUid, and each method uses
     * its own page counter, listener pair and tag.
     */
    final void loadFans() {
        String url = String.format("http://www.app-server.example/api/user/follow/list?p=%s&s=%s&uid=%s",
                fansPage, pageSize, currentUid);
        url += "&follow.id=" + personalUid;
        StringRequest request = new StringRequest(url, new HomepagePeopleResponseListener(this),
                new HomepageRequestErrorListener(this));
        request.setTag("getPeopleInfos");
        RequestManager.add2(request);
    }

    /**
     * With attentionPage 1, pageSize 10, currentUid 7 and personalUid 42 the URL ends in
     * ?p=1&s=10&uid=7&user.id=42.
     */
    final void loadAttention() {
        String url = String.format("http://www.app-server.example/api/user/follow/list?p=%s&s=%s&uid=%s",
                attentionPage, pageSize, currentUid);
        url += "&user.id=" + personalUid;
        StringRequest request = new StringRequest(url, new HomepageFansResponseListener(this),
                new HomepageNetworkErrorListener(this));
        request.setTag("getAttentionInfos");
        RequestManager.add2(request);
    }

    // Approximate vertical scroll offset of the list content
    public int setupActivity() {
        // Only the first visible child is measured, and its height stands in for every earlier
        // row. Once position 1 or later is first visible, meaning the header at position 0 is off
        // screen, the list's own height is added as well. For example, first position 0 with top
        // -30 gives 30, and first position 2 with child height 100, top -20 and list height 800
        // gives 800 + 2*100 + 20 = 1020. An empty list returns 0.
        View c = contentList.getLVContent().getChildAt(0);
        int scrollY = 0;
        if (c != null) {
            int firstVisiblePosition = contentList.getLVContent().getFirstVisiblePosition();
            int top = c.getTop();
            if (firstVisiblePosition >= 1) {
                scrollY = contentList.getLVContent().getHeight();
            }
            scrollY += c.getHeight() * firstVisiblePosition + (-top);
        }
        return scrollY;
    }

    @Override
    public void finish() {
        // Because dataChanged is static, clearing it stops a later instance from reporting the
        // same change again.
        if (dataChanged) {
            setResult(RESULT_OK);
            dataChanged = false;
        }
        super.finish();
    }

    /**
     * Each handled request code sets RESULT_OK, so the screen that opened this one also learns
     * that something changed; any other result code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 13:
                    setResult(RESULT_OK);

                    // The size check skips a diaryPosition that no longer points into the list. A
                    // delete removes the post and, once userInfo has loaded, lowers the post count
                    // in both tab copies. Otherwise each extra falls back to the post's current
                    // value, and selectedMoney defaults to 0 and is added to the reward sum, so 50
                    // plus 20 gives 70.
                    if (diaryPosition < diaryList.size()) {
                        boolean delete = data.getBooleanExtra("delete", false);
                        if (delete) {
                            diaryList.remove(diaryPosition);

                            if (userInfo != null) {
                                userInfo.setDiaryCount(userInfo.getDiaryCount() - 1);
                                postCountMain.setText(String.format("%s", userInfo.getDiaryCount()));
                                postCountHeader.setText(String.format("%s", userInfo.getDiaryCount()));
                            }
                        } else {
                            DiaryEntity topic = diaryList.get(diaryPosition);
                            topic.setFavorCount(data.getIntExtra("praiseCount", topic.getFavorCount()));
                            topic.setCommentCount(data.getIntExtra("commentCount", topic.getCommentCount()));
                            topic.setIsFavor(data.getBooleanExtra("praise", topic.isFavor()));
                            topic.setUserFollowing(data.getBooleanExtra("following", topic.isUserFollowing()));
                            topic.setRewardSum(topic.getRewardSum() + data.getIntExtra("selectedMoney", 0));
                        }
                    }

                    // Redraws the posts even when the index check skipped the update.
                    diaryAdapter.notifyDataSetChanged();
                    break;
                case 234:
                    setResult(RESULT_OK);
                    // Reloads the profile behind a loading dialog.
                    loadUserInfo(true);
                    break;
                case 233:
                    // Indexes with the static diaryIndex rather than diaryPosition and adds
                    // selectedMoney, which defaults to 0, to that post's reward sum.
                    DiaryEntity topic = diaryList.get(diaryIndex);
                    topic.setRewardSum(topic.getRewardSum() + data.getIntExtra("selectedMoney", 0));
                    diaryAdapter.notifyDataSetChanged();
                    setResult(RESULT_OK);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The video player sees the back press first; when backPress() returns true the press is
        // left to the player and the activity stays open.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped. The header and main copies of each tab map to the same
        // switchTab index.
        if (ClickDebouncer.isRapidClick()) return;
        switch (v.getId()) {
            case R.id.tv_backbutton:
                finish();
                break;
            case R.id.ll_homepage_diary_tab_header:
                switchTab(0);
                break;
            case R.id.ll_homepage_diary_tab_main:
                switchTab(0);
                break;
            case R.id.ll_homepage_medal_tab_header:
                switchTab(1);
                break;
            case R.id.ll_homepage_medal_tab_main:
                switchTab(1);
                break;
            case R.id.ll_homepage_follow_tab_header:
                switchTab(2);
                break;
            case R.id.ll_homepage_follow_tab_main:
                switchTab(2);
                break;
            case R.id.ll_homepage_attention_tab_header:
                switchTab(3);
                break;
            case R.id.ll_homepage_attention_tab_main:
                switchTab(3);
                break;
            case R.id.tv_homepage_follow:
                // With a zero currentUid, a follow or unfollow tap opens the login screen instead
                // of sending a request.
                if (currentUid != 0) {
                    followButton.setEnabled(false);
                    followUser(followButton, unfollowButton, true);
                } else {
                    openActivity(BrisaniaLoginActivity.class);
                }
                break;
            case R.id.tv_homepage_unfollow:
                if (currentUid != 0) {
                    followButton.setEnabled(false);
                    followUser(followButton, unfollowButton, false);
                } else {
                    openActivity(BrisaniaLoginActivity.class);
                }
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        // The early-finish path in initData never creates the receiver, so it may be null here.
        if (userReceiver != null) {
            userReceiver.unregister();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Releases every video player before the activity itself pauses.
        JCVideoPlayer.releaseAllVideos();

        super.onPause();
    }

}
