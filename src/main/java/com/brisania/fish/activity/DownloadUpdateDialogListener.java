/*
 * Holds the activity and the Version from the update check; confirming hands the Version's
 * download url to whatever app handles ACTION_VIEW.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.net.Uri;

import com.brisania.fish.dialog.ConfirmListener;
import com.brisania.fish.entity.Version;

/**
 * The update dialog's confirm: the download url opens in the browser.
 */
class DownloadUpdateDialogListener implements ConfirmListener {
    final MainActivity activity;
    final Version version;

    DownloadUpdateDialogListener(MainActivity activity, Version version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The url is used exactly as the Version holds it.
        intent.setData(Uri.parse(version.getDownloadUrl()));
        activity.startActivity(intent);
    }
}
