/*
 * Shows the emoji panel, switches the toggle icon, leaves video playback with backPress if a video
 * is playing, and ends the keyboard switch.
 */
package com.brisania.fish.activity;

import android.view.View;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import com.brisania.fish.R;

class VideoDetailShowRunnable implements Runnable {

    final VideoDetailActivity activity;

    VideoDetailShowRunnable(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emojiContainer.setVisibility(View.VISIBLE);
        activity.emojiToggle.setImageResource(R.drawable.ic_chat_zhichi);
        if (activity.isVideoPlaying) {
            JCVideoPlayer.backPress();
        }
        // Cleared last. VideoDetailKeyboardListener checks this flag when the keyboard hides, so
        // the small video window is not restarted while the keyboard is being swapped for the
        // emoji panel.
        activity.isSwitchingKeyboard = false;
    }

}
