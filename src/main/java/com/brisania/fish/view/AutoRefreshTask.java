/*
 * Runnable that calls autoRefresh on the pull-to-refresh view it was built with.
 */
package com.brisania.fish.view;

class AutoRefreshTask implements Runnable{
    private final PtrBaseView refreshView;

    AutoRefreshTask(PtrBaseView refreshView){
        this.refreshView = refreshView;
    }

    @Override
    public void run() {
        refreshView.autoRefresh();
    }
}
