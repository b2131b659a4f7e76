/*
 * First step of an upload on the add-position screen. It reads the "uptoken" field from the server
 * reply and makes sure the activity has an UploadManager. When the media type is "image", it hands
 * the entity and token to prepareUpload.
 */
package com.brisania.fish.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.brisania.fish.entity.UploadFishPointEntity;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

class UploadTokenListener implements Response.Listener {
    final BrisaniaAddPositionActivity activity;
    final String mediaType;
    final UploadFishPointEntity entity;

    UploadTokenListener(BrisaniaAddPositionActivity activity, String mediaType, UploadFishPointEntity entity) {
        this.activity = activity;
        this.mediaType = mediaType;
        this.entity = entity;
    }

    public void handleTokenResponse(String response) {
        String token = null;

        // A reply that is not JSON leaves token null, and a missing field gives an empty string
        // from optString; both count as no token below.
        try {
            JSONObject jsonObject = new JSONObject(response);
            token = jsonObject.optString("uptoken");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(token)) {
            activity.showUploadError();
        } else {
            // The manager is created once and kept on the activity for later uploads.
            if (this.activity.uploadManager == null) {
                this.activity.uploadManager = new UploadManager();
            }

            // only image uploads are handled
            switch (this.mediaType) {
                case "image":
                    this.activity.prepareUpload(this.entity, token);
                    break;
                default:
                    this.activity.showUploadError();
                    break;
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        handleTokenResponse((String) response);
    }
}
