/*
 * Short-video player built on JCVideoPlayerStandard that hides the standard chrome, plays or
 * pauses on tap, and can open a second, full-display instance of itself. Taps on the start button
 * and the surface go through onClick, which picks an action from currentState and checks wifi
 * before playing a non-file url. enterFullscreen places a new instance with a fixed id in the
 * activity's content view, empties this player's texture container and registers both with
 * JCVideoPlayerManager as first and second floor.
 */
package com.brisania.fish.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.brisania.fish.R;
import com.brisania.fish.helper.BrisaniaHelper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

/**
 * Short video player that can open a full-screen copy of itself.
 *
 */
public class JCShortVideoStandard extends JCVideoPlayerStandard {

    public JCShortVideoStandard(Context context) {
        super(context);
    }

    public JCShortVideoStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // Runs after super.setUp on every call, including for the copy made in enterFullscreen, so
        // both instances hide these controls; INVISIBLE keeps their layout space.
        topContainer.setBackgroundResource(R.color.transparent);
        bottomContainer.setBackgroundResource(R.color.transparent);

        backButton.setVisibility(View.INVISIBLE);
        titleTextView.setVisibility(View.INVISIBLE);

        progressBar.setVisibility(View.INVISIBLE);
        currentTimeTextView.setVisibility(View.INVISIBLE);

        totalTimeTextView.setVisibility(View.INVISIBLE);
        fullscreenButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void prepareMediaPlayer() {
        // The url is passed through BrisaniaHelper before playback starts.
        url = BrisaniaHelper.resolveVideoPath(getContext(), url);
        super.prepareMediaPlayer();
    }

    public void enterFullscreen() {
        hideSupportActionBar(getContext());

        // getContext() must be an Activity, or this cast throws ClassCastException.
        ViewGroup vg = (ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content);

        // 33797 is the view id of the full-screen player
        View old = vg.findViewById(33797);
        // Removing any earlier copy keeps at most one full-screen player with this id in the
        // content view.
        if (old != null) {
            vg.removeView(old);
        }
        // Emptied here before the copy calls addTextureView below.
        if (textureViewContainer.getChildCount() > 0) {
            textureViewContainer.removeAllViews();
        }

        JCShortVideoStandard jcVideoPlayer = new JCShortVideoStandard(getContext());
        jcVideoPlayer.setId(33797);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The copy is sized to the default display in pixels, for example 1080 by 1920.
        int widthPixels = wm.getDefaultDisplay().getWidth();
        int heightPixels = wm.getDefaultDisplay().getHeight();
        FrameLayout.LayoutParams fullLayout = new FrameLayout.LayoutParams(widthPixels, heightPixels);
        vg.addView(jcVideoPlayer, fullLayout);

        // The copy takes this player's url, extra objects and current state, with screen mode 1.
        jcVideoPlayer.setUp(url, 1, objects);
        jcVideoPlayer.setUiWitStateAndScreen(currentState);
        jcVideoPlayer.addTextureView();
        JCVideoPlayerManager.setFirstFloor(this);
        JCVideoPlayerManager.setSecondFloor(jcVideoPlayer);
    }

    /**
     * Same sequence as JCMediaPlayer's helpers: event, the shared mediaPlayer, then UI state 2 or
     * 5.
     */
    public void resumePlaying() {
        onEvent(4);
        fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.start();
        setUiWitStateAndScreen(2);
    }

    public void pausePlaying() {
        onEvent(3);
        fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.pause();
        setUiWitStateAndScreen(5);
    }

    @Override
    public int getLayoutId() {
        return com.brisania.fish.R.layout.jc_layout_short_video_standard_player;
    }

    // states: 0 normal, 2 playing, 5 paused, 6 and 7 as handled by the player
    @Override
    public void onClick(View v) {
        // Only these three ids are handled; super.onClick is never called, so clicks on other
        // views do nothing here.
        int id = v.getId();
        if (id == com.brisania.fish.R.id.start) {
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(getContext(), getResources().getString(com.brisania.fish.R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            // States other than 0, 2, 5, 6 and 7 give the start button no effect.
            switch (currentState) {
                case 0:
                case 7:
                    // Non-file urls off wifi need confirmation unless WIFI_TIP_DIALOG_SHOWED is set;
                    // showWifiDialog() handles that case.
                    if (!url.startsWith("file") && !JCUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                        showWifiDialog();
                        return;
                    }
                    prepareMediaPlayer();
                    // currentState is read after prepareMediaPlayer returns, so the event is 1
                    // only if the state is still 7 at that point.
                    onEvent(currentState == 7 ? 1 : 0);
                    break;
                case 2:
                    pausePlaying();
                    break;
                case 5:
                    resumePlaying();
                    break;
                case 6:
                    // In state 6 the event is sent before preparing, the reverse of the order used
                    // for states 0 and 7.
                    onEvent(2);
                    prepareMediaPlayer();
                    break;
            }
        } else if (id == com.brisania.fish.R.id.fullscreen) {
            // In state 7 the player is prepared first, and updateStartImage runs whatever the
            // state.
            if (currentState == 7) {
                prepareMediaPlayer();
            }
            // Full screen is entered only while playing (state 2) and only when backPress() is
            // false.
            updateStartImage();
            // backPress() is only called when the state is 2, because && stops at the first false
            // operand.
            if (currentState == 2 && !backPress())
                enterFullscreen();
        } else if (id == com.brisania.fish.R.id.surface_container) {
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(getContext(), getResources().getString(com.brisania.fish.R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            if (currentState == 0) {
                if (!url.startsWith("file") && !JCUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog();
                    return;
                }
                // A surface tap in state 0 starts playback under the same network check. In state
                // 6 it calls onClickUiToggle().
                startVideo();
            } else if (currentState == 6) {
                onClickUiToggle();
            }
        }
    }

    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisible(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        // While playing (state 2), startButton is hidden and bottomProgressBar is shown whatever
        // the super call set.
        if (currentState == 2) {
            startButton.setVisibility(INVISIBLE);
            bottomProgressBar.setVisibility(VISIBLE);
        }
    }
}
