/*
 * Volley error handler for the income list. It prints the error and toasts network_exception in
 * the fragment's activity. It then ends both list indicators so refresh and load-more can be
 * triggered again.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class IncomeErrorListener implements Response.ErrorListener {
    final BrisaniaIncomeFragment fragment;

    IncomeErrorListener(BrisaniaIncomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showSuccessToast(fragment.getActivity(),
                R.string.network_exception);
        fragment.listView.refreshComplete();
        fragment.listView.loadMoreComplete();
    }
}
