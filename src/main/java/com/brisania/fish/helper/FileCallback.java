/*
 * xUtils callback for a File request that only logs problems: errors and cancellations print their
 * stack traces, while success and completion do nothing.
 */
package com.brisania.fish.helper;

import java.io.File;

import org.xutils.common.Callback;

final class FileCallback implements Callback.CommonCallback<File> {

    @Override
    public void onSuccess(File result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        cex.printStackTrace();
    }

    @Override
    public void onFinished() {

    }

}
