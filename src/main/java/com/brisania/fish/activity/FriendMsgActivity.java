/*
 * Shows the current user's messages from a server endpoint in a pull-to-refresh list, one page per
 * request. initViews looks up the widgets, initData reads the stored uid, builds an empty list
 * that the adapter shares and sends the first request, and bindListeners attaches back, item-click
 * and refresh handlers. Requests go out with success and error listener objects that hold this
 * activity. setupActivity merges whatever is in the response field into the shared list, so that
 * field must be set before it is called. Pausing or pressing back also stops or hands control to
 * the video player.
 */
package com.brisania.fish.activity;

import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.MessageAdapter;
import com.brisania.fish.data.MessageView;
import com.brisania.fish.entity.FriendPageResponse;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class FriendMsgActivity extends BaseActivity {

    PtrListView listView;
    /**
     * Same list instance given to the adapter in initData; adding to it and then notifying is how
     * new rows appear.
     */
    List<MessageView> messages;
    private MessageAdapter adapter;
    /**
     * Last page result read by setupActivity; package-private so code outside this class can store
     * it.
     */
    FriendPageResponse response;

    private long userId;
    private TextView emptyView;
    private TextView titleView;
    private TextView backButton;

    /**
     * A null response or an empty result shows the empty view and hides the list. Otherwise the
     * page is appended to messages rather than replacing it, and notifyDataSetChanged redraws the
     * rows.
     */
    final void setupActivity() {
        if (response != null && response.getResult().size() != 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            messages.addAll(response.getResult());
            adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    private int pageSize = 10;
    int page = 1;
    boolean noMore = false;

    /**
     * Builds the query from pageSize, userId and page as they are at call time, so page must be
     * changed before calling to fetch a different page.
     */
    final void loadMessages() {
        String url = String.format("http://www.lakeside-angler.example/api/message/friend/list?s=%s&toId=%s&p=%s",
            pageSize, userId, page);

        StringRequest request = new StringRequest(url, new FriendMsgSuccessListener(this),
            new FriendMsgErrorListener(this));
        request.setTag("getMessageListFriend");
        RequestManager.add2(request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_msg;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.label);
        backButton = (TextView) findViewById(R.id.back_button);
        emptyView = (TextView) findViewById(R.id.empty_view);
        listView = (PtrListView) findViewById(R.id.list);
    }

    @Override
    protected void initData() {
        // Passes 0 as the fallback for the uid preference.
        userId = PrefsUtils.getLong2(this, "uid", 0L);

        titleView.setText("钓友动态");

        messages = new ArrayList<>();
        adapter = new MessageAdapter(this, messages, imageLoader);
        listView.getLVContent().setAdapter(adapter);

        loadMessages();
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(new FriendMsgBackClick(this));
        listView.getLVContent().setOnItemClickListener(new FriendMsgItemClick(this));
        listView.setOnRefreshListener(new FriendMsgRefreshListener(this));
    }

    /**
     * Sets RESULT_OK on every exit path, including back, so a caller that started this for a
     * result always receives OK.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when the video player's backPress returns false.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Releases every video when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onClick(View v) {

    }
}
