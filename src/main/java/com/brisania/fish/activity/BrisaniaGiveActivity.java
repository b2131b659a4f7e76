/*
 * Lets the user tip a diary entry: earlier tips load page by page into a list under a header that
 * shows the total and current balance, fixed amount buttons and a custom-amount popup. Choosing an
 * amount restyles the buttons and sets selectedAmount. The give button rejects tipping oneself and
 * non-positive amounts, hides balance payment when the amount exceeds the balance, then opens a
 * payment chooser. The chosen source is posted as a GiveEntity and handleOrderResult acts on the
 * returned code. EventBus events bring back recharges and WeChat payment success, and
 * onPause/onResume toggle a static flag on WXPayEntryActivity.
 */
package com.brisania.fish.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsania.yuba.wxapi.WXPayEntryActivity;
import com.brisania.fish.R;
import com.brisania.fish.adapter.RewardAdapter;
import com.brisania.fish.entity.GiveEntity;
import com.brisania.fish.entity.GiveResponse;
import com.brisania.fish.entity.OrderEntity;
import com.brisania.fish.entity.PageResponse;
import com.brisania.fish.entity.RechargeEvent;
import com.brisania.fish.entity.WeChatGiveEvent;
import com.brisania.fish.log.LogUtil;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.notify.PayHelper;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 钓记打赏界面
 */
public class BrisaniaGiveActivity extends BaseActivity {

    private TextView backButton;
    private TextView titleView;
    /**
     * Pull-to-refresh list whose inner ListView holds the header view and the adapter.
     */
    PtrListView listView;

    private RewardAdapter giveAdapter;
    /**
     * Backs the adapter; refreshList appends each loaded page to it.
     */
    List<GiveEntity> giveList;

    /**
     * headerView
     */
    private View headerView;
    RelativeLayout rootLayout;
    private TextView totalText;
    TextView headerTitle;
    private TextView balanceText;
    private TextView rechargeButton;

    /**
     * 打赏金额
     */
    private TextView amount20Button;
    private TextView amount10Button;
    private TextView amount5Button;
    private TextView amount1Button;
    private TextView amount100Button;
    private TextView customAmountButton;
    private TextView giveButton;
    /**
     * Amount to tip in coins; -1 means nothing chosen, and the give button rejects anything at or
     * below zero.
     */
    private float selectedAmount = -1;

    /**
     * 自定义金额
     */
    private View customAmountView;
    private PopupWindow customAmountPopup;
    private LinearLayout customAmountLayout;
    private EditText customAmountInput;
    private Button customAmountConfirm;

    /**
     * 数据加载
     */
    int pageIndex = 1;
    private int pageSize = 10;
    boolean noMore = false;
    /**
     * Read by refreshList, which skips the append while it is null.
     */
    PageResponse<GiveEntity> giveListPage;
    /**
     * Read by showBalance for the total and balance texts.
     */
    GiveResponse giveResponse;

    /**
     * Taken from the launching intent's did extra, defaulting to 0.
     */
    private long did;
    /**
     * Current user's id from preferences; compared with diaryUid to block self-tipping.
     */
    private long uid;
    private long diaryUid;

    /**
     * 余额不足提示
     */
    private View insufficientView;
    private TextView insufficientHint;
    private RelativeLayout insufficientClose;

    /**
     * 支付弹出
     */
    private View paymentPopupView;
    private RelativeLayout paymentClose;
    private TextView balancePayButton;
    private TextView alipayButton;
    private TextView wxpayButton;

    PayHelper rewardHelper;

    InputMethodManager inputMethodManager;
    /**
     * Last known coin balance, set by showBalance and by RechargeEvent and compared with
     * selectedAmount to decide whether balance payment is offered.
     */
    private float balance;

    /**
     * 已选择手钓币的数量
     */
    private int selectedMoney;

    /**
     * Values for the fixed amount buttons, assigned to the float selectedAmount when pressed.
     */
    private static int AMOUNT_1 = 1;
    private static int AMOUNT_5 = 5;
    private static int AMOUNT_10 = 10;
    private static int AMOUNT_20 = 20;
    private static int AMOUNT_100 = 100;

    /**
     * Read by handleOrderResult, which switches on its code.
     */
    OrderEntity orderResult;
    String payToken;
    String payRemark;

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat clicks reported by ClickDebouncer.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.fishing_back_button:
                finish();
                break;

            case R.id.reward_btn_recharge:
                openActivity(BrisaniaWalletActivity.class);
                break;

            case R.id.reward_amount_1:
                // Each amount branch first resets all six buttons to the unselected look and then
                // highlights its own, so only one appears selected.
                setupActivity();
                amount1Button.setBackgroundResource(R.drawable.shape_btn_money2);
                amount1Button.setTextColor(getResources().getColor(R.color.text_title_sel));
                selectedAmount = AMOUNT_1;
                break;

