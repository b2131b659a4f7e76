package com.brisania.fish.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Video player with an extra loading image that shows while the player is not in screen mode 1.
 */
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
    public void a() {
        // Pauses first unless the state is already 2 (playing) or 5 (paused).
        if (f != 2 && f != 5)
            pausePlayback();
        super.a();
    }

    @Override
    public void a(Context paramContext) {
        super.a(paramContext);
        // This lookup must follow the super call, because the layout is inflated there.
        loadingImage = ((ImageView)findViewById(com.brisania.fish.R.id.loadingImage));
    }

    @Override
    public boolean a(String url, int screen, Object... objects) {
        if (super.a(url, screen, objects)) {
            // In screen mode 1 the loading image is hidden, and otherwise both it and N are shown.
            if (g == 1) {
                loadingImage.setVisibility(View.INVISIBLE);
            } else {
                N.setVisibility(View.VISIBLE);
                loadingImage.setVisibility(View.VISIBLE);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean b() {
        boolean b;
        // Outside states 2 and 5, playback is paused around the super call and then restarted.
        if (f != 2 && f != 5) {
            pausePlayback();
            b = super.b();
            startPlayback();
        } else {
            b = super.b();
        }
        return b;
    }

    /**
     * Sets the UI to state 2, playing.
     */
    public void startPlayback() {
        b(4);
        fm.jiecao.jcvideoplayer_lib.b.a().b.start();
        setUiWitStateAndScreen(2);
    }

    /**
     * Sets the UI to state 5, paused.
     */
    public void pausePlayback() {
        b(3);
        fm.jiecao.jcvideoplayer_lib.b.a().b.pause();
        setUiWitStateAndScreen(5);
    }
}
