/*
 * Adapts pull-to-refresh events for AttentionGroupFragment: a refresh reloads the groups through
 * the fragment, and a load-more request does nothing.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.view.PullRefreshListener;

class AttentionGroupListener implements PullRefreshListener {

    final AttentionGroupFragment fragment;

    AttentionGroupListener(final AttentionGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadGroups();
    }

    @Override
    public void onLoadMore() {

    }
}
