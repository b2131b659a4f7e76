/*
 * Handles the result of one picture upload. On success it stores the returned attachment id as the
 * picture's URL, marks the picture as no longer local and saves it. It then asks the service for
 * the next picture or, after the last one, to assemble the picture list and post the diary. Any
 * failure stops the chain through markUploadFailed.
 */
package com.brisania.fish.service;

import com.brisania.fish.entity.DiaryPic;
import com.brisania.fish.entity.UploadDiaryEntity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.List;

import org.json.JSONObject;

class PictureUploadHandler implements UpCompletionHandler {
    final BrisaniaUploadService service;
    final DiaryPic pic;
    final int index;
    /**
     * The service's list and token are passed along so the next upload in the loop can reuse them.
     */
    final List pictures;
    final UploadDiaryEntity entity;
    final String token;


    PictureUploadHandler(BrisaniaUploadService service, DiaryPic pic, int index, List pictures, UploadDiaryEntity entity, String token) {
        this.service = service;
        this.pic = pic;
        this.index = index;
        this.pictures = pictures;
        this.entity = entity;
        this.token = token;
    }

    public void complete(String key, ResponseInfo responseInfo, JSONObject json) {
        if (responseInfo.isOK())
            try {
                String id = json.getString("attachmentId");

                pic.setLocal(false);
                pic.setPhotoUrl(id);
                service.dbManager.saveOrUpdate(pic);

                // With three pictures, indexes 0 and 1 continue the loop and index 2 finishes it.
                if (index < pictures.size() - 1) {
                    service.uploadPicture(entity, pictures, index + 1, token);
                } else {
                    service.fillPictureUrls(entity);
                }
            } catch (Exception e) {
                service.markUploadFailed();
                e.printStackTrace();
            }
        else
            service.markUploadFailed();
    }
}
