/*
 * Shows the signed-in user's orders in a pull-to-refresh list with an "all" tab and four status
 * tabs. initData creates the master list and the four status lists, attaches an adapter over the
 * master list and requests the first page. categorizeOrders appends the latest page to the master
 * list and rebuilds every status list from it. Tab clicks restyle the tabs and put a fresh adapter
 * over the chosen list, while setupActivity rewinds paging to page 1 and requests again. A
 * broadcast receiver is registered at the first resume and unregistered in onDestroy.
 */
package com.brisania.fish.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.OrderListAdapter;
import com.brisania.fish.entity.OrderEntity;
import com.brisania.fish.entity.OrderResponse;
import com.brisania.fish.entity.PageResponse;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import java.util.ArrayList;
import java.util.List;

public class BrisaniaOrderActivity extends BaseActivity {

    /**
     * Created and registered in onResume only while null, so one receiver instance serves the
     * whole life of the activity.
     */
    private BroadcastReceiver refreshReceiver;

    private TextView backButton;
    private TextView titleView;
    private LinearLayout emptyView;
    private TextView goodsButton;

    private TextView tabAll;
    private ImageView allIndicator;
    private TextView tabOrdered;
    private ImageView orderedIndicator;
    private TextView tabPaid;
    private ImageView paidIndicator;
    private TextView tabSent;
    private ImageView sentIndicator;
    private TextView tabFinished;
    private ImageView finishedIndicator;

    OrderResponse orderResponse;

    /**
     * The page that categorizeOrders consumes. It is package-visible, so classes in this package,
     * such as the listeners built here, can set it.
     */
    PageResponse<OrderEntity> orderPage;

    PtrListView listView;

    private OrderListAdapter orderAdapter;

    /**
     * Backs the "all" tab. The four lists below are rebuilt from it on every categorizeOrders
     * call, so they never hold an order that is absent here.
     */
    List<OrderEntity> orders;
    private List<OrderEntity> orderedList;
    private List<OrderEntity> paidList;
    private List<OrderEntity> sentList;
    private List<OrderEntity> finishedList;

    private long userId;
    /**
     * One-based page number, sent as the p query parameter alongside pageSize as s.
     */
    int page = 1;
    private int pageSize = 10;
    boolean noMore = false;

    /**
     * The empty view is attached on the first categorizeOrders call rather than in initViews, so
     * the placeholder is not shown while the first request is still pending.
     */
    private boolean firstLoad = true;

    /**
     * Does nothing with the data when orderPage is null, though the empty view is still attached
     * on the first call.
     */
    final void categorizeOrders() {
        if (firstLoad) {
            listView.getLVContent().setEmptyView(emptyView);
            firstLoad = false;
        }
        if(orderPage != null){
            // Appends rather than replaces, so orders grows by each page's result, for example 10
            // after page 1 and 20 after page 2.
            orders.addAll(orderPage.getResult());

            // categorize orders
            orderedList.clear();
            paidList.clear();
            sentList.clear();
            finishedList.clear();
            // Every status list is rebuilt from the whole of orders, not just the new page, so
            // each order lands in at most one list. For example, actions ordered, paid, paid and
            // refunded give 1 ordered and 2 paid, and the refunded order appears only under "all".
            for (OrderEntity orderEntity : orders) {
                switch (orderEntity.getHistoryAction()) {
                    case "ordered":
                        orderedList.add(orderEntity);
                        break;
                    case "paid":
                        paidList.add(orderEntity);
                        break;
                    case "sent":
                        sentList.add(orderEntity);
                        break;
                    case "finished":
                        finishedList.add(orderEntity);
                        break;
                }
            }
            // Notifies whichever adapter the current tab installed. Because every list was
            // refilled in place, the visible tab refreshes too.
            orderAdapter.notifyDataSetChanged();
        }
    }

    final void loadOrders() {

        // userId, pageSize and page fill the query, so the first call asks for 10 orders of page 1
        // for the stored uid.
        String pageUrl = String.format("http://www.anglerhub.example/api/transaction/order/list?uid=%s&s=%s&p=%s", userId, pageSize, page);
        StringRequest stringRequest = new StringRequest(pageUrl, new OrderListResponseListener(this), new OrderListErrorListener(this));
        // The tag labels the request for RequestManager. Results come back through the two
        // listeners, not through a return value.
        stringRequest.setTag("getOrderData");

        RequestManager.add2(stringRequest);
    }

