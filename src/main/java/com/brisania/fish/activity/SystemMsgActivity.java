/*
 * Shows the signed-in user's system messages in a pull-to-refresh list, ten per page. initData
 * reads the uid, binds messages to the adapter and calls setupActivity, which restarts paging at
 * page 1 and calls loadMessages. The page and error listeners are given this activity, so they can
 * reach pageResponse, pageIndex, noMore and updateList, which adds each page to the list. finish
 * always reports RESULT_OK to the caller.
 */
package com.brisania.fish.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.MessageListAdapter2;
import com.brisania.fish.data.MessageView;
import com.brisania.fish.entity.SystemPageResponse;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
public class SystemMsgActivity extends BaseActivity {

  /** 用户id */
  private long uid;

  /** 系统消息 */
  SystemPageResponse pageResponse;

  /** 标题栏 */
  private TextView titleView;
  /** 返回按钮 */
  private TextView backButton;

  /** 消息列表 */
  PtrListView listView;
  /** 列表为空显示的文本 */
  private TextView emptyView;

  /** 是否还有数据加载 */
  boolean noMore = false;

  List<MessageView> messages;

  /** 消息列表适配器 */
  private MessageListAdapter2 messageAdapter;

  /** 每页条数 */
  private int pageSize = 10;
  /** 列表页数 */
  int pageIndex = 1;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_system_msg;
  }

  @Override
  public void onClick(View v) {

  }

  /**
   * 初始化信息
   */
  final void setupActivity() {
    pageIndex = 1;
    noMore = false;
    loadMessages();
  }

  /**
   * 更新消息
   */
  final void updateList() {
    // A null response or an empty page shows the empty text and hides the list; otherwise the
    // page's results are appended to messages, the list the adapter holds, so earlier pages stay.
    if (pageResponse == null || pageResponse.getResult().size() == 0) {
      emptyView.setVisibility(View.VISIBLE);
      listView.setVisibility(View.GONE);
    } else {
      emptyView.setVisibility(View.GONE);
      listView.setVisibility(View.VISIBLE);
      messages.addAll(pageResponse.getResult());
      messageAdapter.notifyDataSetChanged();
    }
  }

  /** 加载信息 */
  final void loadMessages() {
    // The query carries page size, uid and page index, e.g. s=10, the stored uid as toId, and p=1
    // on the first call.
    String url = String.format("https://www.angler-service.example/api/message/system/list?s=%s&toId=%s&p=%s",
        pageSize, uid, pageIndex);
    StringRequest stringRequest = new StringRequest(url,
        new SystemMsgPageListener(this), new SystemMsgErrorListener(this));
    stringRequest.setTag("getMessageListSystem");
    RequestManager.add2(stringRequest);
  }

  @Override
  protected void initViews() {
    titleView = (TextView) findViewById(R.id.textview_title);
    backButton = (TextView) findViewById(R.id.textview_back);
    emptyView = (TextView) findViewById(R.id.no_msg_tv);
    listView = (PtrListView) findViewById(R.id.lv_message);
  }

  @Override
  protected void initData() {
    uid = PrefsUtils.getLong2(context, "uid", 0L);
    titleView.setText("系统消息");

    messages = new ArrayList<MessageView>();
    messageAdapter = new MessageListAdapter2(context,
        messages, imageLoader);
    // messages must exist and be set on the adapter before setupActivity, since updateList adds to
    // it.
    listView.getLVContent().setAdapter(messageAdapter);

    setupActivity();
  }

  @Override
  protected void bindListeners() {
    /** 返回上一个界面 */
    backButton.setOnClickListener(new SystemMsgBackListener(SystemMsgActivity.this));

    listView.setOnRefreshListener(new SystemMsgRefreshListener(SystemMsgActivity.this));
  }
  
  @Override
  public void finish() {
    // Setting RESULT_OK here covers every way out, including the back button's listener.
    setResult(Activity.RESULT_OK);
    super.finish();
  }
}
