/*
 * Handles the server's reply to a diary post. A reply counts as successful only when its JSON has
 * a true "status". In that case the local record is deleted, the success notification replaces the
 * progress one, and a refresh broadcast is sent. An EventBus event is also posted when the reply
 * asks for an attention refresh, and the service then moves on to the next queued diary.
 * Cancellation, network errors, unparsable replies, a false status and a failed delete all end as
 * a failed upload.
 */
package com.brisania.fish.service;

import android.content.Intent;

import com.brisania.fish.entity.FollowRefreshEvent;
import com.brisania.fish.entity.UploadDiaryEntity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.ex.DbException;

class TopicSaveCallback implements CommonCallback<String> {
    final BrisaniaUploadService service;
    final UploadDiaryEntity entity;


    TopicSaveCallback(BrisaniaUploadService service, UploadDiaryEntity entity) {
        this.service = service;
        this.entity = entity;
    }

    @Override
    public void onCancelled(CancelledException cancelledException) {
        cancelledException.printStackTrace();
        service.markUploadFailed();
    }

    public void onError(Throwable throwable, boolean isOnCallback) {
        service.markUploadFailed();
        throwable.printStackTrace();
    }

    /**
     * Left empty because each outcome is handled in its own callback.
     */
    public void onFinished() {
    }

    public void onSuccess(String rs) {
        try {
            JSONObject json = new JSONObject(rs);
            if (json.optBoolean("status", false)) {
                try {
                    // Deleting first means the following uploadNextDiary call no longer finds this
                    // diary.
                    service.dbManager.delete(entity);
                    service.notifier.cancelAll();
                    service.notifier.showNotification(999, "上传成功");
                    Intent intent = new Intent("BrisaniaFriendFragment");
                    intent.putExtra("Option", "FRESH");
                    service.sendBroadcast(intent);

                    if (json.optBoolean("refreshAttention", false)) {
                        EventBus.getDefault().post(new FollowRefreshEvent());
                    }

                    // Keeps the service busy and continues the queue; this is how diaries queued
                    // during the upload get processed.
                    service.uploadNextDiary();
                } catch (DbException e) {
                    service.markUploadFailed();
                    e.printStackTrace();
                }
            } else {
                service.markUploadFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            service.markUploadFailed();
        }
    }
}
