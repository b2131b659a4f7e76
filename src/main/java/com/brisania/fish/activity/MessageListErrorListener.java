/*
 * On a failed message-list request, prints the error, closes the progress dialog and ends both the
 * refresh and load-more states of the list; page and noMore stay as they were.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MessageListErrorListener implements Response.ErrorListener {

    final BrisaniaMessageActivity activity;

    MessageListErrorListener(BrisaniaMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.dismissProgressDialog();
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }
}
