/*
 * Handles pull gestures on MyFishPointActivity's list. A refresh reruns setupActivity. Load-more
 * either shows the no-more state or requests the next page of points.
 */
package com.brisania.fish.activity;

class MyFishPointPullListener implements com.brisania.fish.view.PullRefreshListener {
    final MyFishPointActivity activity;

    public void onRefresh() {
        this.activity.setupActivity();
    }

    public void onLoadMore() {
        // noMore being true means no further page exists.
        if (this.activity.noMore)
            this.activity.listView.showNoMore();
        else
            this.activity.requestPoints();
    }

    MyFishPointPullListener(MyFishPointActivity myFishPointActivity) {
        this.activity = myFishPointActivity;
    }
}
