/*
 * Shows the videos of one group in a paged pull-to-refresh list. The group is identified by the
 * groupId and groupName extras of the launching intent. Above the list sits a header with a cover,
 * title, subtitle and empty-state text. initData reads the extras, sizes the header, attaches the
 * adapter and calls refresh, which resets paging and requests the first page through loadVideos.
 * The right-hand menu button is hidden at startup; when clicked, it builds a share dialog once and
 * shows that same dialog on later clicks. The response, error, pull, item-click and share
 * listeners are all constructed with this activity.
 */
package com.brisania.fish.activity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.VideoAdapter;
import com.brisania.fish.dialog.ActionDialog;
import com.brisania.fish.entity.VideoEntity;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class VideoListActivity extends BaseActivity {

    private TextView backButton;
    private TextView titleView;
    TextView sortButton;
    PtrListView listView;
    private View headerView;

    RelativeLayout headerLayout;
    ImageView coverImage;
    TextView headerTitle;
    TextView headerSubtitle;
    TextView emptyText;

    /**
     * Backing list handed to the adapter; updateEmptyView checks its size.
     */
    List<VideoEntity> videos;
    VideoAdapter adapter;

    /**
     * Created on the first menu click and reused afterwards.
     */
    Dialog dialog;
    String shareTitle;
    String shareContent;
    String shareUrl;
    String shareImageUrl;

    String groupName;
    /**
     * Group whose videos are requested; 0 when the intent carries no groupId.
     */
    private long groupId;
    boolean isLoading;
    int page = 1;

    private int pageSize = 10;


    /**
     * The message is always set but visible only while videos is empty.
     */
    void updateEmptyView(String text) {
        emptyText.setText(text);
        if (videos.size() > 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actionbar_listview;
    }
    /**
     * The ActionDialog is built only while dialog is null, so repeated menu clicks show one dialog
     * instead of creating new ones.
     */
    private void setupActivity() {
        if (dialog == null) {
            ActionDialog actionDialog = new ActionDialog();
            dialog = actionDialog.createDialog(this, new VideoListShareListener(this));
        }
        dialog.show();
    }
    /**
     * Resets to page 1 and clears isLoading before requesting.
     */
    final void refresh() {
        page = 1;
        isLoading = false;
        loadVideos();
    }
    final void loadVideos() {
        // The query carries page, pageSize, the stored uid (0 if absent) and groupId, e.g. page 2
        // of group 7 sends p=2&s=10&...&groupId=7.
        String url = String.format("http://www.anglerapp.example/api/special/item/list?p=%s&s=%s&uid=%s&groupId=%s",
                page, pageSize,
                PrefsUtils.getLong2(context, "uid", 0l), groupId);
        StringRequest request = new StringRequest(url,
                new VideoListResponseListener(this),
                new VideoListErrorListener(this)
        );
        request.setTag("getVideoList");
        RequestManager.add2(request);

    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.title_text);
        sortButton = (TextView) findViewById(R.id.right_btn);
        listView = (PtrListView) findViewById(R.id.list_view);

        headerView = LayoutInflater.from(context).inflate(R.layout.video_list_header, null);
        headerLayout = (RelativeLayout) headerView.findViewById(R.id.layout);
        coverImage = (ImageView) headerView.findViewById(R.id.group_image);
        headerTitle = (TextView) headerView.findViewById(R.id.title_text);
        headerSubtitle = (TextView) headerView.findViewById(R.id.group_subtitle);
        emptyText = (TextView) headerView.findViewById(R.id.empty_text);
    }

    @Override
    protected void initData() {
        // Read before refresh runs below, because loadVideos puts groupId into the URL.
        groupId = getIntent().getLongExtra("groupId", 0l);
        groupName = getIntent().getStringExtra("groupName");
        titleView.setText("专栏");

        // The menu button starts hidden even though its dot-menu icon is assigned right away.
        sortButton.setVisibility(View.GONE);
        sortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_dot_menu, 0);

        // Header height is two fifths of the screen width, e.g. 1080px wide gives 432px.
        headerLayout.getLayoutParams().height = DensityUtil.getScreenWidth() * 2 / 5;
        // The empty text gets half the screen height left after 48dp.
        emptyText.getLayoutParams().height =
                (DensityUtil.getScreenHeight() - DensityUtil.dip2px(48)) / 2;


        videos = new ArrayList<>();
        adapter = new VideoAdapter(context, videos);

        listView.getLVContent().addHeaderView(headerView);
        listView.getLVContent().setAdapter(adapter);

        refresh();

    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        listView.setOnRefreshListener(new VideoListPullListener(this));
        listView.getLVContent().setOnItemClickListener(new VideoListItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks within the debounce window are dropped.
        if (ClickDebouncer.isRapidClick()) return ;

        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.right_btn:
                setupActivity();
            default:
        }
    }
}
