/*
 * Shows the rewards other users have given this user as a paged pull-to-refresh list, with a
 * total-amount summary. requestGiveData fetches one page, and its reply and error listeners are
 * built with a reference to this fragment. The package-visible fields pageIndex, noMore,
 * giveResponse and givePage are state shared with those listeners. appendPage and showNetworkError
 * then decide whether the list with its summary or an empty-state message with an icon is shown.
 */
package com.brisania.fish.fragment;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.TipMeAdapter;
import com.brisania.fish.entity.GiveEntity;
import com.brisania.fish.entity.GiveResponse;
import com.brisania.fish.entity.PageResponse;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import java.util.ArrayList;
import java.util.List;

public class BrisaniaGiveMeFragment extends BaseFragment {

    private TextView emptyText;
    private LinearLayout summaryLayout;

    PtrListView listView;
    private TextView totalText;

    int pageIndex = 1;

    private long userId;

    GiveResponse giveResponse;
    PageResponse<GiveEntity> givePage;
    List<GiveEntity> gives;

    private TipMeAdapter giveAdapter;

    private int pageSize = 10;
    boolean noMore = false;

    /**
     * Replaces the empty text with a bold green full-width exclamation mark, a space and the
     * message. For example, "暂无记录" becomes "！ 暂无记录" and the rest stays grey.
     */
    private void showMessage(String text) {
        emptyText.setText("");
        emptyText.setTextColor(getResources().getColor(R.color.lboo_fish_subfont_grey));
        SpannableString errorMessage = new SpannableString("！");
        errorMessage.setSpan(new ForegroundColorSpan(context2.getResources().getColor(R.color.lboo_fish_green_400)), 0, "！".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        errorMessage.setSpan(new StyleSpan(Typeface.BOLD), 0, "！".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyText.append(errorMessage);
        emptyText.append(" ");
        emptyText.append(text);
    }

    /**
     * gives is only added to here, never cleared. refreshContent runs even when givePage is null,
     * so the visibility always matches the current list.
     */
    final void appendPage() {
        if (givePage != null) {
            gives.addAll(givePage.getResult());
            giveAdapter.notifyDataSetChanged();
        }
        refreshContent();
    }

    private void refreshContent() {
        if (gives != null && gives.size() != 0) {
            emptyText.setVisibility(View.GONE);
            summaryLayout.setVisibility(View.VISIBLE);
            // giveResponse must be non-null whenever gives has items. %d needs getTotal to return
            // an integer type, so a total of 25 shows as "25元".
            totalText.setText(String.format("%d元", giveResponse.getTotal()));
        } else {
            summaryLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            showMessage("暂无记录");
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.comm_empty_record), null, null);
        }
    }

    /**
     * When rows are already shown, a toast reports the failure and the list stays. Only an empty
     * list gets the network-error empty state.
     */
    final void showNetworkError() {
        if (gives != null && gives.size() != 0) {
            emptyText.setVisibility(View.GONE);
            ToastUtil.showSuccessToast(getActivity(), R.string.network_busy);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            showMessage("网络不给力");
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.comm_empty_network), null, null);
        }
    }

    final void requestGiveData() {
        // s is the page size and p is the page number. The second page at the default size asks
        // for s=10 and p=2.
        String url = String.format("http://www.angler-app.example/api/user/reward/income?s=%s&uid=%s&p=%s", pageSize, userId, pageIndex);
        StringRequest giveRequest = new StringRequest(url, new GiveMeResponseListener(this), new GiveMeErrorListener(this));
        giveRequest.setTag("getGiveMeData");
        RequestManager.add2(giveRequest);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lanbaoogive;
    }

    @Override
    protected void bindViews() {
        summaryLayout = (LinearLayout) rootView.findViewById(R.id.summary_layout);
        totalText = (TextView) rootView.findViewById(R.id.total_text);
        listView = (PtrListView) rootView.findViewById(R.id.null_list);
        emptyText = (TextView) rootView.findViewById(R.id.empty_text);
    }

    @Override
    protected void initData() {
        // Unlike BrisaniaFishFragment, this reads uid through getLong3 with no explicit default.
        userId = PrefsUtils.getLong3(getActivity(), "uid");
        gives = new ArrayList<>();
        giveAdapter = new TipMeAdapter(getActivity(), gives, imageLoader);
        // The adapter goes on the inner list returned by getLVContent, not on the PtrListView
        // wrapper.
        listView.getLVContent().setAdapter(giveAdapter);
        // The first request uses pageIndex 1, its starting value.
        requestGiveData();
    }

    @Override
    protected void bindListeners() {
        listView.setOnRefreshListener(new GiveMeRefreshListener(this));
        listView.getLVContent().setOnItemClickListener(new GiveMeItemClickListener(this));
    }

    @Override
    public void onClick(View v) {

    }
}
