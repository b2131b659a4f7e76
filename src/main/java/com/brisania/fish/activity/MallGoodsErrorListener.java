/*
 * When a goods page request fails, it shows the no-navigation view, closes the dialog and ends
 * both refresh and load-more on the list so the user can pull again.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MallGoodsErrorListener implements Response.ErrorListener {
    final MallActivity activity;

    MallGoodsErrorListener(MallActivity mallActivity) {
        this.activity = mallActivity;
    }

    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        this.activity.showNoNavigationView();
        this.activity.dismissProgressDialog();
        this.activity.listView.refreshComplete();
        this.activity.listView.loadMoreComplete();
    }
}
