/*
 * Shows a paged, pull-to-refresh list of messages for the user id stored in preferences. initData
 * reads the uid, creates the list shared with the adapter and sends the first request, whose
 * success and error listeners hold this activity. setupActivity appends the page held in the
 * response field to that shared list, so the field must be assigned first. Only back and refresh
 * handlers are bound; there is no item click. Closing always reports RESULT_OK to the caller.
 */
package com.brisania.fish.activity;

import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.MessageAdapter2;
import com.brisania.fish.data.MessageView;
import com.brisania.fish.entity.GivePageResponse;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import java.util.ArrayList;
import java.util.List;

public class GiveMsgActivity extends BaseActivity {

    private long userId;

    private TextView emptyView;
    private TextView titleView;
    private TextView backButton;
    PtrListView listView;
    /**
     * Most recent page result; setupActivity reads it and does not clear it.
     */
    GivePageResponse response;

    /**
     * Shared by reference with the adapter, so appending here and notifying updates the list on
     * screen.
     */
    List<MessageView> messages;

    private MessageAdapter2 adapter;

    boolean noMore;

    /**
     * A null response or an empty result shows the empty view and hides the list. A non-empty
     * result is appended to the messages already loaded, and the adapter is then notified.
     */
    final void setupActivity() {
        if (response == null || response.getResult().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            messages.addAll(response.getResult());

            adapter.notifyDataSetChanged();
        }
    }

    private int pageSize = 10;
    int page = 1;

    /**
     * Query parameters are pageSize, userId and the current page; page must be updated before this
     * call to request another page.
     */
    final void loadMessages() {
        String url = String.format("http://www.lakeside-angler.example/api/message/reward/list?s=%s&toId=%s&p=%s",
            pageSize, userId, page);

        StringRequest request = new StringRequest(url, new GiveMsgSuccessListener(this),
            new GiveMsgErrorListener(this));
        request.setTag("getMessageListOther");
        RequestManager.add2(request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_give_msg;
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

        titleView.setText("打赏我的");

        messages = new ArrayList<>();
        adapter = new MessageAdapter2(this, messages, imageLoader);
        listView.getLVContent().setAdapter(adapter);

        loadMessages();
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(new GiveMsgBackClick(this));
        listView.setOnRefreshListener(new GiveMsgRefreshListener(this));
    }

    /**
     * Reports RESULT_OK whenever the screen closes, whatever the exit path.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onClick(View v) {

    }
}
