/*
 * Loads one sale item by giftId and the stored uid, fills the page in bindGoods, and runs the buy
 * flow through three popup views built once in onCreate. Those views share a single PopupWindow
 * slot. A daemon thread sleeps between pages and steps bannerPosition, and onDestroy stops it by
 * clearing active and interrupting it. Buying goes from savePaymentSetting to
 * OrderResponseListener and then handleOrderResult, which expects order to be filled. quantity
 * stays 0 until bindGoods finds stock.
 */
package com.brisania.fish.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.BannerPagerAdapter;
import com.brisania.fish.entity.BuyEntity;
import com.brisania.fish.entity.GiftDetailResponse;
import com.brisania.fish.entity.GoodsEntity;
import com.brisania.fish.entity.OrderEntity;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.PrefsUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One flash-sale item: its pictures in a banner that turns by itself, price, quantity and the
 * delivery fields; the buy sheet pays by balance and a paid order offers "my orders".
 */
public class BrisaniaSellDetailActivity extends BrisaniaBaseActivity {

    /** Pause between two banner pages, in milliseconds. */
    private static final long PAGE_DELAY = 4000;

    Context context;
    long userId;
    private int giftId;

    GiftDetailResponse giftDetail;
    GoodsEntity goods;
    List<String> imageUrls;
    OrderEntity order;
    /**
     * Starts at 0; bindGoods raises it to 1 only when stock remains.
     */
    int quantity;

    ViewPager bannerPager;
    ImageView[] dots;
    /**
     * volatile, so the false written on the UI thread in onDestroy is seen at once by other
     * threads such as the banner thread.
     */
    volatile boolean active = true;
    /**
     * Atomic because scheduleNextPage increments it off the UI thread.
     */
    final AtomicInteger bannerPosition = new AtomicInteger();
    final Handler autoScrollHandler = new SellDetailHandler(this);
    private Thread bannerThread;

    private LinearLayout dotsLayout;
    private TextView nameText;
    private TextView priceText;
    private WebView contentWebView;
    TextView quantityText;
    TextView totalCountText;
    TextView totalPriceText;
    EditText nameInput;
    EditText phoneInput;
    EditText addressInput;

    View exitPopupView;
    View buyPopupView;
    private View resultPopupView;
    PopupWindow popupWindow;

