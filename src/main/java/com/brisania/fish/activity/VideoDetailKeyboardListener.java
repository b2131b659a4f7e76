/*
 * Reacts to the soft keyboard showing or hiding. It stores a changed keyboard height in
 * preferences under "softKeyBoardHeight" and reapplies it to the layout. It also leaves or
 * restarts the small video window depending on playback and the emoji panel.
 */
package com.brisania.fish.activity;

import android.view.View;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import com.brisania.fish.util.KeyboardHeightListener;
import com.brisania.fish.util.PrefsUtils;

class VideoDetailKeyboardListener implements KeyboardHeightListener {

    final VideoDetailActivity activity;

    VideoDetailKeyboardListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown(int height) {
        // The height is saved and applied only when it differs from the stored value, so repeated
        // events with the same height cost nothing.
        if (activity.softKeyboardHeight != height) {
            activity.softKeyboardHeight = height;
            PrefsUtils.putInt(activity.context,
                    "softKeyBoardHeight",
                    activity.softKeyboardHeight);
            activity.applySoftKeyboardHeight();
        }
        // A playing video gets backPress while the keyboard is up.
        if (activity.isVideoPlaying) {
            JCVideoPlayer.backPress();
        }
    }

    @Override
    public void onKeyboardHidden(int height) {
        if (activity.softKeyboardHeight != height) {
            activity.softKeyboardHeight = height;
            PrefsUtils.putInt(activity.context,
                    "softKeyBoardHeight",
                    activity.softKeyboardHeight);
            activity.applySoftKeyboardHeight();
        }
        // The small window restarts only when the video is playing, the keyboard is not being
        // swapped for the emoji panel, and the emoji panel is not visible.
        if (!activity.isSwitchingKeyboard
                && activity.isVideoPlaying
                && activity.emojiContainer.getVisibility() != View.VISIBLE) {
            activity.player.startWindowTiny();
        }
    }
}