            case R.id.reward_amount_5:
                setupActivity();
                amount5Button.setBackgroundResource(R.drawable.shape_btn_money2);
                amount5Button.setTextColor(getResources().getColor(R.color.text_title_sel));
                selectedAmount = AMOUNT_5;
                break;

            case R.id.reward_amount_10:
                setupActivity();
                amount10Button.setBackgroundResource(R.drawable.shape_btn_money2);
                amount10Button.setTextColor(getResources().getColor(R.color.text_title_sel));
                selectedAmount = AMOUNT_10;
                break;

            case R.id.reward_amount_20:
                setupActivity();
                amount20Button.setBackgroundResource(R.drawable.shape_btn_money2);
                amount20Button.setTextColor(getResources().getColor(R.color.text_title_sel));
                selectedAmount = AMOUNT_20;
                break;

            case R.id.reward_amount_100:
                setupActivity();
                amount100Button.setBackgroundResource(R.drawable.shape_btn_money2);
                amount100Button.setTextColor(getResources().getColor(R.color.text_title_sel));
                selectedAmount = AMOUNT_100;
                break;

            case R.id.reward_amount_custom:
                setupActivity();
                customAmountButton.setBackgroundResource(R.drawable.shape_btn_money2);
                customAmountButton.setTextColor(getResources().getColor(R.color.text_title_sel));
                // The custom button clears the amount to -1 until the popup's confirm sets a
                // value, so giving without confirming is rejected.
                selectedAmount = -1;
                showCustomAmountPopup();
                break;

            case R.id.reward_btn_give:
                // 自己给自己打赏的提示
                if (uid == diaryUid) {
                    ToastUtil.showInfoToast(context, "不能给自己打赏");
                    return;
                }

                // 判断金额是否为0
                if (selectedAmount <= 0) {
                    ToastUtil.showInfoToast(context, "请选择金额");
                    return;
                }

                // 如果钱不够
                if (selectedAmount > balance) {
                    balancePayButton.setVisibility(View.GONE);
                } else {
                    balancePayButton.setVisibility(View.VISIBLE);
                }

                showCenterPopWindow(paymentPopupView, findViewById(R.id.fishing_layout_top));
                break;

            // 完全点别的地方，隐藏键盘
            case R.id.reward_layout_root:
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                break;

