/*
 * Shows a goods catalogue filtered by category terms, with a horizontal term bar above a
 * pull-to-refresh goods list. initData creates the term and goods lists and their adapters,
 * attaches the empty view and requests the terms. selectTerm resets paging and loads the first
 * page of goods for one term, while loadGoods reads pageNumber and pageSize, so callers set the
 * page before calling it. While no goods are loaded, the empty view shows either an empty-goods
 * picture or a network-error picture.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.GoodsAdapter;
import com.brisania.fish.adapter.GoodsAdapter2;
import com.brisania.fish.adapter.NavigationAdapter;
import com.brisania.fish.entity.GoodsEntity;
import com.brisania.fish.entity.Navigation;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.view.PtrListView;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class MallActivity extends BaseActivity {

    private TextView backView;
    private TextView cartView;
    private TextView titleView;
    private TextView emptyView;
    PtrListView listView;
    private HListView navigationList;

    /**
     * The adapters are built on these same list objects, so the lists are changed in place, as
     * selectTerm does with clear, rather than reassigned.
     */
    List<Navigation> navigations;
    NavigationAdapter navigationAdapter;
    List<GoodsEntity> goods;
    GoodsAdapter goodsAdapter;
    GoodsAdapter2 goodsGridAdapter;

    /**
     * Paging state: pageNumber starts at 1 and pageSize is fixed at 10, so page 3 is requested as
     * p=3 with s=10.
     */
    boolean noMore = false;
    int lastPage;
    int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Term whose goods are currently listed, set by selectTerm.
     */
    int termId;

    private void loadNavigations() {
        // Requests page 1 of the goods terms with size parameter -1, under the tag
        // getGoodsNavigations.
        StringRequest sr = new StringRequest("http://www.anglerhub.example/api/term/list/goods?p=1&s=-1", new NavigationResponseListener(this), new MallErrorListener(this));
        sr.setTag("getGoodsNavigations");
        RequestManager.add2(sr);
    }

    private void selectTerm(int termId) {
        // Resets to page 1, clears noMore and empties the shared goods list before loading, so the
        // new term's results start from an empty list.
        pageNumber = 1;
        noMore = false;
        this.termId = termId;
        goods.clear();
        loadGoods(termId);
    }

    /**
     * Rewrites the hint in grey, appends a red bold span, then a space and the given message.
     */
    private void setEmptyHint(String message) {
        emptyView.setText("");
        emptyView.setTextColor(getResources().getColor(R.color.rgb_180_180_180));

        SpannableString spannableString = new SpannableString("");
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)),
                0, "".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //指定第一个字体加粗
        spannableString.setSpan(
                new StyleSpan(android.graphics.Typeface.BOLD), 0,
                "".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        emptyView.append(spannableString);

        emptyView.append(" ");
        emptyView.append(message);
    }

    final void loadGoods(int termId) {
        // Shows the progress dialog first; the request carries the current termId, pageNumber and
        // pageSize.
        showLoadingProgressDialog();
        String url = String.format("http://www.anglerhub.example/api/goods/list?delFlag=0&termIdList=%s&p=%s&s=%s", termId, pageNumber, pageSize);
        StringRequest sr = new StringRequest(url, new MallGoodsResponseListener(this), new MallGoodsErrorListener(this));
        sr.setTag("getGoods");
        RequestManager.add2(sr);
    }

    final void setupActivity() {
        // Only while no goods are loaded does it show the empty-goods picture above the hint.
        if (goods == null || goods.size() == 0) {
            setEmptyHint("");
            emptyView.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.ic_empty_goods),
                    null, null);
        }
    }

    final void showNoNavigationView() {
        // Same empty check, but shows the network-error picture instead.
        if (goods == null || goods.size() == 0) {
            setEmptyHint("");
            emptyView.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.mipmap.ic_network_error),
                    null, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    protected void initViews() {
        backView = (TextView) findViewById(R.id.tv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        cartView = (TextView) findViewById(R.id.tv_order);
        emptyView = (TextView) findViewById(R.id.empty_tv);
        navigationList = (HListView) findViewById(R.id.lv_navigation);
        listView = (PtrListView) findViewById(R.id.lv_goods);
    }

    @Override
    protected void initData() {
        titleView.setText("");
        cartView.setVisibility(View.VISIBLE);
        cartView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        cartView.setText("");
        navigations = new ArrayList<Navigation>();
        goods = new ArrayList<GoodsEntity>();
        navigationAdapter = new NavigationAdapter(context, navigations);
        navigationList.setAdapter(navigationAdapter);

        // Both goods adapters wrap the same goods list; the list view is given goodsAdapter.
        goodsGridAdapter = new GoodsAdapter2(context, goods);
        goodsAdapter = new GoodsAdapter(context, goods);
        listView.getLVContent().setEmptyView(emptyView);
        listView.getLVContent().setAdapter(goodsAdapter);

        loadNavigations();
    }

    @Override
    protected void bindListeners() {
        backView.setOnClickListener(this);
        cartView.setOnClickListener(this);
        navigationList.setOnItemClickListener(new NavigationItemClickListener2(this));
        listView.getLVContent().setOnItemClickListener(new GoodsItemClickListener2(this));
        listView.setOnRefreshListener(new MallPullListener(this));
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored; back closes the activity and the order button opens
        // BrisaniaOrderActivity.
        if (!ClickDebouncer.isRapidClick()) {
            switch (v.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.tv_order:
                    Intent intent = new Intent(context, BrisaniaOrderActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
