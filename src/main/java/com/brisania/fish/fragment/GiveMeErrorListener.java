/*
 * Volley error handler for the give list of a BrisaniaGiveMeFragment. It prints the error and
 * shows the fragment's network error state. It then ends both the refresh and load-more indicators
 * so the list can be pulled again.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// GiveMeErrorListener: Response.ErrorListener for the give list GET.
class GiveMeErrorListener implements Response.ErrorListener {
    final BrisaniaGiveMeFragment fragment;

    GiveMeErrorListener(BrisaniaGiveMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        fragment.showNetworkError();
        fragment.listView.refreshComplete();
        fragment.listView.loadMoreComplete();
    }
}
