/*
 * Shows one goods item fetched by id and runs a purchase from it: quantity, receiver fields,
 * payment channel, order submission. onCreate calls initViews, which also inflates the buy and pay
 * popup layouts, then initData, which reads the ids and starts the detail request, then
 * initListeners. bindGoods fills the screen from the goods, accountInfo and imageUrls fields, so
 * those must be set before it runs. The buy button runs checkOrderAndPay, which validates input
 * and opens the pay popup. A pay option sets payType and calls submitOrder. onOrderResult,
 * payOrder, onPayOrder and updatePayState then carry the order on to the payment helper or the
 * selector popup. quantity, price and balance are shared by the total display and the balance
 * check.
 */
package com.brisania.fish.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.BannerPagerAdapter;
import com.brisania.fish.dialog.ActionDialog;
import com.brisania.fish.entity.BuyEntity;
import com.brisania.fish.entity.GiftDetailResponse;
import com.brisania.fish.entity.GoodsEntity;
import com.brisania.fish.entity.Navigation;
import com.brisania.fish.entity.Order;
import com.brisania.fish.listener.ScrollViewListener;
import com.brisania.fish.notify.PayHelper;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.InputUtils;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.util.TimeFormatUtils;
import com.brisania.fish.view.BannerView;
import com.brisania.fish.view.ObservableScrollView;
import com.brisania.fish.widget.SelectorPopup;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

/**
 * Handles its own clicks and scroll events. onClick dispatches on view id for the main layout and
 * for both inflated popups.
 */
public class GoodsDetailActivity extends BrisaniaBaseActivity implements View.OnClickListener, ScrollViewListener {

    private ObservableScrollView scrollView;

    private RelativeLayout titleBarLayout;
    private RelativeLayout backLayout;
    private ImageView titleBarIcon;
    private TextView titleTextView;
    private RelativeLayout serviceLayout;
    private ImageView shareIcon;

    private BannerView banner;

    private TextView nameView;
    private TextView memoView;
    private TextView originalPriceView;
    private TextView shippingView;
    private TextView soldView;
    private ImageView soldOutImage;
    private TextView priceView;
    private WebView contentWebView;

    private ImageView increaseButton;
    private ImageView decreaseButton;
    private TextView quantityView;
    private TextView totalCountView;
    private TextView totalPriceView;
    private TextView buyButton;

    private EditText receiverNameInput;
    private EditText phoneInput;
    private EditText addressInput;
    private EditText memoInput;

    private TextView receiverNameLabel;
    private TextView phoneLabel;
    private TextView addressLabel;
    private TextView memoLabel;
    private TextView callButton;

    private ImageView addressIcon;
    private LinearLayout nameLayout;
    private LinearLayout phoneLayout;
    private RelativeLayout bottomBar;

    private TextView closeButton, cancelButton;
    private RelativeLayout popupBackground;

    /**
     * Views from the pay popup; they are looked up in payView, not in the activity layout.
     */
    private RelativeLayout payOverlay;
    private TextView balanceOption, alipayOption, wechatOption;

    private View dialogView;
    /**
     * Shown through showPopup when checkOrderAndPay passes.
     */
    private View payView;

    /**
     * Pattern ######0.00 always gives two decimals and at least one integer digit: 12.5 becomes
     * 12.50 and 0.5 becomes 0.50.
     */
    private DecimalFormat priceFormat;

    private SelectorPopup selectorPopup;
    /**
     * Replaced by a new window on each showPopup call; the pay options dismiss whichever one is
     * current.
     */
    private PopupWindow popupWindow;

    /**
     * Created on first use by showConfirmDialog and reused afterwards.
     */
    Dialog optionsDialog;
    GoodsEntity goods;

    private BannerPagerAdapter bannerAdapter;
    /**
     * Supplies the balance that bindGoods copies into the balance field.
     */
    GiftDetailResponse accountInfo;

    Order order;

    private PayHelper payHelper;

    private long userId;
    private long giftId;
    Context context;

