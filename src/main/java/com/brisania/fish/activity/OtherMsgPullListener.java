/*
 * Handles pull gestures on OtherMsgActivity's list. A refresh resets page to 1 and clears
 * isLoading before loadMessages. Load-more shows the no-more state while isLoading is true.
 */
package com.brisania.fish.activity;

class OtherMsgPullListener implements com.brisania.fish.view.PullRefreshListener {
    final OtherMsgActivity activity;

    public void onRefresh() {
        this.activity.page = 1;
        this.activity.isLoading = false;
        this.activity.loadMessages();
    }

    public void onLoadMore() {
        // isLoading is set to true by OtherMsgResponseListener when no next page exists, so here
        // it means the end was reached.
        if (this.activity.isLoading)
            this.activity.listView.showNoMore();
        else
            this.activity.loadMessages();
    }

    OtherMsgPullListener(OtherMsgActivity otherMsgActivity) {
        this.activity = otherMsgActivity;
    }
}
