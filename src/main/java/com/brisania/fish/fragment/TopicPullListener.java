/*
 * Routes pull-down to a first-page reload and load-more to a request for the next page.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.view.PullRefreshListener;

class TopicPullListener implements PullRefreshListener {

  private final TopicFragment host;

  TopicPullListener(final TopicFragment host) {
    this.host = host;
  }

  @Override
  public void onRefresh() {
    this.host.reloadFirstPage();
  }

  @Override
  public void onLoadMore() {
    // isLoadingMore is set once a response reports no next page, so from then on the footer shows
    // no-more instead of sending a request.
    if (this.host.isLoadingMore) {
      this.host.listView.showNoMore();
    } else {
      this.host.requestTopics();
    }
  }
}
