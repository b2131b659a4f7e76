/*
 * Lists people fetched from the point/been endpoint for the id in the iid intent extra. They
 * appear in a paged pull-to-refresh list with a header line and an empty view. initData reads the
 * id, attaches the empty view, adapter and header, and then setupActivity resets paging so
 * loadPeople can request a page. The response, error, paging and item-click listeners are all
 * built with this activity. setHeaderText composes the header from three parts, with the middle
 * part in bold green. A RESULT_OK result for request code 234 reloads from the first page.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.UserFollowAdapter;
import com.brisania.fish.entity.UserInfoPart;
import com.brisania.fish.log.LogUtil;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.view.PtrListView;

import java.util.ArrayList;
import java.util.List;

public class VisitedPeopleActivity extends BaseActivity {

    private TextView backButton;
    private TextView titleView;
    private TextView rightButton;

    TextView emptyText;
    PtrListView listView;
    private View headerView;
    private TextView headerText;

    List<UserInfoPart> people;
    UserFollowAdapter adapter;

    /**
     * Starts false and is set back to false by setupActivity.
     */
    boolean isLoading = false;
    int page = 1;
    private int pageSize = 10;
    int totalCount = 0;

    /**
     * Id sent as iid; 0 when the intent lacks the extra.
     */
    private long userId;

    /**
     * 设置标题= 前缀 + “某某” + 后缀
     * @param prefix 前缀 比如: "你已经点亮了"
     * @param middle 某某: 比如: "济南件"
     * @param suffix 后缀: 比如:"个钓鱼点"
     */
    final void setHeaderText(String prefix, String middle, String suffix) {
        // Clearing first means repeated calls replace the header rather than extend it.
        headerText.setText("");
        headerText.append(prefix);

        SpannableString ss = new SpannableString(middle);
        // Both spans cover the whole middle string, from 0 to its length, so an empty middle gets
        // an empty range.
        ss.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.green)),
                0,
                middle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(
                new StyleSpan(android.graphics.Typeface.BOLD),
                0,
                middle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appending the SpannableString keeps its color and bold, while prefix and suffix stay
        // plain.
        headerText.append(ss);

        headerText.append(suffix);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.people_activity;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.title_text);
        rightButton = (TextView) findViewById(R.id.right_btn);

        emptyText = (TextView) findViewById(R.id.empty_text);
        listView = (PtrListView) findViewById(R.id.people_list_view);

        // The context is assigned here so the inflater below has one to use.
        context = this;
        headerView = LayoutInflater.from(context).inflate(R.layout.user_header, null);
        headerText = (TextView) headerView.findViewById(R.id.follow_number);
    }

    @Override
    protected void initData() {
        userId = getIntent().getLongExtra("iid", 0l);

        people = new ArrayList<>();
        adapter = new UserFollowAdapter(context, people);

        // The empty view is set on the inner list, which shows it while the adapter is empty.
        listView.getLVContent().setEmptyView(emptyText);
        listView.getLVContent().setAdapter(adapter);
        listView.getLVContent().addHeaderView(headerView);

        titleView.setText("去过的人");
        rightButton.setVisibility(View.GONE);

        setupActivity();
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        listView.getLVContent().setOnItemClickListener(new VisitedPeopleItemClickListener(this));
        listView.setOnRefreshListener(new VisitedPeoplePagingListener(this));
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) return ;

        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);

        if (res == RESULT_OK) {
            switch (req) {
                // Only code 234 with RESULT_OK reloads; other codes and cancelled results leave
                // the list as it is.
                case 234:
                    setupActivity();
                    break;
                default:
            }
        }
    }

    final void setupActivity() {
        // Resets to page 1 and clears isLoading before loading.
        page = 1;
        isLoading = false;
        loadPeople();
    }

    final void loadPeople() {
        // For example, page 1 for id 42 sends p=1&s=10&iid=42.
        String url = String.format("http://www.anglerapp.example/api/user/point/been?p=%s&s=%s&iid=%s",
                page, pageSize, userId);
        // Logs the id under the activity's tag before the request is sent.
        LogUtil.log(activityTag, "iid: " + userId);
        StringRequest request = new StringRequest(url,
                new VisitedPeopleResponseListener(this),
                new VisitedPeopleErrorListener(this)
        );
        request.setTag("getPeopleInfos");
        RequestManager.add2(request);

    }

}
