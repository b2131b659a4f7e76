/*
 * Receives the upload-token response and routes the diary to the matching upload step. The token
 * is read from the "uptoken" field; a missing field, an empty value or an unparsable body ends the
 * attempt as a failure. The first time a token arrives, this creates the service's shared
 * UploadManager so that later upload steps can use it.
 */
package com.brisania.fish.service;

import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.brisania.fish.entity.UploadDiaryEntity;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

class TokenCallback implements Listener<String> {
    final BrisaniaUploadService service;
    final String type;
    final UploadDiaryEntity entity;


    TokenCallback(BrisaniaUploadService service, String type, UploadDiaryEntity entity) {
        this.service = service;
        this.type = type;
        this.entity = entity;
    }

    public void handleTokenResponse(String response) {
        String token = null;

        try {
            token = new JSONObject(response).optString("uptoken");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(token)) {
            service.markUploadFailed();
        } else {

            if (service.uploadManager == null) {
                service.uploadManager = new UploadManager();
            }

            // "video" leads to the video upload and "image" to the picture uploads; any other type
            // fails the attempt.
            switch (type) {
                case "video":
                    service.uploadVideo(entity, token);
                    break;
                case "image":
                    service.uploadLocalPictures(entity, token);
                    break;
                default:
                    service.markUploadFailed();
                    break;
            }
        }
    }

    @Override
    public void onResponse(String response) {
        handleTokenResponse(response);
    }
}
