/*
 * When the diary extra request fails, prints the error, shows a toast by resource id and finishes
 * the screen, so the screen does not stay open without its data.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class ExtraErrorListener implements Response.ErrorListener {
    final DiaryExtraActivity activity;

    ExtraErrorListener(DiaryExtraActivity diaryExtraActivity) {
        activity = diaryExtraActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        volleyerror.printStackTrace();
        ToastUtil.showSuccessToast(activity.context, 0x7f070039);
        activity.finish();
    }
}