    /**
     * Stays 0 when stock is 0, because bindGoods raises it to 1 only when some stock remains.
     */
    private int quantity = 0;
    /**
     * price is the unit price after discount; balance is copied from accountInfo in bindGoods.
     */
    private float balance, price;
    /**
     * Set to 0, 1 or 2 by the three pay options in onClick, just before submitOrder.
     */
    int payType = 0;

    /**
     * Must be non-null before bindGoods, which may add the cover image to it.
     */
    List<String> imageUrls;

    private void initViews() {
        banner = (BannerView) findViewById(R.id.banner);

        scrollView = (ObservableScrollView) findViewById(R.id.scroll_view);

        titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_layout_custom);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        titleBarIcon = (ImageView) findViewById(R.id.title_bar_icon);
        titleTextView = (TextView) findViewById(R.id.label);
        serviceLayout = (RelativeLayout) findViewById(R.id.service_layout);
        shareIcon = (ImageView) findViewById(R.id.share_icon);

        nameView = (TextView) findViewById(R.id.goods_name);
        memoView = (TextView) findViewById(R.id.goods_memo);
        originalPriceView = (TextView) findViewById(R.id.original_price);
        shippingView = (TextView) findViewById(R.id.shipping);
        soldView = (TextView) findViewById(R.id.sold_count);
        soldOutImage = (ImageView) findViewById(R.id.sold_out_mask);
        priceView = (TextView) findViewById(R.id.price);
        contentWebView = (WebView) findViewById(R.id.web_view);

        increaseButton = (ImageView) findViewById(R.id.increase_quantity);
        decreaseButton = (ImageView) findViewById(R.id.decrease_quantity);
        quantityView = (TextView) findViewById(R.id.quantity);
        totalCountView = (TextView) findViewById(R.id.total_count);
        totalPriceView = (TextView) findViewById(R.id.total_price);

        receiverNameInput = (EditText) findViewById(R.id.input_username);
        phoneInput = (EditText) findViewById(R.id.input_phone);
        addressInput = (EditText) findViewById(R.id.input_address);
        memoInput = (EditText) findViewById(R.id.input_memo);

        receiverNameLabel = (TextView) findViewById(R.id.lable_username);
        phoneLabel = (TextView) findViewById(R.id.label_phone);
        addressLabel = (TextView) findViewById(R.id.label_address);
        memoLabel = (TextView) findViewById(R.id.label_memo);
        callButton = (TextView) findViewById(R.id.call_button);
        addressIcon = (ImageView) findViewById(R.id.address_icon);
        nameLayout = (LinearLayout) findViewById(R.id.name_layout);
        phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
        bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
        buyButton = (TextView) findViewById(R.id.buy_button);

        // Inflated with no parent, so the popup roots get no parent layout params here;
        // PopupWindow sizes them when they are shown.
        dialogView = getLayoutInflater().inflate(R.layout.popup_buy, null);
        closeButton = (TextView) dialogView.findViewById(R.id.close_dialog_button);
        cancelButton = (TextView) dialogView.findViewById(R.id.cancel_button);
        popupBackground = (RelativeLayout) dialogView.findViewById(R.id.popup_background);

