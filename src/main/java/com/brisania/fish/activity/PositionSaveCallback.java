/*
 * Result callback for a save request on the add-position screen. A success body goes to
 * handleSaveResponse, an error shows the network-error toast and closes the progress dialog, and
 * cancel and finish do nothing.
 */
package com.brisania.fish.activity;

import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

import org.xutils.common.Callback;

class PositionSaveCallback implements Callback.CommonCallback<String> {
    final BrisaniaAddPositionActivity activity;

    PositionSaveCallback(BrisaniaAddPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException exception) {}

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        ToastUtil.showSuccessToast(this.activity, R.string.network_error);
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onFinished() {}

    @Override
    public void onSuccess(String response) {
        this.activity.handleSaveResponse(response);
    }
}
