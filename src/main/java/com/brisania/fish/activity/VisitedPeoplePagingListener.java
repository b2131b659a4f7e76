/*
 * Connects pull gestures on the visited-people list to VisitedPeopleActivity: a pull-down restarts
 * the screen through setupActivity, and a pull-up loads the next page.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class VisitedPeoplePagingListener implements PullRefreshListener {
    final VisitedPeopleActivity activity;

    VisitedPeoplePagingListener(VisitedPeopleActivity visitedPeopleActivity) {
        activity = visitedPeopleActivity;
    }

    @Override
    public void onRefresh() {
        activity.setupActivity();
    }

    @Override
    public void onLoadMore() {
        // VisitedPeopleResponseListener sets isLoading once the server reports no next page, so
        // here it means the list is exhausted.
        if (activity.isLoading) {
            activity.listView.showNoMore();
        } else {
            activity.loadPeople();
        }
    }
}
