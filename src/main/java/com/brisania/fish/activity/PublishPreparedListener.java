/*
 * Once the media player is prepared, it starts looping playback with both channels at volume zero,
 * so the clip repeats silently.
 */
package com.brisania.fish.activity;

import android.media.MediaPlayer;

class PublishPreparedListener implements MediaPlayer.OnPreparedListener {
    final BrisaniaPublishActivity activity;

    PublishPreparedListener(final BrisaniaPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
        mp.setVolume(0, 0);

        mp.start();
    }
}
