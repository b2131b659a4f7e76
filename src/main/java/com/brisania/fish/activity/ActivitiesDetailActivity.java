/*
 * Shows one activity post. The activity reads postId from the launching intent, shows a loading
 * dialog, requests the post detail and renders it in a WebView with JavaScript and file access
 * enabled. Response and error handling live in listener classes that receive this activity and use
 * its package-private views, post field and dialog. The share button lazily builds one
 * ActionDialog and reuses it. Every exit goes through finish, which replaces the WebView content
 * before the activity closes.
 */
package com.brisania.fish.activity;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.dialog.ActionDialog;
import com.brisania.fish.entity.PostInfoEntity;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;

public class ActivitiesDetailActivity extends BaseActivity {

    /**
     * 返回键
     */
    private TextView backButton;

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 功能键
     */
    private TextView rightButton;

    /**
     * 头像
     */
    TextView avatarView;

    /**
     * 名称
     */
    TextView nameView;

    /**
     * 时间
     */
    TextView timeView;

    /**
     * 赞
     */
    TextView zanView;

    /**
     * WebView
     */
    WebView webView;

    /**
     * 帖子编号
     */
    private long postId;

    /**
     * 帖子信息
     */
    PostInfoEntity post;

    /**
     * 操作对话框
     */
    Dialog actionDialog;

    /**
     * The dialog is built once on first use and shown again on later calls.
     * ActivitiesShareListener receives the four menu-option callbacks.
     */
    final void showActionDialog() {
        if (actionDialog == null) {
            actionDialog = new ActionDialog().createDialog(this, new ActivitiesShareListener(this));
        }
        actionDialog.show();
    }

    /**
     * A postId of 42 gives postId=42 in the query. The progress dialog is shown before the request
     * is queued; this method does not dismiss it.
     */
    private void loadDetail() {
        showLoadingProgressDialog();
        String url = String.format("http://www.apphost.example/api/post?postId=%s", postId);
        StringRequest request = new StringRequest(url,
                new ActivitiesDetailResponseListener(this),
                new ActivitiesErrorListener3(this));
        request.setTag("getActivityDetails");
        RequestManager.add2(request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activitiy_detail;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title_text);
        rightButton = (TextView) findViewById(R.id.right_function);
        nameView = (TextView) findViewById(R.id.name_view);
        avatarView = (TextView) findViewById(R.id.avatar_view);
        timeView = (TextView) findViewById(R.id.time_view);
        zanView = (TextView) findViewById(R.id.zan_view);
        webView = (WebView) findViewById(R.id.detail_content);
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, and loadDetail still sends a request with that id.
        postId = getIntent().getLongExtra("postId", 0L);
        titleView.setText("活动详情");
        // The right button is made visible with a share icon; its clicks open the action dialog.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.ic_action_share), null, null, null);
        // Runs before loadDetail, so settings and clients are set before any detail response can
        // reach the WebView.
        initWebView();
        loadDetail();
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLightTouchEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        // The page client and chrome client both receive this activity, so their callbacks can
        // update its views.
        webView.setWebViewClient(new ActivitiesDetailWebViewClient(this));
        webView.setWebChromeClient(new ActivitiesWebChromeClient(this));
    }

    @Override
    public void finish() {
        // Replaces whatever page is shown with the given text as HTML before closing.
        webView.loadData("about:blank", "text/html", "utf-8");
        super.finish();
    }

    /**
     * Routes the back key through finish so the WebView content is replaced there too.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored, so the dialog or finish runs once per burst.
        if (ClickDebouncer.isRapidClick()) return;

        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.right_function:
                showActionDialog();
                break;
            default:
                break;
        }
    }
}
