/*
 * Volley error callback for the publish screen's group request. It logs the error and toasts a
 * weak-network message only when groupsLoading is already true. It then sets that flag to true and
 * closes the pop-up window.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class PublishErrorListener implements Response.ErrorListener {
    final BrisaniaPublishActivity activity;

    PublishErrorListener(final BrisaniaPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        error.printStackTrace();
        if (activity.groupsLoading) {
            ToastUtil.showInfoToast(activity.context, "网络不给力");
        }
        activity.groupsLoading = true;
        activity.dismissPopWindow();
    }
}