        payView = getLayoutInflater().inflate(R.layout.popup_pay, null);
        payOverlay = (RelativeLayout) payView.findViewById(R.id.pay);
        balanceOption = (TextView) payView.findViewById(R.id.option_balance);
        alipayOption = (TextView) payView.findViewById(R.id.option_alipay);
        wechatOption = (TextView) payView.findViewById(R.id.option_wechat);
    }

    private void showPopup(View view) {
        // Full-screen and focusable, so the popup takes touches and key events while it is open.
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // An empty background drawable; some platform versions only dismiss on outside touch when
        // a background is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.showAtLocation((View) findViewById(R.id.activity_goods_detail), Gravity.CENTER, 0, 0);
    }

    /**
     * Clears the view, then appends one coloured [name] prefix for each term that has isShowTag,
     * and finally the goods name. For terms A (shown, #FF0000) and B (not shown) with name Rod,
     * the result is [A]Rod with [A] in red.
     */
    private void setNameWithTags(TextView view, GoodsEntity entity) {
        view.setText("");

        List<Navigation> navigations = entity.getTermList();

        if (navigations != null && navigations.size() > 0) {
            for (Navigation nav : navigations) {
                if (nav.isShowTag()) {
                    SpannableString tagText = new SpannableString(String.format("[%s]", nav.getName()));

                    String tagColor = "#333333";
                    // Only a seven-character value such as #1A2B3C replaces the grey default; a
                    // null value or #FFF keeps the default.
                    if (nav.getTagColor() != null && nav.getTagColor().length() == 7) {
                        tagColor = nav.getTagColor();
                    }

                    tagText.setSpan(new ForegroundColorSpan(Color.parseColor(tagColor)), 0, tagText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    view.append(tagText);
                }
            }
        }
        view.append(entity.getName());
    }

    /**
     * Hands the order's info and sign strings to payHelper.pay, then registers a PayResultListener
     * for this activity.
     */
    void payOrder(Order order) {
        String sign = order.getSign();
        String info = order.getInfoParam();
        payHelper.pay(info, sign);

        payHelper.setResultListener(new PayResultListener(this));
    }

    /**
     * Fills a BuyEntity from the goods id, userId, the current quantity, the trimmed receiver
     * fields and the channel string. It posts the entity as JSON. The success listener also gets
     * the channel, so the response can be handled per channel.
     */
    private void submitOrder(String payChannel) {
        BuyEntity entity = new BuyEntity();

        entity.setId(goods.getId());
        entity.setCreatedBy(userId);
        entity.setQty(quantity);
        entity.setRealName(receiverNameInput.getText().toString().trim());
        entity.setTel(phoneInput.getText().toString().trim());
        entity.setAddress(addressInput.getText().toString().trim());
        entity.setMemo(memoInput.getText().toString().trim());
        entity.setSource(payChannel);

        JsonRequest request = new JsonRequest("http://www.lakeside-angler.example/api/goods/buy", entity,
            new BuySuccessListener(this, payChannel), new BuyErrorListener(this));
        RequestManager.add2(request);
    }

    /**
     * Builds the popup once with the first choice and a dismiss listener; later calls only switch
     * the choice. It is always anchored to the title bar layout.
     */
    private void showSelectorPopup(boolean scrTypeGoods) {
        if (selectorPopup == null) {
            selectorPopup = new SelectorPopup(context, scrTypeGoods);
            selectorPopup.setDismissListener(new PopupDismissListener(this));
        } else {
            selectorPopup.updateChoice(scrTypeGoods);
        }

        selectorPopup.show(findViewById(R.id.title_bar_layout));
    }

    private void initData() {
        context = this;
        serviceLayout.setVisibility(View.INVISIBLE);
        titleTextView.setText(R.string.goods_detail);

        // Read as an int extra with 0 as the default, then widened to long.
        giftId = getIntent().getIntExtra("giftId", 0);
        userId = PrefsUtils.getLong2(context, "uid", 0L);

        priceFormat = new DecimalFormat("######0.00");

        // Runs after the views exist, because the request's listeners fill those views.
        loadGoodsDetail();
    }

    /**
     * Sends the order through the helper instance, then registers PayOrderListener on the
     * PayHelper class rather than on the instance.
     */
    final void onPayOrder(Order order) {
        payHelper.sendPayRequest(order);
        PayHelper.setPayCallback(new PayOrderListener(this));
    }

    private void initListeners() {
        scrollView.setScrollViewListener(this);

        backLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);

        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        popupBackground.setOnClickListener(this);

        payOverlay.setOnClickListener(this);
        balanceOption.setOnClickListener(this);
        alipayOption.setOnClickListener(this);
        wechatOption.setOnClickListener(this);

        callButton.setOnClickListener(this);

        receiverNameLabel.setOnClickListener(this);
        phoneLabel.setOnClickListener(this);
        addressLabel.setOnClickListener(this);
        memoLabel.setOnClickListener(this);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Resizes the window when the keyboard opens, so the receiver inputs stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        context = this;

        payHelper = new PayHelper(this);
        payHelper.setEnabled(false);

        // initViews must come first: initData writes to serviceLayout and titleTextView, and
        // initListeners attaches handlers to the looked-up views.
        initViews();
        initData();
        initListeners();
    }

    /**
     * Must run after goods, accountInfo and imageUrls are set. It also resets the quantity to 1
     * when stock remains and recomputes the totals.
     */
    final void bindGoods() {
        // Any type other than goods hides the name, address icon and phone rows; a null type is
        // treated as goods and keeps them.
        if (goods.getType() != null && !goods.getType().equals("goods")) {
            nameLayout.setVisibility(View.GONE);
            addressIcon.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
        }

        // With no banner images, the cover image becomes a single banner page.
        if (imageUrls.size() == 0 && goods.getCoverImgUrl() != null) {
            imageUrls.add(goods.getCoverImgUrl());
        }

        bannerAdapter = new BannerPagerAdapter(this, imageUrls);
        banner.setUp(context, imageUrls.size(), bannerAdapter, 720);

        setNameWithTags(nameView, goods);

        if (goods.getMemo() != null) {
            memoView.setText(goods.getMemo());
        }

        // Shows price × discount: price 100 with discount 0.8 shows ￥80.00.
        priceView.setText("￥" + priceFormat.format(goods.getPrice() * goods.getDiscount()));
        // A discount of exactly 1.0 means full price. Otherwise the undiscounted price is shown
        // struck through, unformatted, for example ￥100.0.
        if (goods.getDiscount() != 1.0F) {// 打折
            originalPriceView.setText("￥" + goods.getPrice());
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // 运费为0，免运费
        if (goods.getTranPrice() == 0) {
            shippingView.setText("免运费");
        } else {
            shippingView.setText("运费：￥" + goods.getTranPrice());
        }
        // Sold count is amount minus remain: 50 − 12 shows 38.
        soldView.setText("已售" + (goods.getAmount() - goods.getRemain()) + "件");

        // With no stock, the sold-out mask shows and the buy button is greyed and made
        // unclickable.
        if (goods.getRemain() == 0) {
            soldOutImage.setVisibility(View.VISIBLE);
            buyButton.setBackgroundResource(R.drawable.bg_buy_disabled);
            buyButton.setClickable(false);
        } else {
            soldOutImage.setVisibility(View.INVISIBLE);
        }

        // A deadline that parses and lies in the past swaps the mask to the expired badge and
        // disables buying, even when stock remains. A deadline that fails to parse is ignored.
        if (goods.getDeadLine() != null) {
            Date deadline = TimeFormatUtils.parseDate(goods.getDeadLine());
            if (deadline != null && deadline.getTime() < System.currentTimeMillis()) {
                soldOutImage.setImageResource(R.drawable.ic_badge_expired);
                soldOutImage.setVisibility(View.VISIBLE);

                buyButton.setBackgroundResource(R.drawable.bg_buy_disabled);
                buyButton.setClickable(false);
            }
        }

        // WebView settings and clients are applied before the content is loaded.
        setupWebView();
        contentWebView.loadDataWithBaseURL(null, goods.getContent().replaceAll("\"", "\\\""), "text/html", "utf-8", null);

        quantityView.setText("1");

        // The price kept here is discounted, so the balance checks compare against the charged
        // price × quantity.
        balance = accountInfo.getBalance();
        price = goods.getPrice() * goods.getDiscount();

        // Quantity starts at 1 only when stock remains.
        if (goods.getRemain() > 0) {
            quantity = 1;
        }

        totalCountView.setText("共" + quantity + "件");
        // Total is price × discount × quantity: 100 × 0.8 × 1 shows ￥80.00.
        totalPriceView.setText("￥" + priceFormat.format(goods.getPrice() * goods.getDiscount() * quantity));

        // Hides the balance option when the balance cannot cover the discounted total.
        if (balance < price * quantity) { // 余额不足
            balanceOption.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the action dialog and its cancel listener on the first call only; later calls reshow
     * the same dialog.
     */
    private void showConfirmDialog() {
        if (optionsDialog == null) {
            ActionDialog actionDialog = new ActionDialog();
            optionsDialog = actionDialog.createDialog(this, new GoodsDialogListener(this));
            actionDialog.setCancelListener(new DialogDismissListener(this));
        }
        optionsDialog.show();
    }

    /**
     * Quantity cannot pass remaining stock. With remain 3 and quantity 3, the tap only shows a
     * toast. Otherwise all three quantity and total views are refreshed.
     */
    private void increaseQuantity() {
        if (quantity < goods.getRemain()) {
            quantity++;
            quantityView.setText(quantity + "");
            totalCountView.setText("共" + quantity + "件");
            totalPriceView.setText("￥" + priceFormat.format(goods.getPrice() * goods.getDiscount() * quantity));
        } else {
            ToastUtil.showInfoToast(context, "商品余额不足~");
        }
    }

    /**
     * Quantity does not go below 1, but the views are refreshed even when it does not change. A
     * quantity of 0 stays 0.
     */
    private void decreaseQuantity() {
        if (quantity > 1) {
            quantity--;
        }
        quantityView.setText(quantity + "");
        totalCountView.setText("共" + quantity + "件");
        totalPriceView.setText("￥" + priceFormat.format(goods.getPrice() * goods.getDiscount() * quantity));
    }

    @Override
    protected void onDestroy() {
        // dismissPopWindow runs before the base teardown.
        dismissPopWindow();
        super.onDestroy();
    }

    /**
     * Hides all keyboards first. Non-goods types need only a phone number. Goods types need the
     * receiver name, phone and address, checked in that order; the first empty field gets a toast
     * and focus. Once valid, the balance option is shown or hidden, then the pay popup opens.
     */
    private void checkOrderAndPay() {
        hideKeyboards();

        if (goods.getType() != null && !goods.getType().equals("goods")) {
            if ("".equals(phoneInput.getText().toString())) {
                ToastUtil.showInfoToast(context, "请输入电话号码~");
                phoneInput.requestFocus();
                return;
            }

            // A total equal to the balance keeps the option visible. Balance 60 with price 20 × 3
            // shows it; balance 50 hides it.
            if (quantity * price > balance) { // 余额不足
                balanceOption.setVisibility(View.GONE);
            } else {
                balanceOption.setVisibility(View.VISIBLE);
            }

            showPopup(payView);
            return;
        }

        if ("".equals(receiverNameInput.getText().toString())) {
            ToastUtil.showInfoToast(context, "请输入收件人姓名~");
            receiverNameInput.requestFocus();
            return;
        }

        if ("".equals(phoneInput.getText().toString())) {
            ToastUtil.showInfoToast(context, "请输入电话号码~");
            phoneInput.requestFocus();
            return;
        }

        if ("".equals(addressInput.getText().toString())) {
            ToastUtil.showInfoToast(context, "请输入收货地址~");
            addressInput.requestFocus();
            return;
        }

        if (quantity * price > balance) { // 余额不足
            balanceOption.setVisibility(View.GONE);
        } else {
            balanceOption.setVisibility(View.VISIBLE);
        }

        showPopup(payView);
    }

    final String getShareTitle() {
        // A null or empty name falls back to a fixed title.
        if (goods.getName() != null && goods.getName().length() > 0) {
            return goods.getName();
        }
        return "商品";
    }

    final String getShareContent() {
        return goods.getContent();
    }

    final String getShareImageUrl() {
        // Puts the cover image value between a fixed download prefix and a size suffix.
        return "http://www.lakeside-angler.example/commons/attachment/download/" + goods.getCoverImgUrl() + "/100x100";
    }

    private void loadGoodsDetail() {
        // Shows the loading dialog before the request is queued.
        showLoadingProgressDialog();

        String url = String.format("http://www.lakeside-angler.example/api/goods/get?id=%s&uid=%s", giftId, userId);

        StringRequest request = new StringRequest(
            url, new GoodsDetailSuccessListener(this), new GoodsDetailErrorListener(this)
        );
        RequestManager.add2(request);
    }

    /**
     * Reads the order field, which must be set first. Code 0 opens the selector on its success
     * choice; any other code shows the server message.
     */
    final void onOrderResult() {
        if (order.getCode() == 0) {
            showSelectorPopup(true);
        } else {
            ToastUtil.showInfoToast(context, order.getMsg());
        }
    }

    /**
     * An Alipay result: paid opens the selector popup on its success choice, not paid on its retry
     * choice.
     */
    final void updatePayState(boolean paid) {
        showSelectorPopup(paid);
    }

    private void hideKeyboards() {
        // Hides the keyboard for each input, so it closes whichever field has focus.
        InputUtils.hideKeyboard(context, phoneInput);
        InputUtils.hideKeyboard(context, receiverNameInput);
        InputUtils.hideKeyboard(context, addressInput);
        InputUtils.hideKeyboard(context, memoInput);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLightTouchEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        contentWebView.setWebViewClient(new GoodsWebViewClient(this));
        contentWebView.setWebChromeClient(new GoodsWebChromeClient(this));
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Only the page's own scroll view drives the fade.
        if (this.scrollView == scrollView) {
            // Fades in over the first 500 px of scroll, capped at 1: at y = 250 the title bar is
            // at 0.5 and the icons at 0.5; from y = 500 onward the bar is opaque and the icons are
            // hidden.
            float alpha = (float) y / 500;
            if (alpha > 1) {
                alpha = 1;
            }

            titleBarLayout.setAlpha((alpha));
            titleBarIcon.setAlpha((1 - alpha));
            shareIcon.setAlpha((1 - alpha));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lable_username:
                receiverNameInput.requestFocus();
                InputUtils.showKeyboard(context, receiverNameInput);
                break;
            case R.id.label_phone:
                phoneInput.requestFocus();
                InputUtils.showKeyboard(context, phoneInput);
                break;
            case R.id.label_address:
                addressInput.requestFocus();
                InputUtils.showKeyboard(context, addressInput);
                break;
            case R.id.label_memo:
                memoInput.requestFocus();
                InputUtils.showKeyboard(context, memoInput);
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.to_mall:
                startActivity(new Intent(context, MallActivity.class));
                finish();
                break;
            case R.id.service_layout:
                showConfirmDialog();
                break;
            case R.id.increase_quantity:
                increaseQuantity();
                break;
            case R.id.decrease_quantity:
                decreaseQuantity();
                break;
            case R.id.buy_button:
                checkOrderAndPay();
                break;
            case R.id.close_dialog_button:
                finish();
                break;
            case R.id.cancel_button:
                dismissPopWindow();
                break;
            case R.id.popup_background:
                dismissPopWindow();
                break;
            case R.id.pay:
                // A tap on the pay overlay closes the popup without submitting an order.
                popupWindow.dismiss();
                break;
            case R.id.option_balance:
                // payType is set before the request and the popup is dismissed after it is queued;
                // balance, alipay and wxpay are the channel strings sent.
                payType = 0;
                submitOrder("balance");
                popupWindow.dismiss();
                break;
            case R.id.option_alipay:
                payType = 1;
                submitOrder("alipay");
                popupWindow.dismiss();
                break;
            case R.id.option_wechat:
                payType = 2;
                submitOrder("wxpay");
                popupWindow.dismiss();
                break;
            case R.id.call_button:
                // Debounced so that rapid taps open the dialer only once; the new-task flag starts
                // it as its own task.
                if (!ClickDebouncer.isRapidClick()) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-55501234"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
