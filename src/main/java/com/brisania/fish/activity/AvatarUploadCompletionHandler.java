/*
 * Handles the end of an avatar upload: on success it copies the attachment id from the upload
 * reply onto the user-info screen and saves the profile, otherwise it reports an upload failure.
 */
package com.brisania.fish.activity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class AvatarUploadCompletionHandler implements UpCompletionHandler {

    private final BrisaniaUserInfoActivity activity;

    AvatarUploadCompletionHandler(BrisaniaUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            try {
                activity.attachmentId = response.getString("attachmentId");
                activity.saveUserInfo();
            } catch (Exception e) {
                // A reply without an attachmentId key makes getString throw, so such an upload
                // still ends on the failure path.
                activity.handleUploadFailure();
                e.printStackTrace();
            }
        } else {
            activity.handleUploadFailure();
        }
    }
}
