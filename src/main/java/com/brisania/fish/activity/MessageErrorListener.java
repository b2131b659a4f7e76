/*
 * Handles a failed message-screen request by closing the progress dialog and showing the
 * request_failed string as a toast, then printing the stack trace.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class MessageErrorListener implements Response.ErrorListener {

    final BrisaniaMessageActivity activity;

    MessageErrorListener(BrisaniaMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgressDialog();
        ToastUtil.showSuccessToast(activity.context, R.string.request_failed);
        error.printStackTrace();
    }
}
