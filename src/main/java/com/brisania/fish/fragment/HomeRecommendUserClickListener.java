/*
 * Item-click handler for the recommended-angler strip that opens BrisaniaHomepageActivity with the
 * tapped user's id as "personalUid".
 */
package com.brisania.fish.fragment;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.activity.BrisaniaHomepageActivity;
import com.brisania.fish.util.ClickDebouncer;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * A recommended angler opens that angler's homepage; the footer ("more") has its own click.
 */
class HomeRecommendUserClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    HomeRecommendUserClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rapid repeat taps are dropped. Positions at or past the list size open nothing, such as
        // the footer at position 5 when 5 users are shown.
        if (!ClickDebouncer.isRapidClick() && position < fragment.recommendUsers.size()) {
            Intent intent = new Intent(fragment.context2, BrisaniaHomepageActivity.class);
            intent.putExtra("personalUid", fragment.recommendUsers.get(position).getUserId());
            fragment.startActivity(intent);
        }
    }
}
