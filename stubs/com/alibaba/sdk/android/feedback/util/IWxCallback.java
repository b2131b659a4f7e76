/* Stand-in for the Alibaba feedback SDK's IWxCallback (not served by any registry): told the
 * outcome of a feedback request; implemented by the app's FeedbackCallback classes. */
package com.alibaba.sdk.android.feedback.util;

public interface IWxCallback {

    void onSuccess(Object... result);

    void onError(int code, String message);

    void onProgress(int progress);
}
