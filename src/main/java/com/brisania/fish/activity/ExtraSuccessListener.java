/*
 * Fills the diary extra screen's extras list from the result field of the response, then either
 * renders it or leaves. Rendering and dismissing the progress dialog happen only when at least one
 * extra is present. Otherwise a toast with a fixed message appears and the screen finishes.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.notify.ToastUtil;

import java.util.List;

import org.json.JSONObject;

class ExtraSuccessListener implements Response.Listener<String> {
    final DiaryExtraActivity activity;

    ExtraSuccessListener(DiaryExtraActivity diaryExtraActivity) {
        activity = diaryExtraActivity;
    }

    public void handleResponse(String s) {
        try {
            JSONObject jsonobject = new JSONObject(s);
            List list = (List) (new ObjectMapper()).configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(jsonobject.optString("result", ""), new DiaryExtraTypeRef(this));
            // Old extras are replaced only after a successful parse; on a parse error they stay as
            // they were, and the size check below uses them.
            if (list != null) {
                activity.extras.clear();
                activity.extras.addAll(list);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // An empty result is treated the same as a failed one.
        if (activity.extras.size() > 0) {
            activity.renderExtras();
            activity.dismissProgressDialog();
            return;
        } else {
            ToastUtil.showInfoToast(activity.context, "\u670D\u52A1\u5668\u7E41\u5FD9\u8BF7\u7A0D\u540E\u518D\u8BD5");
            activity.finish();
            return;
        }
    }

    @Override
    public void onResponse(String s) {
        handleResponse(s);
    }
}
