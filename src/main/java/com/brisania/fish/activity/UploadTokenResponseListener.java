/*
 * Reads an upload token from the server reply and starts the matching upload on the user-info
 * screen, creating its UploadManager on first use; a missing token or unknown type ends in
 * handleUploadFailure.
 */
package com.brisania.fish.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

class UploadTokenResponseListener implements Response.Listener<String> {

    private final BrisaniaUserInfoActivity activity;
    private final String type;

    UploadTokenResponseListener(BrisaniaUserInfoActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResponse(String response) {
        // The token stays null when the reply is not valid JSON, so that case also falls into the
        // failure branch.
        String uploadToken = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optString returns an empty string for a missing key, which isEmpty also treats as
            // failure.
            uploadToken = jsonObject.optString("uptoken");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(uploadToken)) {
            activity.handleUploadFailure();
        } else {
            if (activity.uploadManager == null) {
                activity.uploadManager = new UploadManager();
            }
            // Only the image type is handled; it uploads the avatar using the token.
            switch (type) {
                case "image":
                    activity.uploadAvatar(uploadToken);
                    break;
                default:
                    activity.handleUploadFailure();
                    break;
            }
        }
    }
}
