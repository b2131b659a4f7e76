/*
 * Hosts the app's four-tab main screen and runs its startup work. initData registers for EventBus
 * events and shows the first-run guide pager once. It then puts saved access codes into the shared
 * request headers, reports a crash saved by saveCrashInfo on the previous run, and queues requests
 * for version, splash images, global settings and groups, plus unread counts when a uid is saved.
 * switchTab creates each tab fragment on first use and afterwards only shows or hides it, with
 * currentTab recording the visible one. saveSplashData parses a splash response, stores its
 * entries and starts downloadSplash for image files not yet on disk, while broadcast receivers are
 * registered on the first onResume and released in onDestroy.
 */
package com.brisania.fish.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.adapter.ResourcePagerAdapter;
import com.brisania.fish.entity.Crash;
import com.brisania.fish.entity.GlobalSettingsEvent;
import com.brisania.fish.entity.ResultEvent;
import com.brisania.fish.entity.SplashWelcomeEntity;
import com.brisania.fish.entity.TabSwitchEvent;
import com.brisania.fish.entity.Version;
import com.brisania.fish.exception.AppException;
import com.brisania.fish.log.LogUtil;
import com.brisania.fish.fragment.FishFriendFragment;
import com.brisania.fish.fragment.HomeFragment;
import com.brisania.fish.fragment.BrisaniaMyFragment;
import com.brisania.fish.fragment.WeatherFragment;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.DefaultHeaders;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.notify.DialogUtil;
import com.brisania.fish.receiver.ActionReceiver;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.FileUtils2;
import com.brisania.fish.util.InputUtils;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.util.PushAliasTagUtils;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.util.MD5;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;

public class MainActivity extends BaseActivity {

    // 再按一次退出
    private long lastBackPressTime = 0;
    /**
     * Root container that showGuide stacks its full-screen guide views onto.
     */
    RelativeLayout contentLayout;

    // splash变量开始
    TextView skipButton;
    boolean guideShown;
    LinearLayout dotContainer;
    /**
     * One indicator per guide image, filled in showGuide; index 0 starts with the selected
     * drawable and the rest with the normal one.
     */
    ImageView[] dots;
    private ImageView dotView;
    /**
     * Time at which the splash request was built; saveSplashData deletes every stored entry whose
     * end date is before it, so entries already expired when the request was made are dropped.
     */
    private long splashTime;

    private NetworkChangeReceiver connectivityReceiver;
    /**
     * Guide pages in display order; the array length of four also sets how many dots showGuide
     * creates.
     */
    private int[] guideImages = new int[]{R.drawable.guide_1,
            R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};

    // tab页变量
    private HomeFragment homeFragment;
    private FishFriendFragment friendFragment;
    private WeatherFragment weatherFragment;
    private BrisaniaMyFragment myFragment;
    private FragmentManager fragmentManager;
    private RelativeLayout homeTab;
    private RelativeLayout friendTab;
    private RelativeLayout weatherTab;
    private RelativeLayout myTab;
    private ImageView homeIcon;
    private ImageView friendIcon;
    private ImageView weatherIcon;
    private ImageView myIcon;
    private TextView homeLabel;
    private TextView friendLabel;
    private TextView weatherLabel;
    private TextView myLabel;
    ImageView messageBadge;
    ImageView unreadBadge;

    /**
     * Index of the visible tab, 0 to 3; starting at -1 makes the first switchTab call always run,
     * because no real tab index equals it.
     */
    private int currentTab = -1;
    private ActionReceiver networkMonitor;
    // tab页变量结束

    // messageREceiver
    private MainOptionReceiver messageReceiver;
    // crash上报
    private Date crashTime;

    /**
     * Returns the connection type constant only when the network reports itself available,
     * otherwise null; netInfo itself must not be null.
     */
    Integer getConnectedNetworkType(NetworkInfo netInfo) {
        Integer result = null;
        if (netInfo.isAvailable()) {
            result = netInfo.getType();
        }
        return result;
    }

