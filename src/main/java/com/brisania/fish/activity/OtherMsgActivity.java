/*
 * Shows the message thread between the signed-in user and one other user, whose id and nickname
 * arrive in the intent as "fromId" and "nickName". loadMessages sends a paged request tagged
 * "getMessageListOther", and its outcome goes to separate response and error listeners.
 * setupActivity appends the last stored page response to the shown list. Closing the screen always
 * reports RESULT_OK to the caller.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.MessageAdapter3;
import com.brisania.fish.data.MessageView;
import com.brisania.fish.entity.OtherPageResponse;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class OtherMsgActivity extends BaseActivity {
	private long userId;
	/**
	 * Defaults to 1 when the launching intent has no "fromId".
	 */
	private Long fromUserId;
	PtrListView listView;

	List<MessageView> messages;
	private MessageAdapter3 adapter;

	OtherPageResponse pageResponse;

	boolean isLoading = false;
	private TextView titleView, backButton;

	private int pageSize = 10;
	int page = 1;

	/**
	 * Appends rather than replaces, so each page adds to what is already shown. It does nothing
	 * while pageResponse is null.
	 */
	final void setupActivity() {
		if (pageResponse != null) {
			messages.addAll(pageResponse.getResult());
			adapter.notifyDataSetChanged();
		}
	}

	final void loadMessages() {
		// Page 2 with size 10, for example, goes out as s=10 and p=2 next to the two user ids.
		String url = String
				.format("http://www.angler-hub.example/api/message/user/list?s=%s&fromId=%s&toId=%s&p=%s",
						pageSize, fromUserId, userId, page);

		StringRequest request = new StringRequest(url,
				new OtherMsgResponseListener(this),
				new OtherMsgErrorListener(this));
		request.setTag("getMessageListOther");
		RequestManager.add2(request);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mymessage;
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (TextView) findViewById(R.id.back_btn);
		listView = (PtrListView) findViewById(R.id.list_messages);
	}

	@Override
	protected void initData() {
		userId = PrefsUtils.getLong2(this, "uid", 0l);
		Intent intent = getIntent();
		fromUserId = intent.getLongExtra("fromId", 1);
		String nickName = intent.getStringExtra("nickName");
		titleView.setText(nickName);
		messages = new ArrayList<MessageView>();
		adapter = new MessageAdapter3(this, messages, imageLoader);
		listView.getLVContent().setAdapter(adapter);
		loadMessages();
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(new OtherMsgBackClickListener(this));
		listView.getLVContent().setOnItemClickListener(
				new MessageItemClickListener2(this));

		listView.setOnRefreshListener(new OtherMsgPullListener(this));

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void finish() {
		// Setting the result here means every exit returns RESULT_OK, including a system back
		// press, which ends in finish().
		setResult(RESULT_OK);
		super.finish();
	}
	@Override
	public void onBackPressed() {
		// The video player gets the back press first. Only when it does not take the press does
		// the screen close.
		if (!JCVideoPlayer.backPress()) {
			super.onBackPressed();
		}
	}
	@Override
	protected void onPause() {
		JCVideoPlayer.releaseAllVideos();
		super.onPause();
	}
}
