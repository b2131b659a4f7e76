/*
 * Chains splash downloads one at a time: each callback knows its index in downloadNeeded and, when
 * its request ends, asks MainActivity to start the next.
 */
package com.brisania.fish.activity;

import com.brisania.fish.entity.SplashWelcomeEntity;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Download of one splash image to its welcome path; the next one starts when it is done.
 */
class WelcomeDownloadCallback implements Callback.CommonCallback<File> {
    final MainActivity activity;
    final SplashWelcomeEntity item;
    final int index;
    final List<SplashWelcomeEntity> downloadNeeded;

    WelcomeDownloadCallback(MainActivity activity, SplashWelcomeEntity item, int index,
            List<SplashWelcomeEntity> downloadNeeded) {
        this.activity = activity;
        this.item = item;
        this.index = index;
        this.downloadNeeded = downloadNeeded;
    }

    @Override
    public void onSuccess(File result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    /**
     * onFinished runs after success, error or cancel alike, so one failed image does not stop the
     * rest. With 3 items, index 2 checks 3 < 3 and ends the chain.
     */
    @Override
    public void onFinished() {
        if (index + 1 < downloadNeeded.size()) {
            activity.downloadSplash(downloadNeeded, index + 1);
        }
    }
}
