/*
 * JCVideoPlayerStandard with its own layout, a loadingImage looked up in init, and methods that
 * pause or resume the shared JCMediaManager player and move the UI to the paused or playing state.
 */
package com.brisania.fish.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class JCMediaPlayer extends JCVideoPlayerStandard {

    public ImageView loadingImage;

    public JCMediaPlayer(Context context) {
        super(context);
    }

    public JCMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return com.brisania.fish.R.layout.jc_layout_media_player;
    }

    // states: 2 playing, 5 paused
    @Override
    public void playOnThisJcvd() {
        // Outside the playing and paused states, pausePlayback runs before the superclass
        // handling.
        if (currentState != 2 && currentState != 5)
            pausePlayback();
        super.playOnThisJcvd();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // setUp dereferences loadingImage, so this lookup must have run before setUp is called.
        loadingImage = ((ImageView)findViewById(com.brisania.fish.R.id.loadingImage));
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // In screen mode 1 the loading image is hidden, and otherwise both it and backButton are
        // shown.
        if (currentScreen == 1) {
            loadingImage.setVisibility(View.INVISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            loadingImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each helper sends its event, drives the mediaPlayer held by JCMediaManager.instance(), then
     * sets the UI state, in that order.
     */
    public void startPlayback() {
        onEvent(4);
        fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.start();
        setUiWitStateAndScreen(2);
    }

    public void pausePlayback() {
        onEvent(3);
        fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.pause();
        setUiWitStateAndScreen(5);
    }
}
