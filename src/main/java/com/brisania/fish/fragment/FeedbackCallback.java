/*
 * Turns the outcome of a feedback SDK request into a ResultEvent posted on the default EventBus,
 * so subscribers get a count without holding this callback. Errors post a value of 0, and progress
 * updates are ignored.
 */
package com.brisania.fish.fragment;

import com.alibaba.sdk.android.feedback.util.IWxCallback;
import com.brisania.fish.entity.ResultEvent;

import org.greenrobot.eventbus.EventBus;

// FeedbackCallback: IWxCallback that posts the result count on the EventBus.
class FeedbackCallback implements IWxCallback {
    final BrisaniaMyFragment fragment;

    FeedbackCallback(BrisaniaMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String msg) {
        ResultEvent event = new ResultEvent();
        event.setValue(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onProgress(int progress) {
        // NOOP
    }

    @Override
    public void onSuccess(Object... results) {
        // Assumes the first result is a boxed Integer; another type or an empty array throws here,
        // and then no event is posted.
        long size = (Integer) results[0];
        ResultEvent event = new ResultEvent();
        event.setValue((int) size);
        EventBus.getDefault().post(event);
    }
}
