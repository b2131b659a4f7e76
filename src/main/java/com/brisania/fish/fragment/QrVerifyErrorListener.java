/*
 * Volley error handler for the QR code verification. It prints the error and shows the
 * network_exception toast on the fragment's context, leaving fragment state unchanged.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

// QrVerifyErrorListener: Response.ErrorListener for the QR code verification.
class QrVerifyErrorListener implements Response.ErrorListener {
    final BrisaniaMyFragment fragment;

    QrVerifyErrorListener(BrisaniaMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showSuccessToast(fragment.context2,
                R.string.network_exception);
    }
}
