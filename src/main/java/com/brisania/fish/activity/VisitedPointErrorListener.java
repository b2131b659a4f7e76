/*
 * When the visited-points request fails, it logs the error and shows the enter_interact_error
 * toast. The points already on the map and activity.points stay as they were.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class VisitedPointErrorListener implements Response.ErrorListener {
    final VisitedPointActivity activity;

    VisitedPointErrorListener(VisitedPointActivity visitedPointActivity) {
        this.activity = visitedPointActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showSuccessToast(activity.context, R.string.enter_interact_error);
    }
}
