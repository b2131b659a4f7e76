/*
 * Runnable that ShareHelper posts to the main handler to hand a prepared link-share bundle to the
 * shared Tencent instance.
 */
package com.brisania.fish.notify;

import android.content.Context;
import android.os.Bundle;

import com.brisania.fish.activity.BrisaniaBaseActivity;

final class QZoneShareTask implements Runnable {
    final Context context;
    final Bundle bundle;
    QZoneShareTask(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
    }
    @Override
    public void run() {
        // Calls shareToQQ with the link bundle. It casts context to BrisaniaBaseActivity and needs
        // ShareHelper.tencent to be created before it runs.
        ShareHelper.tencent.shareToQQ((BrisaniaBaseActivity) context, bundle, new QZoneShareListener(this));
    }
}
