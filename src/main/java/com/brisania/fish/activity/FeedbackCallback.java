/*
 * Receives the unread feedback reply count and posts it as a ResultEvent on the default EventBus.
 */
package com.brisania.fish.activity;

import com.alibaba.sdk.android.feedback.util.IWxCallback;
import com.brisania.fish.entity.ResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Unread feedback replies: their count is posted as a ResultEvent (0 on error).
 */
class FeedbackCallback implements IWxCallback {
    final MainActivity activity;

    FeedbackCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object... result) {
        ResultEvent event = new ResultEvent();
        // Expects result[0] to be an Integer; any other type throws ClassCastException here.
        event.setValue((Integer) result[0]);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onError(int code, String message) {
        ResultEvent event = new ResultEvent();
        // An error is reported as zero unread, so subscribers still receive an event.
        event.setValue(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onProgress(int progress) {
    }
}
