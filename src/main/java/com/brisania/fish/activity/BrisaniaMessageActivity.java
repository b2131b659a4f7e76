/*
 * Shows the message center screen: a header with up to three summary rows (friend, reward, system)
 * above a pull-to-refresh list of message previews. initViews inflates the header and looks up its
 * views, and initData attaches it to the list, builds the adapter over the messages list and
 * starts the first page load, so initViews must run before initData. Loads go through
 * RequestManager with response and error listener objects that receive this activity. bindPreviews
 * fills the header from listOtherResponse, and appendPage adds messagePage's results to messages.
 * Each summary row opens a child screen with request code 235, and onActivityResult and
 * clearUnreadBadges both re-notify the adapter and broadcast the "BrisaniaMessage" intent.
 */
package com.brisania.fish.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.MessageListAdapter;
import com.brisania.fish.dialog.SheetDialog;
import com.brisania.fish.entity.ListOtherResponse;
import com.brisania.fish.entity.MessagePreview;
import com.brisania.fish.entity.PageResponse;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.util.TimeFormatUtils;
import com.brisania.fish.view.PtrListView;

import java.util.ArrayList;
import java.util.List;

public class BrisaniaMessageActivity extends BaseActivity{

    private TextView backButton;
    private TextView titleView;
    private TextView menuButton;

    PtrListView listView;
    private MessageListAdapter messageAdapter;

    /**
     * Header data read by bindPreviews; it must be assigned before that call.
     */
    ListOtherResponse listOtherResponse;
    /**
     * One fetched page of previews; appendPage copies its results into messages.
     */
    PageResponse<MessagePreview> messagePage;
    /**
     * The list handed to messageAdapter; this class changes it in place and then calls
     * notifyDataSetChanged rather than replacing it.
     */
    List<MessagePreview> messages;

    //消息模块
    private RelativeLayout friendLayout;
    private TextView friendBadge;
    private TextView friendName;
    private TextView friendTime;
    private TextView friendContent;

    private RelativeLayout rewardLayout;
    private TextView rewardBadge;
    private TextView rewardName;
    private TextView rewardTime;
    private TextView rewardContent;

    private RelativeLayout systemLayout;
    private TextView systemBadge;
    private TextView systemName;
    private TextView systemTime;
    private TextView systemContent;

    private View headerView;
    /**
     * Created on first use by showMoreMenu and reused on later calls.
     */
    Dialog moreDialog;

    /**
     * Read from preferences under "uid" in initData, with 0 passed as the fallback, and sent with
     * both requests.
     */
    private long userId;

    /**
     * Page number sent as p, starting at 1; pageSize is sent as s.
     */
    int page = 1;
    private int pageSize = 10;
    boolean noMore = false;

    /**
     * Opens the conversation for one sender, passing fromId and nickName as extras; like the other
     * openers it uses request code 235, which onActivityResult does not check.
     */
    void openOtherMsg(long fromId, String nickName) {
        Intent i = new Intent(BrisaniaMessageActivity.this, OtherMsgActivity.class);
        i.putExtra("fromId", fromId);
        i.putExtra("nickName", nickName);
        startActivityForResult(i, 235);
    }

    /**
     * Opens FriendMsgActivity, the screen behind the friend summary row.
     */
    private void setupActivity() {
        Intent i = new Intent(BrisaniaMessageActivity.this, FriendMsgActivity.class);
        startActivityForResult(i, 235);
    }
    private void openSystemMsg() {
        Intent i = new Intent(BrisaniaMessageActivity.this, SystemMsgActivity.class);
        startActivityForResult(i, 235);
    }
    private void openGiveMsg() {
        Intent i = new Intent(BrisaniaMessageActivity.this, GiveMsgActivity.class);
        startActivityForResult(i, 235);
    }
    final void loadMessageList() {

        // With page 1, pageSize 10 and userId 42 this builds a query of s=10&uid=42&p=1.
        String pageUrl = String.format("http://www.anglerhub.example/api/message/list/other?s=%s&uid=%s&p=%s", pageSize, userId, page);
        StringRequest stringRequest = new StringRequest(pageUrl, new MessageListResponseListener(this), new MessageListErrorListener(this));
        stringRequest.setTag("messageListOther");

        RequestManager.add2(stringRequest);
    }

