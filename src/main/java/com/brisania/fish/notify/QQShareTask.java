package com.brisania.fish.notify;

import android.content.Context;
import android.os.Bundle;

import com.brisania.fish.activity.BrisaniaBaseActivity;

/**
 * Runs on the main handler and shares through ShareHelper.tencent, which must already exist.
 * Context must be a BrisaniaBaseActivity.
 */
final class QQShareTask implements Runnable {
    final Context context;
    final Bundle bundle;
    QQShareTask(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
    }
    @Override
    public void run() {
        ShareHelper.tencent.shareToQQ((BrisaniaBaseActivity) context, bundle, new QQShareListener(this));
    }
}