    /**
     * Puts all five tabs back to the unselected colour with hidden indicators. Each tab case in
     * onClick calls this before highlighting its own tab.
     */
    private void resetTabStyles() {
        tabAll.setTextColor(getResources().getColor(R.color.g1));
        tabOrdered.setTextColor(getResources().getColor(R.color.g1));
        tabPaid.setTextColor(getResources().getColor(R.color.g1));
        tabSent.setTextColor(getResources().getColor(R.color.g1));
        tabFinished.setTextColor(getResources().getColor(R.color.g1));

        allIndicator.setVisibility(View.INVISIBLE);
        orderedIndicator.setVisibility(View.INVISIBLE);
        paidIndicator.setVisibility(View.INVISIBLE);
        sentIndicator.setVisibility(View.INVISIBLE);
        finishedIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initViews() {

        backButton = (TextView) findViewById(R.id.actionbar_back);
        titleView = (TextView) findViewById(R.id.actionbar_title);

        goodsButton = (TextView) findViewById(R.id.tv_orderless_goods);
        emptyView = (LinearLayout) findViewById(R.id.ll_orderless);

        listView = (PtrListView) findViewById(R.id.ptlv_order);

        tabAll = (TextView) findViewById(R.id.tv_tab_all);
        tabOrdered = (TextView) findViewById(R.id.tv_tab_ordered);
        tabPaid = (TextView) findViewById(R.id.tv_tab_paid);
        tabSent = (TextView) findViewById(R.id.tv_tab_sent);
        tabFinished = (TextView) findViewById(R.id.tv_tab_finished);
        allIndicator = (ImageView) findViewById(R.id.iv_tab_all);
        orderedIndicator = (ImageView) findViewById(R.id.iv_tab_ordered);
        paidIndicator = (ImageView) findViewById(R.id.iv_tab_paid);
        sentIndicator = (ImageView) findViewById(R.id.iv_tab_sent);
        finishedIndicator = (ImageView) findViewById(R.id.iv_tab_finished);
    }

    @Override
    protected void initData() {

        titleView.setText("我的订单");

        // The user id is read from preferences under "uid" and is sent as uid on every page
        // request.
        userId = PrefsUtils.getLong3(this, "uid");
        orders = new ArrayList<OrderEntity>();
        orderedList = new ArrayList<OrderEntity>();
        paidList = new ArrayList<OrderEntity>();
        sentList = new ArrayList<OrderEntity>();
        finishedList = new ArrayList<OrderEntity>();
        // The adapter wraps orders itself, so "all" is what shows first. initViews must have run
        // before this, because listView and titleView are used here.
        orderAdapter = new OrderListAdapter(this, orders, imageLoader);
        listView.getLVContent().setAdapter(orderAdapter);

        // The progress dialog is shown just before the first request and is not dismissed in this
        // class.
        showLoadingProgressDialog();

        loadOrders();

    }

    @Override
    protected void bindListeners() {

        tabAll.setOnClickListener(this);
        tabOrdered.setOnClickListener(this);
        tabPaid.setOnClickListener(this);
        tabSent.setOnClickListener(this);
        tabFinished.setOnClickListener(this);
        backButton.setOnClickListener(this);
        goodsButton.setOnClickListener(this);
        listView.setOnRefreshListener(new OrderRefreshListener(this));
    }


    public void setupActivity(){

        // Paging restarts at page 1 and noMore is cleared before the next request is made.
        page = 1;
        noMore = false;
        loadOrders();

    }
    @Override
    public void onClick(View v) {

        // Rapid repeat taps are dropped, so a double tap cannot rebuild the adapter twice or open
        // the goods screen twice.
        if(ClickDebouncer.isRapidClick())
            return;

        switch (v.getId()){

            // Each tab case sets a new adapter over its own list, so later notifyDataSetChanged
            // calls from categorizeOrders refresh that list. The else branch only creates an empty
            // list and attaches no adapter.
            case R.id.tv_tab_all:
                resetTabStyles();
                tabAll.setTextColor(getResources().getColor(R.color.o2));
                allIndicator.setVisibility(View.VISIBLE);
                if (orders != null) {
                    orderAdapter = new OrderListAdapter(this, orders, imageLoader);
                    listView.getLVContent().setAdapter(orderAdapter);
                } else {
                    orders = new ArrayList<OrderEntity>();
                }
                break;
            case R.id.tv_tab_ordered:
                resetTabStyles();
                tabOrdered.setTextColor(getResources().getColor(R.color.o2));
                orderedIndicator.setVisibility(View.VISIBLE);
                if (orderedList != null) {
                    orderAdapter = new OrderListAdapter(this, orderedList, imageLoader);
                    listView.getLVContent().setAdapter(orderAdapter);
                } else {
                    orderedList = new ArrayList<OrderEntity>();
                }
                break;
            case R.id.tv_tab_paid:
                resetTabStyles();
                tabPaid.setTextColor(getResources().getColor(R.color.o2));
                paidIndicator.setVisibility(View.VISIBLE);
                if (paidList != null) {
                    orderAdapter = new OrderListAdapter(this, paidList, imageLoader);
                    listView.getLVContent().setAdapter(orderAdapter);
                } else {
                    paidList = new ArrayList<OrderEntity>();
                }
                break;
            case R.id.tv_tab_sent:
                resetTabStyles();
                tabSent.setTextColor(getResources().getColor(R.color.o2));
                sentIndicator.setVisibility(View.VISIBLE);
                if (sentList != null) {
                    orderAdapter = new OrderListAdapter(this, sentList, imageLoader);
                    listView.getLVContent().setAdapter(orderAdapter);
                } else {
                    sentList = new ArrayList<OrderEntity>();
                }
                break;
            case R.id.tv_tab_finished:
                resetTabStyles();
                tabFinished.setTextColor(getResources().getColor(R.color.o2));
                finishedIndicator.setVisibility(View.VISIBLE);
                if (finishedList != null) {
                    orderAdapter = new OrderListAdapter(this, finishedList, imageLoader);
                    listView.getLVContent().setAdapter(orderAdapter);
                } else {
                    finishedList = new ArrayList<OrderEntity>();
                }
                break;

            case R.id.actionbar_back:
                finish();
                break;
            // The button in the empty view opens the goods screen and finishes this activity, so
            // pressing back does not return to an empty order list.
            case R.id.tv_orderless_goods:
                Intent intent = new Intent();
                intent.setClass(BrisaniaOrderActivity.this,BrisaniaGoodsActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made at the first resume before the base class tears down.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Registered once, at the first resume, so a payment answered while paused still arrives.
        if (refreshReceiver == null) {
            refreshReceiver = new OrderBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("send.order.broadcast");
            registerReceiver(refreshReceiver, intentFilter);
        }
        super.onResume();
    }
}
