/*
 * Drives the point list's pull gestures. A refresh resets to page 1, clears isLoading and reloads.
 * A load-more reloads only while isLoading is false; otherwise it calls loadMoreDelayed on the
 * list.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class PanelActionListener implements PullRefreshListener {
    final BrisaniaChoosePositionActivity activity;

    PanelActionListener(BrisaniaChoosePositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.page = 1;
        this.activity.isLoading = false;
        this.activity.setupActivity();
    }

    @Override
    public void onLoadMore() {
        if (this.activity.isLoading) {
            this.activity.pointListView.loadMoreDelayed();
        } else {
            this.activity.setupActivity();
        }
    }
}
