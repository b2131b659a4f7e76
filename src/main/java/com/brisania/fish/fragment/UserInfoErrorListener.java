/*
 * Handles a failed user-info request by printing the error's stack trace and showing a toast with
 * the R.string.info text in the fragment's context.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class UserInfoErrorListener implements Response.ErrorListener {

    final BrisaniaFishFragment fragment;
    UserInfoErrorListener(final BrisaniaFishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showSuccessToast(fragment.context, R.string.info);
    }
}
