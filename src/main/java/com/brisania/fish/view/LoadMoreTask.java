package com.brisania.fish.view;

/**
 * Asks the list's refresh listener for the next page.
 */
class LoadMoreTask implements Runnable {
    final PtrListView ptrListView;

    LoadMoreTask(PtrListView ptrListView) {
        this.ptrListView = ptrListView;
    }

    @Override
    public void run() {
        // Without a refresh listener the request is dropped.
        if (ptrListView.refreshListener != null) {
            ptrListView.refreshListener.onLoadMore();
        }
    }
}