    private final LoginStateReceiver2 loginReceiver = new LoginStateReceiver2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_detail);
        context = this;
        // A missing extra gives giftId 0 and a signed-out user gives uid 0; both values still go
        // into the detail request.
        giftId = getIntent().getIntExtra("giftId", 0);
        userId = PrefsUtils.getLong2(context, "uid", 0L);

        bannerPager = (ViewPager) findViewById(R.id.vp_banner);
        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
        nameText = (TextView) findViewById(R.id.goods_name);
        priceText = (TextView) findViewById(R.id.price);
        contentWebView = (WebView) findViewById(R.id.web_view);
        quantityText = (TextView) findViewById(R.id.quantity);
        totalCountText = (TextView) findViewById(R.id.total_count);
        totalPriceText = (TextView) findViewById(R.id.total_price);
        nameInput = (EditText) findViewById(R.id.input_username);
        phoneInput = (EditText) findViewById(R.id.input_phone);
        addressInput = (EditText) findViewById(R.id.input_address);

        // The three sheets are inflated once here; showBottomPopWindow later wraps whichever one
        // is needed in a new PopupWindow.
        exitPopupView = getLayoutInflater().inflate(R.layout.popup_sell_exit, null);
        exitPopupView.findViewById(R.id.exit_confirm).setOnClickListener(new SellDetailFinishClickListener(this));
        exitPopupView.findViewById(R.id.exit_cancel).setOnClickListener(new SellDetailBackListener(this));
        exitPopupView.findViewById(R.id.exit_background).setOnClickListener(new SellDetailCloseListener(this));

        buyPopupView = getLayoutInflater().inflate(R.layout.popup_sell_buy, null);
        buyPopupView.findViewById(R.id.option_balance).setOnClickListener(new SellDetailBalancePayListener(this));
        buyPopupView.findViewById(R.id.cancel_button).setOnClickListener(new SellDetailCancelClickListener(this));
        buyPopupView.findViewById(R.id.close_dialog_button).setOnClickListener(new SellDetailCloseClickListener(this));
        buyPopupView.findViewById(R.id.popup_background).setOnClickListener(new SellDetailSheetCloseListener(this));

        resultPopupView = getLayoutInflater().inflate(R.layout.popup_sell_result, null);
        resultPopupView.findViewById(R.id.result_orders).setOnClickListener(new OrderNowClickListener(this));
        resultPopupView.findViewById(R.id.result_close).setOnClickListener(new SellDetailDismissClickListener(this));
        resultPopupView.findViewById(R.id.result_background).setOnClickListener(new SellDetailDialogCancelListener(this));

        findViewById(R.id.tv_back).setOnClickListener(new SellDetailBackClickListener(this));
        findViewById(R.id.buy_button).setOnClickListener(new SellDetailBuyClickListener(this));
        findViewById(R.id.increase_quantity).setOnClickListener(new QuantityIncreaseListener(this));
        findViewById(R.id.decrease_quantity).setOnClickListener(new QuantityDecreaseListener(this));
        bannerPager.addOnPageChangeListener(new BannerPageChangeListener(this));
        bannerPager.setOnTouchListener(new SellDetailBannerTouchListener(this));
        contentWebView.setWebChromeClient(new SellDetailWebChromeClient(this));
        // Paired with the unregisterReceiver call that opens onDestroy, so the two must be kept
        // together.
        registerReceiver(loginReceiver, new IntentFilter("global_response"));

        // The dialog is shown before the request is queued, so it is already up when either
        // listener runs.
        showLoadingProgressDialog();
        String url = String.format("http://www.lakeside-angler.example/api/goods/get?id=%s&uid=%s", giftId, userId);
        RequestManager.add2(new StringRequest(url, new GiftDetailResponseListener(this), new GiftDetailErrorListener(this)));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(loginReceiver);
        // Order matters: active is cleared first, then the interrupt ends any sleep in
        // scheduleNextPage at once, without a page step.
        active = false;
        if (bannerThread != null) {
            bannerThread.interrupt();
        }
        // Closes the last sheet shown through showBottomPopWindow, so no popup outlives the
        // activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        dismissPopWindow();
        super.onDestroy();
    }

    /** Fills the page from goods; imageUrls must be non-null. */
    final void bindGoods() {
        // With no pictures, the cover alone fills the banner; with no pictures and no cover, the
        // banner stays empty and gets no dots.
        if (imageUrls.size() == 0 && goods.getCoverImgUrl() != null) {
            imageUrls.add(goods.getCoverImgUrl());
        }
        bannerPager.setAdapter(new BannerPagerAdapter(this, imageUrls));
        // One dot per picture, and only the first is selected: three pictures give three dots,
        // with dot 0 highlighted.
        dots = new ImageView[imageUrls.size()];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageResource(i == 0 ? R.drawable.dot_selected : R.drawable.dot_normal);
            dotsLayout.addView(dots[i]);
        }
        // Auto-scroll needs at least two pictures and starts once; the null check stops a second
        // bindGoods from starting another thread. Because the thread is a daemon, it does not keep
        // the process alive.
        if (dots.length > 1 && bannerThread == null) {
            bannerThread = new Thread(new BannerAutoScrollRunnable(this));
            bannerThread.setDaemon(true);
            bannerThread.start();
        }

        nameText.setText(goods.getName());
        // The unit price is price times discount: a price of 100 with a discount of 0.8 gives 80.
        priceText.setText("￥" + goods.getPrice() * goods.getDiscount());
        // The item's content is rendered as UTF-8 HTML with no base url and no history url.
        contentWebView.loadDataWithBaseURL(null, goods.getContent(), "text/html", "utf-8", null);

        // With remain 0, quantity keeps its current value, so a sold-out item shows 0 items and a
        // total of 0.
        if (goods.getRemain() > 0) {
            quantity = 1;
        }
        quantityText.setText("" + quantity);
        totalCountText.setText("共" + quantity + "件");
        // The total is the unit price times quantity: 80 per item with quantity 2 gives 160.
        totalPriceText.setText("￥" + (goods.getPrice() * goods.getDiscount() * quantity));
    }

    /**
     * On the banner thread (a daemon, flagged inactive and interrupted at destroy):
     * waits a page's time, then names the next page.
     */
    final void scheduleNextPage() {
        try {
            // An interrupt during the sleep returns without touching bannerPosition, so a
            // destroyed screen never advances the banner.
            Thread.sleep(PAGE_DELAY);
        } catch (InterruptedException e) {
            return;
        }
        bannerPosition.incrementAndGet();
    }

    final void showBottomPopWindow(View view) {
        // MATCH_PARENT both ways with focusable true, so the sheet covers the screen and receives
        // key events such as back.
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable, even one wrapping a null bitmap, lets the window react to outside
        // touches on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Anchored to the bottom of root_view. Each call replaces popupWindow with a new window,
        // and onDestroy dismisses only the latest one.
        popupWindow.showAtLocation((View) findViewById(R.id.root_view), Gravity.BOTTOM, 0, 0);
    }

    /** Orders the item with the delivery fields, paid the given way ("balance"). */
    final void savePaymentSetting(String payType) {
        // Built from goods, the stored uid, the current quantity and the trimmed delivery fields;
        // empty fields go out as empty strings.
        BuyEntity entity = new BuyEntity();
        entity.setId(goods.getId());
        entity.setCreatedBy(userId);
        entity.setQty(quantity);
        entity.setRealName(nameInput.getText().toString().trim());
        entity.setTel(phoneInput.getText().toString().trim());
        entity.setAddress(addressInput.getText().toString().trim());
        entity.setSource(payType);
        // OrderResponseListener receives payType along with the activity; failures go to
        // SellDetailErrorToastListener.
        RequestManager.add2(new JsonRequest("http://www.lakeside-angler.example/api/goods/buy", entity,
                new OrderResponseListener(this, payType), new SellDetailErrorToastListener(this)));
    }

    /** Code 0 is a paid order and offers "my orders"; any other code shows the server message. */
    final void handleOrderResult() {
        // order is read without a null check, so it must be set before this runs.
        if (order.getCode() == 0) {
            showBottomPopWindow(resultPopupView);
        } else {
            ToastUtil.showInfoToast(context, order.getMsg());
        }
    }
}