    /**
     * Adds messagePage's results after the current items, so running it twice for the same page
     * duplicates entries; messagePage must be non-null.
     */
    final void appendPage() {

        messages.addAll(messagePage.getResult());
        messageAdapter.notifyDataSetChanged();
    }


    private void showMoreMenu(){

        if(moreDialog == null){
            SheetDialog sheetDialog = new SheetDialog();
            moreDialog = sheetDialog.create(context,"更多功能","全部标为已读",new MessageDialogListener(BrisaniaMessageActivity.this));
            sheetDialog.disablePrimary();
        }
        moreDialog.show();
    }

    /**
     * Shows the progress dialog and sends a single read-all request for userId; the outcome goes
     * to MessageStatusResponseListener or MessageErrorListener.
     */
    final void markAllRead(){
        showLoadingProgressDialog();

        String readAllUrl = String.format("http://www.anglerhub.example/api/message/read/all?userId=%s", userId);
        StringRequest stringRequest = new StringRequest(readAllUrl, new MessageStatusResponseListener(this), new MessageErrorListener(this));
        stringRequest.setTag("readAllMessage");

        RequestManager.add2(stringRequest);
    }

    /**
     * Hides the three header badges, sets unread to 0 on every loaded list item, re-notifies the
     * adapter, then broadcasts "BrisaniaMessage" with Option set to "Message".
     */
    final void clearUnreadBadges() {
        friendBadge.setVisibility(View.GONE);
        rewardBadge.setVisibility(View.GONE);
        systemBadge.setVisibility(View.GONE);

        for (MessagePreview msg : messages) {
            msg.setUnRead(0);
        }
        messageAdapter.notifyDataSetChanged();

        // 消息
        Intent intent = new Intent("BrisaniaMessage");
        intent.putExtra("Option", "Message");
        context.sendBroadcast(intent);

    }

    /**
     * Fills the header rows from listOtherResponse.getSystems(); listOtherResponse must be
     * non-null.
     */
    final void bindPreviews() {
        // All rows are hidden first, so a type missing from this response does not leave a row
        // visible from an earlier bind.
        hideAllPreviewRows();
        for(MessagePreview preview : listOtherResponse.getSystems()) {
            // The count is capped in place on the preview object; for example, 150 becomes 99 and
            // the badge reads "99".
            if (preview.getUnRead() > 99) {
                preview.setUnRead(99);
            }
            // Only these three type strings are handled, and any other type is skipped; a later
            // preview of the same type overwrites that row.
            switch (preview.getType()) {
                case "system":
                    systemLayout.setVisibility(View.VISIBLE);
                    // A null date clears the time text instead of formatting it.
                    if (preview.getCreatedDate() == null) {
                        systemTime.setText("");
                    } else {
                        systemTime.setText(TimeFormatUtils.formatRelativeTime(preview.getCreatedDate()));
                    }
                    if (preview.getUnRead() > 0) {
                        systemBadge.setVisibility(View.VISIBLE);
                        systemBadge.setText(String.format("%s", preview.getUnRead()));
                    } else {
                        systemBadge.setVisibility(View.GONE);
                    }
                    systemName.setText(preview.getNickname());
                    // Null or empty content leaves the row's previous text in place.
                    if (preview.getContent() != null && preview.getContent().length() > 0) {
                        systemContent.setText(preview.getContent());
                    }
                    break;
                case "reward":
                    rewardLayout.setVisibility(View.VISIBLE);
                    if (preview.getCreatedDate() == null) {
                        rewardTime.setText("");
                    } else {
                        rewardTime.setText(TimeFormatUtils.formatRelativeTime(preview.getCreatedDate()));
                    }
                    if (preview.getUnRead() > 0) {
                        rewardBadge.setVisibility(View.VISIBLE);
                        rewardBadge.setText(String.format("%s", preview.getUnRead()));
                    } else {
                        rewardBadge.setVisibility(View.GONE);
                    }
                    rewardName.setText(preview.getNickname());
                    if (preview.getContent() != null && preview.getContent().length() > 0) {
                        rewardContent.setText(preview.getContent());
                    }
                    break;
                case "friend":
                    friendLayout.setVisibility(View.VISIBLE);
                    if (preview.getCreatedDate() == null) {
                        friendTime.setText("");
                    } else {
                        friendTime.setText(TimeFormatUtils.formatRelativeTime(preview.getCreatedDate()));
                    }
                    if (preview.getUnRead() > 0) {
                        friendBadge.setVisibility(View.VISIBLE);
                        friendBadge.setText(String.format("%s", preview.getUnRead()));
                    } else {
                        friendBadge.setVisibility(View.GONE);
                    }
                    friendName.setText(preview.getNickname());
                    if (preview.getContent() != null && preview.getContent().length() > 0) {
                        friendContent.setText(preview.getContent());
                    }
                    break;
            }
        }
    }

