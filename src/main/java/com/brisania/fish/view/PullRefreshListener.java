package com.brisania.fish.view;

/**
 * Listener of PtrListView: a pull from the top asks for a refresh, a scroll to the last row asks
 * for the next page.
 */
public interface PullRefreshListener {

    /**
     * Called when a pull starts a refresh.
     */
    void onRefresh();

    /**
     * Called once the last row shows while paging is allowed.
     */
    void onLoadMore();
}
