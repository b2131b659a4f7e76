/* Stand-in for the Yixia VCamera demo's AssertService (not served by any registry), which unpacked
 * the recorder's assets: with no recorder there is nothing to unpack, so it stops at once. */
package com.yixia.camera.demo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AssertService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
