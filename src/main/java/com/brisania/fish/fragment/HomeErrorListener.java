package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of /api/content/home/v2: the list stops refreshing and the empty hint shows.
 */
class HomeErrorListener implements Response.ErrorListener {
    final HomeFragment fragment;

    HomeErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        HomeFragment.showEmptyHint(fragment, "");
        // Both the refresh and the load-more states end, since the failed request may have been
        // either one.
        fragment.listView.refreshComplete();
        fragment.listView.loadMoreComplete();
    }
}
