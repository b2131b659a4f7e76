package com.brisania.fish.activity;

class MallPullListener implements com.brisania.fish.view.PullRefreshListener {
    final MallActivity activity;

    public void onRefresh() {
        this.activity.loadGoods(this.activity.termId);
    }

    public void onLoadMore() {
        // noMore being true means the last page was reached, because the response listener sets
        // it when hasNext is false.
        if (this.activity.noMore)
            this.activity.listView.showNoMore();
        else
            this.activity.loadGoods(this.activity.termId);
    }

    MallPullListener(MallActivity mallActivity) {
        this.activity = mallActivity;
    }
}
