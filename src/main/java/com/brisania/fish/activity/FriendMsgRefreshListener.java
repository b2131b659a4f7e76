package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class FriendMsgRefreshListener implements PullRefreshListener {
    final FriendMsgActivity activity;

    FriendMsgRefreshListener(FriendMsgActivity friendMsgActivity) {
        activity = friendMsgActivity;
    }

    @Override
    public void onLoadMore() {
        if (activity.loading) {
            activity.listView.showNoMore();
            return;
        } else {
            activity.loadMessages();
            return;
        }
    }

    @Override
    public void onRefresh() {
        // With page 1, the success handler clears old messages. Clearing loading makes load-more
        // possible again.
        activity.page = 1;
        activity.loading = false;
        activity.loadMessages();
    }
}
