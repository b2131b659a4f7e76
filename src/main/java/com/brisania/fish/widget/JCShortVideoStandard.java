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

import com.brisania.fish.helper.BrisaniaHelper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.m;
import fm.jiecao.jcvideoplayer_lib.q;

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
    public boolean a(String url, int screen, Object... objects) {
        if (super.a(url, screen, objects)) {
            // The two backgrounds are a fixed resource id, so resource changes must keep it valid.
            s.setBackgroundResource(2131493048);
            t.setBackgroundResource(2131493048);

            // Hides controls that this short-video layout does not show.
            N.setVisibility(View.INVISIBLE);
            Q.setVisibility(View.INVISIBLE);

            n.setVisibility(View.INVISIBLE);
            p.setVisibility(View.INVISIBLE);

            q_2.setVisibility(View.INVISIBLE);
            o.setVisibility(View.INVISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void a_() {
        // The url is passed through BrisaniaHelper before playback starts.
        h = BrisaniaHelper.a(getContext(), h);
        super.a_();
    }

    /**
     * Builds a new player covering the screen and hands it the url and current state.
     */
    public void enterFullscreen() {
        b(getContext());

        ViewGroup vg = (ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content);

        // 33797 is the view id of the full-screen player
        View old = vg.findViewById(33797);
        if (old != null) {
            vg.removeView(old);
        }
        if (r.getChildCount() > 0) {
            r.removeAllViews();
        }

        JCShortVideoStandard jcVideoPlayer = new JCShortVideoStandard(getContext());
        jcVideoPlayer.setId(33797);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Sizes come from the default display, which are pixel dimensions at the time of the call.
        int widthPixels = wm.getDefaultDisplay().getWidth();
        int heightPixels = wm.getDefaultDisplay().getHeight();
        FrameLayout.LayoutParams fullLayout = new FrameLayout.LayoutParams(widthPixels, heightPixels);
        vg.addView(jcVideoPlayer, fullLayout);

        // Screen mode 1 is passed with the same url and extras, and the current state is copied to
        // the new player.
        jcVideoPlayer.a(h, 1, i);
        jcVideoPlayer.setUiWitStateAndScreen(f);
        jcVideoPlayer.m();
        q.b(this);
        q.a(jcVideoPlayer);
    }

    public void resumePlaying() {
        b(4);
        fm.jiecao.jcvideoplayer_lib.b.a().b.start();
        setUiWitStateAndScreen(2);
    }

    public void pausePlaying() {
        b(3);
        fm.jiecao.jcvideoplayer_lib.b.a().b.pause();
        setUiWitStateAndScreen(5);
    }

    @Override
    public int getLayoutId() {
        return com.brisania.fish.R.layout.jc_layout_short_video_standard_player;
    }

    // states: 0 normal, 2 playing, 5 paused, 6 and 7 as handled by the player
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brisania.fish.R.id.start) {
            // With no url, a toast is shown and the tap does nothing else.
            if (TextUtils.isEmpty(h)) {
                Toast.makeText(getContext(), getResources().getString(com.brisania.fish.R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            switch (f) {
                case 0:
                case 7:
                    // Non-file urls off wifi need confirmation unless flag d is set; v() handles
                    // that case.
                    if (!h.startsWith("file") && !m.a(getContext()) && !d) {
                        v();
                        return;
                    }
                    a_();
                    // From state 7 the argument is 1, and otherwise it is 0.
                    b(f == 7 ? 1 : 0);
                    break;
                case 2:
                    pausePlaying();
                    break;
                case 5:
                    resumePlaying();
                    break;
                case 6:
                    b(2);
                    a_();
                    break;
            }
        } else if (id == com.brisania.fish.R.id.fullscreen) {
            if (f == 7) {
                a_();
            }
            // Full screen is entered only while playing (state 2) and only when q() is false.
            N();
            if (f == 2 && !q())
                enterFullscreen();
        } else if (id == com.brisania.fish.R.id.surface_container) {
            if (TextUtils.isEmpty(h)) {
                Toast.makeText(getContext(), getResources().getString(com.brisania.fish.R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            if (f == 0) {
                if (!h.startsWith("file") && !m.a(getContext()) && !d) {
                    v();
                    return;
                }
                // A surface tap in state 0 starts playback under the same network check. In state
                // 6 it calls z().
                y();
            } else if (f == 6) {
                z();
            }
        }
    }

    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisible(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        // While playing (state 2), m_2 is hidden and O is shown whatever the super call set.
        if (f == 2) {
            m_2.setVisibility(INVISIBLE);
            O.setVisibility(VISIBLE);
        }
    }
}
