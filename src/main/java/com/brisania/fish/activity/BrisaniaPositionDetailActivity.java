/*
 * Shows the detail page for one fishing point, whose id comes from the "pid" extra as
 * institutionId. initData shows a placeholder banner and calls loadDetail, whose string GET
 * reports to PositionDetailResponseListener. bindData then fills every view from the point field,
 * which must be set before it runs. Clicks open a share dialog, the visited-people list, a call
 * confirmation or a navigation prompt. setupActivity routes from the saved latitude and longitude
 * to the point's coordinates, and most callbacks are separate listener classes built with this
 * activity.
 */
package com.brisania.fish.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.brisania.fish.R;
import com.brisania.fish.adapter.BannerPagerAdapter2;
import com.brisania.fish.adapter.PicPreviewAdapter;
import com.brisania.fish.dialog.ActionDialog;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.notify.DialogUtil;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.util.TimeFormatUtils;
import com.brisania.fish.view.BannerView;
import com.brisania.fish.view.GridViewCanNotScroll;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BrisaniaPositionDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private ImageView moreButton;

    private BannerView banner; // 图片轮播
    private BannerPagerAdapter2 bannerAdapter;
    private List<String> bannerUrls;
    ArrayList<String> picsList;

    private TextView nameView;

    private WebView introWebView; // 描述
    private TextView addressView; // 地址
    private TextView areaView; // 区域
    private TextView feesView; // 资费
    private TextView otherView; // 其他
    private TextView warningView; // 严禁
    private RelativeLayout visitedLayout; // 到过人数
    private TextView beenCountView; // 到过人数
    private ImageView phoneCallButton; // 拨打电话
    private ImageView navButton; // 打开导航

    private TextView newFishTimeView; // 最新上鱼发布时间
    private TextView newFishView; // 最新上鱼
    private GridViewCanNotScroll picGrid; // 图片网格
    private WebView videoWebView; // 视频

    private LinearLayout picsLayout; // 图片布局
    private LinearLayout videoLayout; // 视频布局

    /**
     * Read from preferences in initData and read again after request 365 returns OK; it is 0 when
     * nothing is stored.
     */
    private long uid;
    private long institutionId;
    /**
     * Set by bindData, which turns a null phone into the empty string; onClick treats empty as "no
     * number".
     */
    String tel;

    /**
     * Not assigned in this class. bindData and setupActivity both read it, so it must be set
     * before either is called.
     */
    FishPointEntity point;

    /**
     * Created on the first showMoreDialog call and reused after that.
     */
    Dialog dialog;

    /**
     * Turns on JavaScript, turns off zoom and file access, lays content out in a single column,
     * and attaches client classes that hold this activity. bindData applies it only to a WebView
     * that is about to load content.
     */
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLightTouchEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new PositionDetailWebViewClient(this));
        webView.setWebChromeClient(new PositionDetailWebChromeClient(this));
    }

    private void showInstallMapDialog(final NaviParaOption para) {
        DialogUtil.showDialogWithCallbacks(context, "提示", "您尚未安装百度地图app或app版本过低，是否打开百度导航网页版？",
                new PositionDetailCancelCallback(
                        this), new PositionDetailNaviCallback(this, para));
    }

    final void bindData() {
        // Adding "" turns a null name into the text "null" before it reaches unescapeHtml.
        nameView.setText(BrisaniaHelper.unescapeHtml(point.getName() + ""));

        beenCountView.setText(String.format("最近%d人去过", point.getBeenCount()));

        // The introduction is placed after a body tag with zero margins and loaded as UTF-8 HTML
        // with a null base URL. With no introduction, the WebView is left unconfigured and empty.
        if (point.getIntroduction() != null && point.getIntroduction().length() > 0) {
            configureWebView(introWebView);
            introWebView.loadDataWithBaseURL(null, "<body style='margin:0;padding-"
                    + "top:1;padding-left:0;padding-right:0;padding-bottom:0;'>"
                    + point.getIntroduction().replaceAll("\"", "\\\""), "text/html",
                    "utf-8", null);
        }

        if (point.getTel() != null) {
            tel = point.getTel();
        } else {
            tel = "";
        }

        if (point.getAddress() != null && point.getAddress().length() > 0) {
            addressView.setText(point.getAddress());
        } else {
            addressView.setText("暂无");
        }

        // Each comma-separated attachment id becomes a download URL, so "12,34" gives two banner
        // URLs. The list is cleared first, which removes the drawable placeholder added in
        // initData. The banner is set up again with the new count and a new adapter. Without pics,
        // the placeholder stays.
        if (point.getPics() != null && point.getPics().length() != 0) {
            bannerUrls.clear();
            String[] pics = point.getPics().split(",");
            for (int i = 0; i < pics.length; i++) {
                bannerUrls.add("http://www.anglerbase.example/commons/attachment/download/" + pics[i]);
            }
            bannerAdapter = new BannerPagerAdapter2(this, bannerUrls);
            banner.setUp(context, bannerUrls.size(), bannerAdapter, banner.getLayoutParams().height);
        }

        if (point.getArea() != null && point.getArea().length() > 0) {
            areaView.setText(point.getArea());
        } else {
            areaView.setText("暂无");
        }

        if (point.getFees() != null && point.getFees().length() > 0) {
            feesView.setText(point.getFees());
        } else {
            feesView.setText("暂无");
        }

        if (point.getOther() != null && point.getOther().length() > 0) {
            otherView.setText(point.getOther());
        } else {
            otherView.setText("暂无");
        }

        if (point.getWarning() != null && point.getWarning().length() > 0) {
            warningView.setText(point.getWarning());
        } else {
            warningView.setText("暂无");
        }

        // Zero means "no time". Any other value goes to Date as epoch milliseconds and is
        // formatted by TimeFormatUtils.formatRelativeTime.
        if (point.getNewFishTime() != 0) {
            newFishTimeView.setText(TimeFormatUtils.formatRelativeTime(new Date(point.getNewFishTime())));
        } else {
            newFishTimeView.setText("暂无");
        }

        if (point.getNewFish() != null && point.getNewFish().length() > 0) {
            newFishView.setText(point.getNewFish());
        } else {
            newFishView.setText("暂无");
        }

        // The list is copied into the picsList field, which the grid adapter shows. A missing or
        // empty list hides the whole pictures section instead.
        if (point.getPicsList() != null && point.getPicsList().size() != 0) {
            picsList.clear();
            picsList.addAll(point.getPicsList());
            PicPreviewAdapter picPreviewAdapter = new PicPreviewAdapter(context, picsList);
            picGrid.setAdapter(picPreviewAdapter);
        } else {
            picsLayout.setVisibility(View.GONE);
        }

        if (point.getVideoUrl() != null && point.getVideoUrl().length() > 0) {
            configureWebView(videoWebView);
            // The HTML-unescaped video value is inserted as markup into the body of a WebView with
            // JavaScript on. Without a value, the video section is hidden.
            videoWebView.loadDataWithBaseURL(null, "<body style='margin:0;padding-"
                    + "top:1;padding-left:0;padding-right:0;padding-bottom:0;'>"
                    + BrisaniaHelper.unescapeHtml(point.getVideoUrl()), "text/html",
                    "utf-8", null);
        } else {
            videoLayout.setVisibility(View.GONE);
        }
    }

    private void showMoreDialog() {
        if (dialog == null) {
            ActionDialog ad = new ActionDialog();
            dialog = ad.createDialog(this, new PositionDetailShareListener(this));
        }

        dialog.show();
    }

    /**
     * Shows the loading dialog and requests the institution by id. With no "pid" extra, the id is
     * 0. Both the response and the error listener receive this activity.
     */
    private void loadDetail() {
        showLoadingProgressDialog();
        final String url = "http://www.anglerbase.example/api/institution/get/info?id=%s";
        String newUrl = String.format(url, institutionId);
        StringRequest strRequest = new StringRequest(newUrl, new PositionDetailResponseListener(
                this), new PositionDetailErrorListener(this));
        RequestManager.add2(strRequest);
    }

    private void showNaviDialog() {
        DialogUtil.showAlertDialog(context, "百度导航", "路线规划", new PositionDetailActionListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_position_detail;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.back_img);
        moreButton = (ImageView) findViewById(R.id.more_img);
        banner = (BannerView) findViewById(R.id.banner);
        nameView = (TextView) findViewById(R.id.name);
        introWebView = (WebView) findViewById(R.id.web_intro);
        addressView = (TextView) findViewById(R.id.tv_address);
        areaView = (TextView) findViewById(R.id.tv_area);
        feesView = (TextView) findViewById(R.id.tv_fees);
        otherView = (TextView) findViewById(R.id.tv_other);
        warningView = (TextView) findViewById(R.id.tv_warning);
        beenCountView = (TextView) findViewById(R.id.tv_been);
        visitedLayout = (RelativeLayout) findViewById(R.id.fl_been);
        phoneCallButton = (ImageView) findViewById(R.id.iv_call);
        navButton = (ImageView) findViewById(R.id.iv_navigation);
        newFishTimeView = (TextView) findViewById(R.id.tv_fish_time);
        newFishView = (TextView) findViewById(R.id.tv_new_fish);
        picGrid = (GridViewCanNotScroll) findViewById(R.id.gv_pics);
        videoWebView = (WebView) findViewById(R.id.web_video);
        picsLayout = (LinearLayout) findViewById(R.id.ll_pictures);
        videoLayout = (LinearLayout) findViewById(R.id.ll_video);
    }

    @Override
    protected void initData() {
        uid = PrefsUtils.getLong2(context, "uid", 0L);

        Intent intent = getIntent();
        institutionId = intent.getLongExtra("pid", 0L);
        intent.getStringExtra("from");
        bannerUrls = new ArrayList<>();
        picsList = new ArrayList<>();

        // A drawable URI gives the banner one page before the detail arrives; bindData replaces it
        // when the point has pictures.
        bannerUrls.add("drawable://" + R.drawable.banner_bg);
        bannerAdapter = new BannerPagerAdapter2(context, bannerUrls);
        banner.setUp(context, bannerUrls.size(), bannerAdapter, banner.getLayoutParams().height);

        loadDetail();
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        visitedLayout.setOnClickListener(this);
        phoneCallButton.setOnClickListener(this);
        navButton.setOnClickListener(this);
        picGrid.setOnItemClickListener(new PositionDetailItemClickListener(this));
    }

    /**
     * Public. Reads the saved latitude and longitude preferences as the start point and the
     * point's coordinates as the end, then opens Baidu map navigation with web navigation turned
     * off. Any exception is printed and leads to showInstallMapDialog with the same parameters.
     * point must already be set.
     */
    public void setupActivity() {
        NaviParaOption para = new NaviParaOption();
        para.startName("从这里开始");
        para.endName("到这里结束");
        para.startPoint(
                new LatLng(PrefsUtils.getFloatOrDefault(context, "latitude"), PrefsUtils
                        .getFloatOrDefault(context, "longitude")));
        para.endPoint(new LatLng(point.getLat(), point.getLng()));

        try {
            BaiduMapNavigation.setSupportWebNavi(false);
            BaiduMapNavigation.openBaiduMapNavi(para, context);
        } catch (Exception e) {
            e.printStackTrace();
            showInstallMapDialog(para);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 365 with RESULT_OK refreshes uid from preferences; every other result
        // is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 365:
                    uid = PrefsUtils.getLong2(context, "uid", 0L);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.more_img:
                showMoreDialog();
                break;
            case R.id.fl_been:
                intent = new Intent(context, VisitedPeopleActivity.class);
                // The visited-people screen receives institutionId under the key "iid".
                intent.putExtra("iid", institutionId);
                startActivity(intent);
                break;
            case R.id.iv_call:
                // The call confirmation is shown only when bindData stored a non-empty phone;
                // otherwise the user sees an info toast.
                if (!"".equals(tel)) {
                    DialogUtil.showDialogWithCallbacks(context, String.format("电话:%s", tel), "是否前往拨号页面?",
                            new PositionDetailDismissCallback(
                                    this), new PositionDetailPhoneCancelCallback(this));
                } else {
                    ToastUtil.showInfoToast(context, "钓点暂无联系方式");
                }
                break;
            case R.id.iv_navigation:
                showNaviDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The video WebView is destroyed before the base class teardown; the null check covers the
        // case where the view was never found.
        if (videoWebView != null) {
            videoWebView.destroy();
        }

        super.onDestroy();
    }

}