    /**
     * Does nothing when index is already visible, so repeated taps do not rebuild anything.
     * Otherwise it greys every tab, hides every created fragment, then highlights the chosen tab
     * and adds its fragment on first use or shows it later, all in one commit. An index outside 0
     * to 3 leaves every fragment hidden and currentTab unchanged.
     */
    private void switchTab(int index) {
        if (index != currentTab) {
            resetTabIcons();
            // fragmentManager must already be assigned here; initData sets it just before its
            // first switchTab call.
            FragmentTransaction transaction = fragmentManager
                    .beginTransaction();
            hideFragments(transaction);
            switch (index) {
                case 0:
                    homeIcon.setBackgroundResource(R.drawable.ic_tab_home_selected);
                    homeLabel
                            .setTextColor(getResources().getColor(R.color.top_bar_blue));
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                        transaction.add(R.id.content, homeFragment);
                    } else {
                        transaction.show(homeFragment);
                    }
                    currentTab = 0;
                    break;
                case 1:
                    friendIcon.setBackgroundResource(R.drawable.ic_tab_friend_selected);
                    friendLabel.setTextColor(getResources().getColor(R.color.top_bar_blue));
                    if (friendFragment == null) {
                        friendFragment = new FishFriendFragment();
                        transaction.add(R.id.content, friendFragment);
                    } else {
                        transaction.show(friendFragment);
                    }
                    currentTab = 1;
                    break;
                case 2:
                    weatherIcon.setBackgroundResource(R.mipmap.ic_tab_weather_selected);
                    weatherLabel.setTextColor(getResources().getColor(R.color.top_bar_blue));
                    if (weatherFragment == null) {
                        weatherFragment = new WeatherFragment();
                        transaction.add(R.id.content, weatherFragment);
                    } else {
                        transaction.show(weatherFragment);
                    }
                    currentTab = 2;
                    break;
                case 3:
                    myIcon.setBackgroundResource(R.drawable.ic_tab_my_selected);
                    myLabel.setTextColor(getResources().getColor(R.color.top_bar_blue));
                    if (myFragment == null) {
                        myFragment = new BrisaniaMyFragment();
                        transaction.add(R.id.content, myFragment);
                    } else {
                        transaction.show(myFragment);
                    }
                    currentTab = 3;
                    break;
                default:
                    break;
            }
            transaction.commit();
        }
    }

    /**
     * 保存故障信息
     */
    public static void saveCrashInfo(Context ctx, String systemInfo) {
        // Stores the crash text, the current uid (0 when nobody is signed in), the time and a
        // flag, which setupCrashReporter reads on the next launch to send a report; the app is
        // exited only after all four values are written.
        PrefsUtils.putString(ctx, "crashInfo", systemInfo);
        PrefsUtils.putLong(ctx, "crashUserId",
                PrefsUtils.getLong2(ctx, "uid", 0));
        PrefsUtils.putLong(ctx, "crashTimeMillis", System.currentTimeMillis());
        PrefsUtils.putBoolean(ctx, "crashFlag", true);
        BrisaniaApplication.getInstance().exitApp();
    }

    /**
     * Hides each fragment that has been created; tabs never opened still hold null fragments and
     * are skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        // not null fragment hide it and make it invisible
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (friendFragment != null) {
            transaction.hide(friendFragment);
        }
        if (weatherFragment != null) {
            transaction.hide(weatherFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    /**
     * The title is the version value as text and the message is the description run through
     * InputUtils.formatLines; both dialog callbacks receive this activity and the same Version.
     */
    void showUpdateDialog(final Version v) {
        String title = v.getVersion() + "";
        String msg = InputUtils.formatLines(v.getDescription());
        DialogUtil.showDialogWithCallbacks(context, title, msg, new EnforceUpdateDialogListener(
                this, v), new DownloadUpdateDialogListener(this, v));
    }

    /**
     * Parses the result field of the response into splash entries, ignoring unknown JSON
     * properties; any parse failure leaves the list null and nothing further happens. Each entry's
     * image path is derived from its download URL: a URL whose MD5 hex digest is H maps to the
     * external cache folder plus /splash/H.png, so the same URL always reuses one file.
     */
    void saveSplashData(String responseBody) {
        List<SplashWelcomeEntity> entities = null;
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            String results = jsonObject.optString("result");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            entities = mapper.readValue(results,
                    new SplashWelcomeTypeRef(this));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (entities != null && entities.size() > 0) {
            for (SplashWelcomeEntity entity : entities) {
                entity.setWelcomePath(String.format("%s/splash/%s.png",
                        getExternalCacheDir(), MD5.md5(entity.getAndroidUrl())));
            }
            try {
                dbManager.saveOrUpdate(entities);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Every stored entry is reloaded, not only those in this response, so older rows are
            // also expired or downloaded here.
            List<SplashWelcomeEntity> items = null;
            try {
                items = dbManager.selector(SplashWelcomeEntity.class)
                        .orderBy("", true).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (items != null) {
                List<SplashWelcomeEntity> downloadNeeded = new ArrayList<SplashWelcomeEntity>();
                // Stays true only while no unexpired entry has its file on disk; if it is still
                // true after the loop, the whole splash folder is emptied.
                boolean clear = true;
                for (SplashWelcomeEntity item : items) {
                    File file = new File(item.getWelcomePath());
                    // Example: an entry ending at 1000 checked against a splashTime of 2000 has
                    // its file deleted and is neither kept nor downloaded.
                    if (item.getEndDate() < splashTime) {
                        FileUtils2.deleteFile(file, true);
                        continue;
                    }
                    // An unexpired entry whose file already exists is kept and not downloaded
                    // again.
                    if (file.exists()) {
                        clear = false;
                        continue;
                    }
                    downloadNeeded.add(item);
                }
                if (clear) {
                    FileUtils2.deleteFile(
                            new File(String.format("%s/splash",
                                    getExternalCacheDir())), false);
                }
                // Downloads start at index 0 of the entries whose files are missing.
                if (downloadNeeded.size() > 0) {
                    downloadSplash(downloadNeeded, 0);
                }
            }
        }
    }

    /**
     * Starts an asynchronous GET for the entry at index i and saves it straight to that entry's
     * welcomePath, resuming a partial file; the callback receives the same list and index. i must
     * be a valid index into the list.
     */
    void downloadSplash(final List<SplashWelcomeEntity> downloadNeeded, final int i) {
        SplashWelcomeEntity item = downloadNeeded.get(i);
        RequestParams params = new RequestParams(item.getAndroidUrl());
        params.setAutoResume(true);
        params.setSaveFilePath(item.getWelcomePath());
        org.xutils.x.http().get(params,
                new WelcomeDownloadCallback(this, item, i, downloadNeeded));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        homeTab = (RelativeLayout) findViewById(R.id.ll_home);
        friendTab = (RelativeLayout) findViewById(R.id.ll_frend);
        weatherTab = (RelativeLayout) findViewById(R.id.ll_weather);
        myTab = (RelativeLayout) findViewById(R.id.ll_me);

        homeIcon = (ImageView) findViewById(R.id.iv_home);
        friendIcon = (ImageView) findViewById(R.id.iv_frend);
        weatherIcon = (ImageView) findViewById(R.id.iv_weather);
        myIcon = (ImageView) findViewById(R.id.iv_me);

        homeLabel = (TextView) findViewById(R.id.tv_home_txt);
        friendLabel = (TextView) findViewById(R.id.tv_frend_txt);
        weatherLabel = (TextView) findViewById(R.id.tv_weather_txt);
        myLabel = (TextView) findViewById(R.id.tv_me_txt);
        messageBadge = (ImageView) findViewById(R.id.iv_message_badge);
        // 我的tab页未读标志
        unreadBadge = (ImageView) findViewById(R.id.iv_blinker);

    }

    private void setupActivity() {
        // Copies the stored access values into the shared default headers; initData calls this
        // before it queues any request.
        DefaultHeaders.headers.put("Ucenter-VerifyCode", PrefsUtils.getString2(this, "Access", ""));
        DefaultHeaders.headers.put("Ucenter-Code", PrefsUtils.getString2(this, "Access_code", ""));
    }

    /**
     * Queues the global settings request under the tag getGlobalSetting; it runs at startup and
     * again for every GlobalSettingsEvent.
     */
    private void fetchGlobalSettings() {
        String url = "http://www.anglerhub.example/api/global/settings";
        StringRequest sr = new StringRequest(url, new LoginFlagsResponseListener(this), new MainFeedbackErrorListener(this));
        sr.setTag("getGlobalSetting");
        RequestManager.add2(sr);
    }

    private void fetchSplash() {
        // The same timestamp goes into the query and into splashTime, so the later expiry check
        // compares against the moment the request was made.
        splashTime = System.currentTimeMillis();
        String url = String.format("http://www.anglerhub.example/api/splash?time=%s", splashTime);
        StringRequest sr = new StringRequest(
                url, new NoticeResponseListener(this), new NoticeErrorListener(this));
        sr.setTag("getSplash");
        RequestManager.add2(sr);
    }

    /**
     * Stacks a backing view, the guide pager, a row of dots and a skip button onto contentLayout;
     * the skip click listener and the page change listener both receive the pager and the backing
     * view.
     */
    private void showGuide() {
        guideShown = false;

        TextView textView = new TextView(this);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(new ResourcePagerAdapter(this, guideImages));
        textView.setBackgroundDrawable(BrisaniaHelper.roundedSolidDrawable("", 0));
        contentLayout.addView(textView, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        contentLayout.addView(viewPager);

        dots = new ImageView[guideImages.length];
        dotContainer = new LinearLayout(this);
        // 初始化圆点
        for (int i = 0; i < guideImages.length; i++) {
            dotView = new ImageView(this);
            // Dot size and padding are raw pixels, unlike the bottom margins below, which are
            // converted from dip with dipToPx.
            dotView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            dotView.setPadding(5, 0, 5, 0);
            dots[i] = dotView;
            if (i == 0) {
                // 默认选中第一张图片
                dots[i].setImageDrawable(getResources().getDrawable(
                        R.drawable.dot_selected));
            } else {
                dots[i].setImageDrawable(getResources().getDrawable(
                        R.drawable.dot_normal));
            }
            dotContainer.addView(dots[i]);
        }

        TextView prevHolder = new TextView(this);
        skipButton = new TextView(context);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = BrisaniaHelper.dipToPx(30);
        contentLayout.addView(prevHolder, params);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.LEFT_OF, prevHolder.getId());
        params.leftMargin = BrisaniaHelper.dipToPx(50);
        params.rightMargin = BrisaniaHelper.dipToPx(50);
        params.bottomMargin = BrisaniaHelper.dipToPx(30);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.RIGHT_OF, prevHolder.getId());
        params.leftMargin = BrisaniaHelper.dipToPx(50);
        params.rightMargin = BrisaniaHelper.dipToPx(50);
        params.bottomMargin = BrisaniaHelper.dipToPx(30);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        contentLayout.addView(skipButton, params);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = BrisaniaHelper.dipToPx(50);
        contentLayout.addView(dotContainer, params);

        skipButton.setBackgroundResource(R.drawable.btn_skip);
        skipButton.setOnClickListener(new WelcomeClickListener(this, viewPager, textView));

        viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this, viewPager, textView));
    }

    /**
     * Returns every tab to its unselected icon and grey label, so switchTab only has to highlight
     * one.
     */
    private void resetTabIcons() {
        homeIcon.setBackgroundResource(R.drawable.ic_tab_home);
        homeLabel.setTextColor(getResources().getColor(R.color.rgb_141_141_141));

        friendIcon.setBackgroundResource(R.drawable.ic_tab_friend);
        friendLabel.setTextColor(getResources().getColor(R.color.rgb_141_141_141));

        weatherIcon.setBackgroundResource(R.mipmap.ic_tab_weather);
        weatherLabel.setTextColor(getResources().getColor(R.color.rgb_141_141_141));

        myIcon.setBackgroundResource(R.drawable.ic_tab_my);
        myLabel.setTextColor(getResources().getColor(R.color.rgb_141_141_141));
    }

    private void fetchGroups() {
        // Asks for page 1 with the size parameter -1 for the saved uid, which is 0 when nobody is
        // signed in.
        String url = String
                .format("http://www.anglerhub.example/api/topic/group/list?p=%s&s=%s&uid=%s",
                        1, -1, PrefsUtils.getLong2(context,
                                "uid", 0));
        StringRequest sr = new StringRequest(url, new GroupListResponseListener(this), new MainErrorListener(this));
        sr.setTag("getGroups");
        RequestManager.add2(sr);
    }

    /**
     * Requests the unread message count for the saved uid; initData calls it only when that uid is
     * not 0.
     */
    final void checkMessages() {
        // 获取消息的未读数量
        String url = String.format(
                "http://www.anglerhub.example/api/message/check?uid=%s",
                PrefsUtils.getLong2(context, "uid", 0));
        StringRequest sr = new StringRequest(url, new UnreadCountListener(this), new UnreadErrorListener(this));
        RequestManager.add2(sr);
    }

    /**
     * Installs the uncaught exception handler before initData queues its requests. When the
     * previous run left a crash flag, it rebuilds a Crash from the saved keys, with a user agent
     * of the form Brand-Model from Build, and sends it. If reading the saved time throws,
     * crashTime keeps its earlier value, which is null on a fresh activity.
     */
    private void setupCrashReporter() {
        Thread.setDefaultUncaughtExceptionHandler(AppException
                .getAppExceptionHandler());
        if (PrefsUtils.getBooleanOrDefault(context, "crashFlag")) {
            Crash crash = new Crash();
            crash.setType("2");
            crash.setUserAgent(Build.BRAND + "-"
                    + Build.MODEL);
            try {
                crashTime = new Date(PrefsUtils.getLong3(context, "crashTimeMillis"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            crash.setCreatDate(crashTime);
            crash.setCreateBy(PrefsUtils.getLong2(context, "crashUserId", 0));
            String exceptionInfo = PrefsUtils.getString3(context, "crashInfo");
            crash.setException(exceptionInfo);
            sendCrashReport(crash);
        }
    }

    private void checkUpdate() {
        // Sends the installed version name as the ver parameter; VersionResponseListener handles
        // the reply.
        String url = String.format("http://www.anglerhub.example/api/version/check?os=android&ver=%s", BrisaniaHelper.getVersionName(context));
        StringRequest sr = new StringRequest(url, new VersionResponseListener(this), new GroupErrorListener(this));
        sr.setTag("checkUpdate");
        RequestManager.add2(sr);
    }

    /**
     * The ActionReceiver created here is released in onDestroy.
     */
    private void registerNetworkMonitor() {
        networkMonitor = new ActionReceiver(context,
                new LogoutReceiver(this));
    }

    final void fetchFeedbackUnreadCount() {
        // Passes null as the second argument and leaves the count to FeedbackCallback.
        FeedbackAPI.getFeedbackUnreadCount(context, null,
                new FeedbackCallback(this));
    }

    public void sendCrashReport(Crash crash) {
        // Posts the Crash object as the JSON body under the tag sendExceptionInfo.
        JsonRequest jr = new JsonRequest("http://www.anglerhub.example/api/log/save", crash, new CrashFlagResponseListener(this), new MainVersionErrorListener(this));
        jr.setTag("sendExceptionInfo");
        RequestManager.add2(jr);
    }

    @Override
    public void onBackPressed() {
        // A video player that takes the back press comes first. Otherwise two presses within 2000
        // ms exit: after a press at 10000 ms shows the toast, one at 11500 ms (1500 apart) exits,
        // while one at 12500 ms only shows the toast again. Since lastBackPressTime starts at 0,
        // the first press always shows the toast.
        if (!JCVideoPlayer.backPress()) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                MobclickAgent.onEvent(context, "APP Close");
                StopUpLoad();
                BrisaniaApplication.getInstance().exitApp();
            }
        }
    }

    @Override
    protected void initData() {

        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // firstLogin defaults to true and is cleared before the guide is built, so the guide
        // appears only on the first run.
        if (PrefsUtils.getBoolean2(context, "firstLogin", true)) {
            PrefsUtils.putBoolean(context, "firstLogin", false);
            PushAliasTagUtils.setTags(context,
                    String.format("%sVisitor", ""));
            showGuide();
        }

        setupActivity();

        LogUtil.debug(activityTag,
                "uid:\n" + PrefsUtils.getLong2(context, "uid", 0));
        LogUtil.debug(activityTag,
                "UserView:\n"
                        + PrefsUtils.getString3(context, "UserView"));

        // Location lookup starts only when no city is saved yet.
        if (TextUtils.isEmpty(PrefsUtils.getString2(context, "city", ""))) {
            BrisaniaApplication.initLocation();
        }

        // The crash handler is installed before the network requests that follow are queued.
        setupCrashReporter();
        // 检测版本更新
        checkUpdate();

        // splash
        fetchSplash();

        // global flags
        fetchGlobalSettings();

        // 动态话题列表
        fetchGroups();

        // 注册网络监听
        registerNetworkMonitor();

        // A uid of 0 means nobody is signed in, so the user-specific counts are skipped.
        if (PrefsUtils.getLong2(context, "uid", 0) != 0) {
            checkMessages();
            fetchFeedbackUnreadCount();
        }
        // Must be assigned before switchTab, which opens a transaction on it; tab 1 is the default
        // tab.
        fragmentManager = getSupportFragmentManager();
        // 默认选中鱼友
        switchTab(1);
    }

    @Override
    protected void bindListeners() {
        homeTab.setOnClickListener(this);
        friendTab.setOnClickListener(this);
        weatherTab.setOnClickListener(this);
        myTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps inside the debounce window are ignored. Tapping home or friend while it is already
        // visible scrolls to top or refreshes it, and the switchTab call after it then does
        // nothing because the index equals currentTab.
        if (!ClickDebouncer.isRapidClick()) {
            switch (v.getId()) {
                case R.id.ll_home:
                    if (currentTab == 0 && homeFragment != null) {
                        homeFragment.scrollToTop();
                    }
                    switchTab(0);
                    break;
                case R.id.ll_frend:
                    if (currentTab == 1 && friendFragment != null) {
                        friendFragment.refreshCurrentTab();
                    }
                    switchTab(1);
                    break;
                case R.id.ll_weather:
                    switchTab(2);
                    break;
                case R.id.ll_me:
                    switchTab(3);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Each receiver is unregistered only if onResume created it, which keeps
        // unregisterReceiver from being called for a receiver that was never registered.
        if (connectivityReceiver != null) {
            this.unregisterReceiver(connectivityReceiver);
        }
        if (messageReceiver != null) {
            this.unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
        networkMonitor.unregister();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the unread badge for a signed-in user when the event carries a positive count or no
     * attachment URL is saved. Example: uid 42, value 0 and a saved URL hide it; uid 0 hides it
     * whatever the value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResultEvent result) {
        // 当前处于后台有消息提醒
        if (PrefsUtils.getLong2(context, "uid", 0) != 0 &&
                (result.getValue() > 0 || TextUtils.isEmpty(PrefsUtils.getString2(context, "UAttachmentUrl", "")))) {
            unreadBadge.setVisibility(View.VISIBLE);
        } else {
            unreadBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Declared without a thread mode, so EventBus delivers it on the posting thread; because
     * switchTab changes views, it must be posted from the main thread. Counts 0 and 1 first scroll
     * or refresh the existing fragment, then switch to it.
     */
    @Subscribe
    public void onEventMainThread(TabSwitchEvent event) {
        switch (event.getCount()) {
            case 0:
                if (homeFragment != null) {
                    homeFragment.scrollToTop();
                }
                break;
            case 1:
                if (friendFragment != null) {
                    friendFragment.refreshCurrentTab();
                }
                break;
            default:
                break;
        }
        switchTab(event.getCount());
    }

    /**
     * Fetches global settings again whenever this event is posted; like the tab event, it runs on
     * the posting thread.
     */
    @Subscribe
    public void onEventMainThread(GlobalSettingsEvent event) {
        fetchGlobalSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each receiver is registered once, at the first resume, and unregistered at destroy.
        if (connectivityReceiver == null) {
            connectivityReceiver = new NetworkChangeReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, intentFilter);
        }

        // messageReceiver
        if (messageReceiver == null) {
            messageReceiver = new MainOptionReceiver(this);
            IntentFilter filter = new IntentFilter("BrisaniaMessage");
            registerReceiver(messageReceiver, filter);
        }
        // The open event and the push resume run on every resume, unlike the one-time receiver
        // setup above.
        MobclickAgent.onEvent(context, "APP Open");
        JPushInterface.onResume(context);
    }
}
