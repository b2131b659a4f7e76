/*
 * Volley error handler for the goods-info request of BrisaniaMyFragment. It prints the error and
 * shows the network_exception string as a toast.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class GoodsErrorListener implements Response.ErrorListener {
    final BrisaniaMyFragment fragment;

    GoodsErrorListener(BrisaniaMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showSuccessToast(fragment.context2,
                R.string.network_exception);
    }
}
