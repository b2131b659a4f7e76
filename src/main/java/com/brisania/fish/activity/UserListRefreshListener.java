package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

/**
 * Pull-to-refresh callbacks for the user list; true noMore means the last page was reached.
 */
class UserListRefreshListener implements PullRefreshListener {

    final UserListActivity activity;

    UserListRefreshListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }

    @Override
    public void onLoadMore() {
        if (activity.noMore) {
            activity.listView.showNoMore();
        } else {
            activity.loadUserList();
        }
    }
}
