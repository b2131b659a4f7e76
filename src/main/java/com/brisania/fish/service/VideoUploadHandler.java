/*
 * Handles completion of a diary's video upload. The returned attachment id is stored on the
 * in-memory diary so it is sent with the post, and an image token is then requested so the diary's
 * pictures follow. A failed upload or a reply without the id ends the attempt as a failure.
 */
package com.brisania.fish.service;

import com.brisania.fish.entity.UploadDiaryEntity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class VideoUploadHandler implements UpCompletionHandler {
    final BrisaniaUploadService service;
    final UploadDiaryEntity entity;


    VideoUploadHandler(BrisaniaUploadService service, UploadDiaryEntity entity) {
        this.service = service;
        this.entity = entity;
    }

    public void complete(String key, ResponseInfo responseInfo, JSONObject json) {
        if (responseInfo.isOK())
            try {
                String id = json.getString("attachmentId");
                entity.setAttachmentId(id);
                service.fetchUploadToken(entity, "image");
            } catch (Exception e) {
                service.markUploadFailed();
                e.printStackTrace();
            }
        else
            service.markUploadFailed();
    }
}
