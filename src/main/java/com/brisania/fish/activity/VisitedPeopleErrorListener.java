/*
 * On a failed visited-people request, it logs the error, shows an error toast and ends both the
 * refresh and load-more states so the list's spinners stop. The people already listed stay
 * unchanged.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class VisitedPeopleErrorListener implements Response.ErrorListener {
    final VisitedPeopleActivity activity;

    VisitedPeopleErrorListener(VisitedPeopleActivity visitedPeopleActivity) {
        activity = visitedPeopleActivity;
    }

    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showSuccessToast(activity.context, R.string.enter_interact_error);
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }
}
