/*
 * Shows a flash-sale goods screen, with a horizontal strip of goods-type tabs above a grid of
 * goods. onCreate finds the views first, then initData builds the tab and goods lists with their
 * adapters and requests the hot-filter types, and then bindListeners wires the clicks. initData
 * uses views that initViews found, so that order must hold. Network results and item clicks go to
 * separate listener classes in this package, each of which receives this activity and can reach
 * its package-private fields and methods such as addTypeTabs and showGoods. Both the untagged
 * loader and the tag-filtered loader read the shared page and pageSize fields.
 */
package com.brisania.fish.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.GoodsTypeAdapter;
import com.brisania.fish.adapter.OldGoodsAdapter;
import com.brisania.fish.entity.GiftResponse;
import com.brisania.fish.entity.GoodsEntityOld;
import com.brisania.fish.entity.GoodsTypeEntity;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 限时特卖界面
 */

public class BrisaniaGoodsActivity extends BrisaniaBaseActivity implements View.OnClickListener {

    private TextView backButton;
    private TextView titleView;
    private TextView filterButton;
    private HListView typeList;
    private GridView goodsGrid;

    /**
     * Backs typeAdapter; addTypeTabs appends a synthetic "全部" entry ahead of the server-supplied
     * types.
     */
    List<GoodsTypeEntity> typeEntities;

    private List<GoodsEntityOld> goodsList;
    Map<Integer, List<GoodsEntityOld>> goodsByType;
    GoodsTypeAdapter typeAdapter;
    private OldGoodsAdapter goodsAdapter;

    GiftResponse giftResponse;

    int typeIndex = 0;
    /**
     * The 1-based page number sent as p; neither loader changes it.
     */
    int page = 1;
    private int pageSize = 10;

    private void initViews() {

        backButton = (TextView) findViewById(R.id.tv_backbutton);
        titleView = (TextView) findViewById(R.id.tv_title);
        filterButton = (TextView) findViewById(R.id.tv_goods_filter);
        typeList = (HListView) findViewById(R.id.hlv_goods_type);
        goodsGrid = (GridView) findViewById(R.id.gv_goods_list);
    }

    /**
     * Requests one page of goods with no tag filter, showing a loading dialog first. The position
     * goes to the response listener along with this activity. With pageSize 10 and page 1 the
     * query ends in ?s=10&p=1.
     */
    private void loadGoodsPage(int position) {
        showLoadingProgressDialog();

        String url = String.format("http://www.app-server.example/api/goods/list?s=%s&p=%s", pageSize, page);
        StringRequest request = new StringRequest(url, new GoodsGiftResponseListener(this, position),
                new GoodsRequestErrorListener(this));
        RequestManager.add2(request);
    }

    /**
     * Works like loadGoodsPage but adds a tags[0].id filter and uses the page-response and
     * page-error listeners. With tag 5, pageSize 10 and page 2 the query becomes
     * tags[0].id=5&s=10&p=2.
     */
    final void loadGoodsByTag(int tag, int position) {
        showLoadingProgressDialog();

        String url = String.format("http://www.app-server.example/api/goods/list?tags[0].id=%s&s=%s&p=%s", tag,
                pageSize, page);
        StringRequest request = new StringRequest(url, new GoodsGiftPageResponseListener(this, position),
                new GoodsPageErrorListener(this));
        RequestManager.add2(request);
    }

    /**
     * On an initially empty typeEntities the selected "全部" entry lands at index 0 and the server
     * types follow it. The first goods load is then issued for position 0, the tab just marked
     * selected.
     */
    void addTypeTabs(List<GoodsTypeEntity> list) {
        GoodsTypeEntity totalType = new GoodsTypeEntity();
        totalType.setIsSelected(true);
        totalType.setName("全部");
        typeEntities.add(totalType);
        typeEntities.addAll(list);
        typeAdapter.notifyDataSetChanged();

        loadGoodsPage(0);

    }

    private void initData() {
        titleView.setText("限时特卖");
        Drawable drawable = getResources().getDrawable(R.drawable.icon_down_arrow_grey);
        filterButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        typeEntities = new ArrayList<GoodsTypeEntity>();
        typeAdapter = new GoodsTypeAdapter(this, typeEntities);
        typeList.setAdapter(typeAdapter);

        goodsList = new ArrayList<GoodsEntityOld>();
        goodsAdapter = new OldGoodsAdapter(this, goodsList, imageLoader);
        goodsGrid.setAdapter(goodsAdapter);

        goodsByType = new HashMap<Integer, List<GoodsEntityOld>>();

        loadHotFilter();
    }

    /**
     * The null guard covers calls that arrive before initData has created goodsList. The same list
     * object is cleared and refilled rather than replaced, and then the adapter is notified; an
     * empty input leaves an empty grid.
     */
    final void showGoods(List<GoodsEntityOld> list) {
        if (goodsList == null) return;
        goodsList.clear();
        goodsList.addAll(list);
        goodsAdapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);

        typeList.setOnItemClickListener(new GoodsTypeItemClickListener(this));
        goodsGrid.setOnItemClickListener(new GoodsItemClickListener(this));

    }

    /**
     * This is the first request the screen makes; its listeners get this activity but no position.
     */
    private void loadHotFilter() {
        showLoadingProgressDialog();

        String url = "http://www.app-server.example/api/goods/hot/filter";
        StringRequest request = new StringRequest(url, new GoodsTypeResponseListener(this),
                new GoodsErrorListener(this));
        RequestManager.add2(request);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before dispatch. Only the back button acts; the filter
        // button also routes here but falls through to default.
        if (ClickDebouncer.isRapidClick()) return;
        switch (v.getId()) {
            case R.id.tv_backbutton:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        initViews();
        initData();
        bindListeners();
    }

}
