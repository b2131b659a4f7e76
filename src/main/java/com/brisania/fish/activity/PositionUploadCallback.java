/*
 * Completion handler for one image upload to Qiniu storage. It carries the upload run's image
 * paths, start index, count and text. On success, onPhotoUploaded receives the returned
 * attachmentId together with those values. A failed upload, or a reply without attachmentId, shows
 * the upload error instead.
 */
package com.brisania.fish.activity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class PositionUploadCallback implements UpCompletionHandler {
    final BrisaniaAddPositionActivity activity;
    final String[] imagePaths;
    final int startIndex;
    final int count;
    final String text;

    PositionUploadCallback(BrisaniaAddPositionActivity activity, String[] imagePaths, int startIndex, int count, String text) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.startIndex = startIndex;
        this.count = count;
        this.text = text;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (!info.isOK()) {
            activity.showUploadError();
            return;
        }
        try {
            String attachmentId = response.getString("attachmentId");
            activity.onPhotoUploaded(attachmentId, this.imagePaths, this.startIndex, this.count, this.text);
        } catch (Exception e) {
            activity.showUploadError();
            e.printStackTrace();
        }
    }
}
