/*
 * Volley error callback for the fish page's visited-spots request. It prints the error's stack
 * trace and shows a toast from a string resource in the fragment's context; no fragment state
 * changes.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

/**
 * A failed visited-spots request is logged and shown as a toast.
 */
class BrisaniaFishErrorListener implements Response.ErrorListener {

    final BrisaniaFishFragment fragment;

    BrisaniaFishErrorListener(final BrisaniaFishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showSuccessToast(fragment.context, R.string.enter_interact_error);
    }
}
