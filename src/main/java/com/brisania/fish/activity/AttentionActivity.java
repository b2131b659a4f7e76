/*
 * Lists either the people a user follows (flag 0) or the user's followers (flag 1), paged from a
 * follow-list endpoint. initData reads the user id from preferences and the flag from the intent,
 * and builds a URL template that already carries the user filter. It then adds a header holding
 * the count text and empty hint, and calls refresh. requestPeople fills the paging placeholders;
 * the response, error, refresh and item-click listeners receive this activity and work on its
 * package-private people, noMore, pageNo and flag. An OK result for request code 234 reloads from
 * page one.
 */
package com.brisania.fish.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.PeopleListAdapter;
import com.brisania.fish.entity.PeopleInfo;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class AttentionActivity extends BaseActivity {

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
     * 计数文字
     */
    private TextView countView;

    /**
     * 空提示
     */
    private TextView emptyTextView;

    /**
     * 头部
     */
    private View headerView;

    /**
     * 列表
     */
    PtrListView listView;

    /**
     * People列表
     */
    List<PeopleInfo> people;

    /**
     * People适配器
     */
    PeopleListAdapter peopleAdapter;

    /**
     * URL Format
     */
    private String urlFormat;

    /**
     * 正在加载
     */
    boolean noMore;

    /**
     * 用户ID
     */
    private long userId;

    /**
     * 列表类型：0 关注，1 粉丝
     */
    int flag;

    /**
     * 页面编号
     */
    int pageNo = 1;

    /**
     * 每页数量
     */
    private int pageSize = 10;

    /**
     * The hint lives in the list header and is visible only when people is empty; otherwise it
     * collapses to GONE.
     */
    final void showEmptyHint(String emptyString) {
        emptyTextView.setText(emptyString);
        if (people.size() > 0) {
            emptyTextView.setVisibility(View.GONE);
        } else {
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds prev, then count in bold challenge_done color, then conn. For example, "A", "12", "B"
     * gives "A12B" with only "12" highlighted. setText("") first keeps repeated calls from
     * stacking.
     */
    final void setCountText(String prev, String count, String conn) {
        countView.setText("");
        countView.append(prev);
        SpannableString txt = new SpannableString(count);
        txt.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.challenge_done)),
                0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt.setSpan(new StyleSpan(Typeface.BOLD),
                0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countView.append(txt);
        countView.append(conn);
    }

    /**
     * Resets to page 1 and clears noMore before requesting; the people list itself is not cleared
     * here.
     */
    final void refresh() {
        pageNo = 1;
        noMore = false;
        requestPeople();
    }

    final void requestPeople() {
        // Fills the three remaining placeholders in order p, s, uid. For user 7 on page 2 this
        // gives p=2&s=10&uid=7 followed by the user filter already in urlFormat.
        String url = String.format(urlFormat, pageNo, pageSize, userId);
        StringRequest request = new StringRequest(url,
                new AttentionResponseListener(this),
                new AttentionErrorListener(this));
        request.setTag("getPeopleInfos");
        RequestManager.add2(request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title_text);
        rightButton = (TextView) findViewById(R.id.right_function);
        listView = (PtrListView) findViewById(R.id.pull_refresh_list);
        // Inflated without a parent because it is added as a list header rather than into the
        // layout.
        headerView = LayoutInflater.from(context).inflate(R.layout.view_empty_list_footer, null);
        emptyTextView = (TextView) headerView.findViewById(R.id.empty_view);
        countView = (TextView) headerView.findViewById(R.id.count_text);
    }

    @Override
    protected void initData() {
        // A missing stored uid yields 0, which then goes into both the uid parameter and the
        // filter.
        userId = PrefsUtils.getLong2(context, "uid", 0L);
        flag = getIntent().getIntExtra("flag", 0);

        switch (flag) {
            case 0:
                titleView.setText("我的关注");
                // Pre-fills only the user filter and leaves three placeholders. For userId 7 the
                // result ends in uid=%s&user.id=7; flag 1 below uses follow.id instead.
                urlFormat = String.format("%s&user.id=%s",
                        "http://www.apphost.example/api/user/follow/list?p=%s&s=%s&uid=%s", userId);
                break;
            case 1:
                titleView.setText("我的粉丝");
                urlFormat = String.format("%s&follow.id=%s",
                        "http://www.apphost.example/api/user/follow/list?p=%s&s=%s&uid=%s", userId);
                break;
            default:
                break;
        }

        rightButton.setVisibility(View.GONE);
        people = new ArrayList<PeopleInfo>();
        peopleAdapter = new PeopleListAdapter(context, people);
        // The height is half the screen minus 48dp, then minus 30dp. On a 1920px screen at density
        // 3: (1920 - 144) / 2 - 90 = 798px.
        emptyTextView.getLayoutParams().height = (DensityUtil.getScreenHeight() - DensityUtil.dip2px(48)) / 2 - DensityUtil.dip2px(30);
        // The header is added before setAdapter, which older ListView versions require.
        listView.getLVContent().addHeaderView(headerView);
        listView.getLVContent().setAdapter(peopleAdapter);
        // The first page loads as soon as setup ends; binding the listeners happens after this in
        // onCreate.
        refresh();
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        listView.setOnRefreshListener(new AttentionListener(this));
        listView.getLVContent().setOnItemClickListener(new AttentionItemClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK != resultCode) return;

        switch (requestCode) {
            case 234:
                // Request code 234 is the only one handled, and only on RESULT_OK.
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) return;

        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            default:
                break;
        }
    }
}
