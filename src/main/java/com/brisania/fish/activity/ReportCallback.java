/*
 * xUtils callback for the report submission. On success, the reply's status decides between a
 * success toast that finishes the activity and a fixed failure toast. A request error toasts the
 * use_asset string, and cancel and finish do nothing.
 */
package com.brisania.fish.activity;

import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class ReportCallback implements Callback.CommonCallback<String> {
    final BrisaniaReportActivity activity;

    ReportCallback(final BrisaniaReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(final Callback.CancelledException cex) {
    }

    @Override
    public void onError(final Throwable ex, final boolean isOnCallback) {
        ToastUtil.showSuccessToast(activity, R.string.use_asset);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(final String result) {
        boolean status = false;
        try {
            JSONObject jo = new JSONObject(result);
            // A missing status yields false, and unparsable JSON leaves status false, so both are
            // reported as failure.
            status = jo.optBoolean("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (status) {
            ToastUtil.showErrorToast(activity, R.string.report_success);
            activity.finish();
        } else {
            ToastUtil.showInfoToast(activity.context, "举报失败");
        }
    }
}
