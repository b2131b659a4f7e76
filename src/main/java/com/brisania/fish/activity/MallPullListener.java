package com.brisania.fish.activity;

class MallPullListener implements com.brisania.fish.view.PullRefreshListener {
    final MallActivity activity;

    public void onRefresh() {
        // A refresh starts again from page 1, which replaces the list.
        this.activity.pageNumber = 1;
        this.activity.noMore = false;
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
