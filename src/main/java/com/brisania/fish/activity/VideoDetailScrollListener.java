package com.brisania.fish.activity;

import android.widget.AbsListView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import com.brisania.fish.util.InputUtils;
import com.brisania.fish.view.ListScrollListener;

/**
 * Switches video playback as the list scrolls past the video height.
 */
class VideoDetailScrollListener implements ListScrollListener {

    final VideoDetailActivity activity;

    VideoDetailScrollListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Plays only when the offset reaches videoHeight while player.currentState is 2; otherwise
        // any playing video is stopped.
        int offset = activity.setupActivity();
        if (offset >= activity.videoHeight
                && activity.player.currentState == 2) {
            // isVideoPlaying keeps startWindowTiny() and backPress() from running again on every
            // scroll event.
            if (!activity.isVideoPlaying) {
                // 隐藏软键盘
                InputUtils.hideKeyboard(activity.context, activity.commentInput);
                activity.isVideoPlaying = true;
                activity.player.startWindowTiny();
            }
        } else {
            if (activity.isVideoPlaying) {
                activity.isVideoPlaying = false;
                JCVideoPlayer.backPress();
            }
        }
    }
}