    private void hideAllPreviewRows() {
        systemLayout.setVisibility(View.GONE);
        friendLayout.setVisibility(View.GONE);
        rewardLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_main;
    }

    @Override
    protected void initViews() {

        backButton = (TextView) findViewById(R.id.actionbar_back);
        titleView = (TextView) findViewById(R.id.actionbar_title);
        menuButton = (TextView) findViewById(R.id.actionbar_confirm);

        listView = (PtrListView)findViewById(R.id.ptrlv_message);

        // Inflated with no parent so initData can add it as a list header; its rows are looked up
        // on headerView, not on the activity.
        headerView = getLayoutInflater().inflate(R.layout.list_header_messagecenter, null);

        friendLayout = (RelativeLayout) headerView.findViewById(R.id.fl_friend);
        friendBadge = (TextView) headerView.findViewById(R.id.fl_unread);
        friendName = (TextView) headerView.findViewById(R.id.fl_nick_name);
        friendTime = (TextView) headerView.findViewById(R.id.fl_time);
        friendContent = (TextView) headerView.findViewById(R.id.fl_content);

        rewardLayout = (RelativeLayout) headerView.findViewById(R.id.rl_reward);
        rewardBadge = (TextView) headerView.findViewById(R.id.rl_unread);
        rewardName = (TextView) headerView.findViewById(R.id.rl_nick_name);
        rewardTime = (TextView) headerView.findViewById(R.id.rl_time);
        rewardContent = (TextView) headerView.findViewById(R.id.rl_content);

        systemLayout = (RelativeLayout) headerView.findViewById(R.id.sl_system);
        systemBadge = (TextView) headerView.findViewById(R.id.sl_unread);
        systemName = (TextView) headerView.findViewById(R.id.sl_nick_name);
        systemTime = (TextView) headerView.findViewById(R.id.sl_time);
        systemContent = (TextView) headerView.findViewById(R.id.sl_content);
    }

    @Override
    protected void initData() {

        userId = PrefsUtils.getLong2(this, "uid", 0);
        listView.getLVContent().addHeaderView(headerView);
        messages = new ArrayList<MessagePreview>();
        messageAdapter = new MessageListAdapter(this, messages, imageLoader);
        listView.getLVContent().setAdapter(messageAdapter);
        titleView.setText("消息");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_actionbar_more);
        menuButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        // Requests the first page while page is still 1.
        showLoadingProgressDialog();
        loadMessageList();
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        systemLayout.setOnClickListener(this);
        friendLayout.setOnClickListener(this);
        rewardLayout.setOnClickListener(this);
        listView.getLVContent().setOnItemClickListener(new MessageItemClickListener(this));
        listView.setOnRefreshListener(new MessageRefreshListener(this));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child that returns RESULT_OK redraws the list and sends the same broadcast as
        // clearUnreadBadges, whatever its requestCode.
        if(resultCode == Activity.RESULT_OK){
            messageAdapter.notifyDataSetChanged();
            Intent intent = new Intent("BrisaniaMessage");
            intent.putExtra("Option", "Message");
            sendBroadcast(intent);
        }
    }


    @Override
    public void onClick(View v) {

        // Rapid repeat taps are dropped before any action is taken.
        if(ClickDebouncer.isRapidClick())
            return;

        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_confirm:
                showMoreMenu();
                break;
            case R.id.fl_friend:
                setupActivity();
                // The badge is hidden locally as soon as the row is opened, without waiting for a
                // server reply.
                friendBadge.setVisibility(View.GONE);
                break;
            case R.id.sl_system:
                openSystemMsg();
                systemBadge.setVisibility(View.GONE);
                break;
            case R.id.rl_reward:
                openGiveMsg();
                rewardBadge.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(Activity.RESULT_OK);
    }

}
