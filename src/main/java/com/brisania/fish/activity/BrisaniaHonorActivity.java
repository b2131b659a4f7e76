/*
 * Shows the signed-in user's medals in a grid and offers a share dialog. onCreate calls initViews,
 * initData and initListeners in that order: views must be found before initData sets their text
 * and adapter, and initData ends by starting the medal request. That request is keyed by the uid
 * stored in preferences, and its result and errors go to separate listener objects that are given
 * this activity. The share popup view is inflated once up front, and a tap on its container
 * dismisses it through the base class.
 */
package com.brisania.fish.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.MedalListAdapter;
import com.brisania.fish.dialog.ActionDialog;
import com.brisania.fish.entity.HonorPageResponse;
import com.brisania.fish.entity.MedalEntity;
import com.brisania.fish.log.LogUtil;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class BrisaniaHonorActivity extends BrisaniaBaseActivity implements OnClickListener {

    /**
     * Assigned in initData, so it is null until that runs.
     */
    Context context;

    private TextView backButton;
    private TextView shareButton;
    private TextView titleView;
    private GridView medalGrid;
    private ImageView popupImage;
    private TextView popupTitle;
    private TextView popupSubtitle;
    private RelativeLayout popupContainer;
    private View popupView;

    /**
     * Both lists start empty in initData; only medals is handed to the grid adapter.
     */
    List<MedalEntity> allMedals;
    List<MedalEntity> medals;

    private long userId;

    MedalListAdapter medalAdapter;
    Dialog shareDialog;

    HonorPageResponse honorPage;
    String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_honor);

        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        backButton = (TextView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        shareButton = (TextView) findViewById(R.id.group_public);
        medalGrid = (GridView) findViewById(R.id.medal_grid_view);

        // Inflated with no parent, so it is detached until shown; its container gets the click
        // listener in initListeners.
        popupView = this.getLayoutInflater().inflate(R.layout.popup_honor_share, null);
        popupContainer = (RelativeLayout) popupView.findViewById(R.id.container);
        popupImage = (ImageView) popupView.findViewById(R.id.medal_image);
        popupTitle = (TextView) popupView.findViewById(R.id.medal_title);
        popupSubtitle = (TextView) popupView.findViewById(R.id.medal_subtitle);
    }

    private void initData() {
        context = this;
        // Falls back to 0 when no uid is stored, and the request below is still sent with uid=0.
        userId = PrefsUtils.getLong2(this, "uid", 0L);

        titleView.setText("成就");

        shareButton.setVisibility(View.VISIBLE);
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_share);
        shareButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        medals = new ArrayList<MedalEntity>();
        allMedals = new ArrayList<MedalEntity>();
        // The adapter is built over the medals list object itself, so that list must not be
        // replaced by a new instance.
        medalAdapter = new MedalListAdapter(this, medals, imageLoader);
        medalGrid.setAdapter(medalAdapter);

        loadMedals();
    }

    private void initListeners() {
        backButton.setOnClickListener(this);
        popupContainer.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // Grid item taps go to a separate listener rather than to onClick.
        medalGrid.setOnItemClickListener(new HonorMedalClickListener(this));
    }

    private void loadMedals() {
        showLoadingProgressDialog();

        LogUtil.debug("BrisaniaHonorActivity", String.format("uid: %d", userId));

        // %s on the long uid gives its decimal text, e.g. 42 becomes "uid=42".
        String url = String.format("http://www.angler-app.example/api/user/medal/list?uid=%s", userId);
        StringRequest request = new StringRequest(url, new HonorResponseListener(this), new HonorErrorListener(this));
        RequestManager.add2(request);
    }

    /**
     * 显示分享对话框
     */
    private void showSharePopup() {
        // A null or empty share link falls back to the site root, so the dialog is never given an
        // empty one.
        shareUrl = (shareUrl == null || shareUrl.length() == 0) ? "http://angler-app.example" : shareUrl;
        // The dialog is created on first use and reused on later taps.
        if (shareDialog == null) {
            ActionDialog helper = new ActionDialog();
            shareDialog = helper.createDialog(this, new HonorShareCallback(this));
        }
        shareDialog.show();
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat click is dropped before any action runs.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.group_public:
                showSharePopup();
                break;
            case R.id.container:
                dismissPopWindow();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is also dismissed on destroy, covering the case where its container was never
        // tapped.
        dismissPopWindow();
    }

}
