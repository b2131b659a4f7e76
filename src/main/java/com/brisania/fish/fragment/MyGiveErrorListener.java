/*
 * Volley error handler for the my-give list of BrisaniaMyGiveFragment. It prints the error and
 * shows the network error state. It then ends both the refresh and load-more indicators so the
 * list can be pulled again.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// MyGiveErrorListener: Response.ErrorListener for the my-give list GET.
class MyGiveErrorListener implements Response.ErrorListener {
    final BrisaniaMyGiveFragment fragment;

    MyGiveErrorListener(BrisaniaMyGiveFragment fragment) {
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