            // 自定义金额确认
            case R.id.custom_amount_confirm:
                // Empty input leaves the popup open and changes nothing, and zero shows a hint and
                // returns; for input 30 the button reads 30元, selectedAmount becomes 30 and the
                // popup and keyboard close.
                if (!"".equals(customAmountInput.getText().toString())) {
                    int customMoney = Integer.parseInt(customAmountInput.getText().toString());
                    if (0 == customMoney) {
                        ToastUtil.showInfoToast(context, "请输入至少1元");
                        return;
                    }
                    customAmountButton.setText(String.format("%s元", customMoney));
                    selectedAmount = customMoney;
                    customAmountPopup.dismiss();
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;

            // Both close buttons go through the same dismissPopWindow.
            case R.id.insufficient_btn_close:
            case R.id.reward_payment_close:
                dismissPopWindow();
                break;

            case R.id.reward_payment_balance:
                // Each payment choice posts the reward with its source name, then closes the
                // chooser while the request runs.
                sendReward("balance");
                dismissPopWindow();
                break;

            case R.id.reward_payment_alipay:
                sendReward("alipay");
                dismissPopWindow();
                break;

            case R.id.reward_payment_wx:
                sendReward("wxpay");
                dismissPopWindow();
                break;

            default:
                break;
        }
    }

    /**
     * Shows a progress dialog, builds a GiveEntity from the user id, diary id, selected amount and
     * payment source, and queues it as a JSON request; the listeners receive this activity, and
     * the success listener also gets the source.
     */
    private void sendReward(String source) {
        showLoadingProgressDialog();

        GiveEntity entity = new GiveEntity();
        entity.setUid(uid);
        entity.setDid(did);
        entity.setFee(selectedAmount);
        entity.setSource(source);

        JsonRequest jsonRequest = new JsonRequest("https://www.angler.example/api/diary/reward", entity,
                new GiveOrderResponseListener(this, source), new GiveRequestErrorListener(this));
        jsonRequest.setTag("giveMoney");
        RequestManager.add2(jsonRequest);
    }

    /**
     * Restores every amount button, the custom one included, to black text on the unselected
     * background; callers then highlight the chosen one.
     */
    private void setupActivity() {
        // 防止金额按钮和自定义按钮同时打开
        amount1Button.setTextColor(getResources().getColor(R.color.black));
        amount1Button.setBackgroundResource(R.drawable.shape_btn_money1);
        amount5Button.setTextColor(getResources().getColor(R.color.black));
        amount5Button.setBackgroundResource(R.drawable.shape_btn_money1);
        amount10Button.setTextColor(getResources().getColor(R.color.black));
        amount10Button.setBackgroundResource(R.drawable.shape_btn_money1);
        amount20Button.setTextColor(getResources().getColor(R.color.black));
        amount20Button.setBackgroundResource(R.drawable.shape_btn_money1);
        amount100Button.setTextColor(getResources().getColor(R.color.black));
        amount100Button.setBackgroundResource(R.drawable.shape_btn_money1);
        customAmountButton.setTextColor(getResources().getColor(R.color.black));
        customAmountButton.setBackgroundResource(R.drawable.shape_btn_money1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    protected void initViews() {
        // headerView
        headerView = getLayoutInflater().inflate(R.layout.frag_brisania_reward_header, null);
        // 整体界面
        rootLayout = (RelativeLayout) headerView.findViewById(R.id.reward_layout_root);
        totalText = (TextView) headerView.findViewById(R.id.reward_tv_money_num);
        headerTitle = (TextView) headerView.findViewById(R.id.reward_tv_batte);
        balanceText = (TextView) headerView.findViewById(R.id.reward_tv_banance);
        rechargeButton = (TextView) headerView.findViewById(R.id.reward_btn_recharge);
        // 打赏金额按钮，和打赏按钮
        amount20Button = (TextView) headerView.findViewById(R.id.reward_amount_20);
        amount10Button = (TextView) headerView.findViewById(R.id.reward_amount_10);
        amount5Button = (TextView) headerView.findViewById(R.id.reward_amount_5);
        amount1Button = (TextView) headerView.findViewById(R.id.reward_amount_1);
        amount100Button = (TextView) headerView.findViewById(R.id.reward_amount_100);
        customAmountButton = (TextView) headerView.findViewById(R.id.reward_amount_custom);
        giveButton = (TextView) headerView.findViewById(R.id.reward_btn_give);
        // 自定义打赏的popup
        customAmountView = getLayoutInflater().inflate(R.layout.popup_reward_amount_custom, null);
        customAmountLayout = (LinearLayout) customAmountView.findViewById(R.id.custom_amount_layout);
        customAmountInput = (EditText) customAmountView.findViewById(R.id.custom_amount_input);
        customAmountConfirm = (Button) customAmountView.findViewById(R.id.custom_amount_confirm);
        // 顶部标题
        backButton = (TextView) findViewById(R.id.fishing_back_button);
        titleView = (TextView) findViewById(R.id.fishing_title);
        listView = (PtrListView) findViewById(R.id.messages_list);

        // The header is added here, before initData sets the adapter, which older ListView
        // versions require.
        listView.getLVContent().addHeaderView(headerView);

        insufficientView = getLayoutInflater().inflate(R.layout.popup_insufficient, null);
        insufficientHint = (TextView) insufficientView.findViewById(R.id.tips_title);
        insufficientClose = (RelativeLayout) insufficientView.findViewById(R.id.insufficient_btn_close);

        paymentPopupView = getLayoutInflater().inflate(R.layout.popup_reward_payment_select, null);
        paymentClose = (RelativeLayout) paymentPopupView.findViewById(R.id.reward_payment_close);
        balancePayButton = (TextView) paymentPopupView.findViewById(R.id.reward_payment_balance);
        alipayButton = (TextView) paymentPopupView.findViewById(R.id.reward_payment_alipay);
        wxpayButton = (TextView) paymentPopupView.findViewById(R.id.reward_payment_wx);
    }

    @Override
    protected void initData() {
        // Registering only when not yet registered avoids the exception EventBus throws for a
        // duplicate registration.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();
        did = intent.getLongExtra("did", 0);
        // uid comes from preferences, while did and diaryUid come from the intent and default to 0
        // when absent.
        uid = PrefsUtils.getLong3(this, "uid");
        diaryUid = intent.getLongExtra("diaryUid", 0);

        // 顶部标题
        titleView.setText(R.string.reward_title);

        // ListView部分
        giveList = new ArrayList<GiveEntity>();
        giveAdapter = new RewardAdapter(this, giveList, imageLoader);
        listView.getLVContent().setAdapter(giveAdapter);

        rewardHelper = new PayHelper(this);

        // Requests the first page as soon as the screen is set up.
        loadGiveList();
    }

    @Override
    protected void bindListeners() {
        // Fetched here, so the keyboard toggles in the popup code depend on bindListeners having
        // run.
        inputMethodManager = (InputMethodManager) customAmountInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
        backButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        amount1Button.setOnClickListener(this);
        amount5Button.setOnClickListener(this);
        amount10Button.setOnClickListener(this);
        amount20Button.setOnClickListener(this);
        amount100Button.setOnClickListener(this);
        customAmountButton.setOnClickListener(this);
        giveButton.setOnClickListener(this);
        customAmountConfirm.setOnClickListener(this);

        // 整个布局，完全点别的地方，隐藏键盘
        rootLayout.setOnClickListener(this);
        // 余额提示弹框
        insufficientHint.setOnClickListener(this);
        insufficientClose.setOnClickListener(this);
        paymentClose.setOnClickListener(this);
        balancePayButton.setOnClickListener(this);
        alipayButton.setOnClickListener(this);
        wxpayButton.setOnClickListener(this);

        // Refresh and item clicks go to helper listeners that receive this activity.
        listView.setOnRefreshListener(new GiveCallback(this));
        listView.getLVContent().setOnItemClickListener(new GiveItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initData so events stop reaching a destroyed screen.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    final void loadGiveList() {
        // With did 42, the default page 1 and size 10, and uid 7, the query becomes
        // did=42&p=1&s=10&uid=7.
        String url = String.format("https://www.angler.example/api/diary/list/reward?did=%s&p=%s&s=%s&uid=%s",
                did, pageIndex, pageSize, uid);

        StringRequest stringRequest = new StringRequest(url, new GiveListResponseListener(this),
                new GiveErrorListener(this));
        stringRequest.setTag("messageListOther");
        RequestManager.add2(stringRequest);
    }

    /**
     * 刷新打赏列表
     */
    final void refreshList() {
        // Adds the page's results after the existing entries instead of replacing them, and does
        // nothing while no page has arrived.
        if (null != giveListPage) {
            giveList.addAll(giveListPage.getResult());
            giveAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示手钓币总数和剩余
     */
    final void showBalance() {
        // Concatenating with an empty string turns the numbers into text; balance is cached for
        // the amount check in the give branch.
        totalText.setText("" + giveResponse.getTotal());
        balanceText.setText("" + giveResponse.getBalance());
        balance = giveResponse.getBalance();
    }

    /**
     * 显示自定义金额popup
     */
    private void showCustomAmountPopup() {
        // popup显示之后，页面中的控件不可交互
        customAmountPopup = new PopupWindow(customAmountView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        customAmountPopup.setTouchable(true);
        customAmountPopup.setOutsideTouchable(true);
        // A background drawable is set so the outside-touch setting can close the popup.
        customAmountPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        customAmountPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        customAmountPopup.showAtLocation((View) findViewById(R.id.reward_layout_root), Gravity.BOTTOM, 0, 0);
        // Toggles the keyboard so it appears with the popup; the confirm branch toggles it again
        // to hide it.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 更新已选钓币数量
     */
    final void returnSelectedMoney() {
        // The cast drops any fraction; for example, tips of 5 and then 20 give 25, and the result
        // intent is replaced with that total each time.
        selectedMoney += (int) selectedAmount;
        Intent intent = new Intent();
        intent.putExtra("selectedMoney", selectedMoney);
        setResult(Activity.RESULT_OK, intent);
    }

    final void handleOrderResult() {
        // Code 0 means success: it returns the running total, shows the completion toast and
        // reloads the list. Code 1 opens the insufficient-balance popup, and codes 2 to 4 show the
        // server message. Only the non-zero branches dismiss the progress dialog here; onResume
        // also dismisses it.
        switch (orderResult.getCode()) {
            case 0:
                returnSelectedMoney();
                ToastUtil.showErrorToast(context, R.string.reward_complete);

                loadGiveList();

                break;

            case 1:
                showCenterPopWindow(insufficientView, findViewById(R.id.fishing_layout_top));
                dismissProgressDialog();
                break;

            case 2:
                ToastUtil.showInfoToast(context, orderResult.getMsg());
                dismissProgressDialog();
                break;

            case 3:
                ToastUtil.showInfoToast(context, orderResult.getMsg());
                dismissProgressDialog();
                break;

            case 4:
                ToastUtil.showInfoToast(context, orderResult.getMsg());
                dismissProgressDialog();
                break;

            default:
                dismissProgressDialog();
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(RechargeEvent event) {
        LogUtil.debug(activityTag, "OnRechargeSucceed");
        balanceText.setText(String.format("%s", event.getValue()));
        balance = event.getValue();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(WeChatGiveEvent event) {
        LogUtil.debug(activityTag, "OnWeChatGiveSucceed");
        returnSelectedMoney();
        ToastUtil.showErrorToast(context, R.string.reward_complete);
        loadGiveList();
    }

    /**
     * 微信回调标记
     */
    @Override
    protected void onPause() {
        // giveActive is true only while this screen is in the foreground: it is cleared before
        // pausing and set after resuming.
        WXPayEntryActivity.giveActive = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        dismissProgressDialog();
        WXPayEntryActivity.giveActive = true;
    }
}
