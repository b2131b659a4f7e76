/*
 * Pull-to-refresh frame with its own header: an arrow, a spinning loading image and a tip text. It
 * registers itself as the UI handler of the PtrFrameLayout it extends. The library then calls back
 * as the header moves and as a refresh begins, completes or resets. The arrow turns when the pull
 * crosses the refresh offset. During refresh it is swapped for the spinning image, and it
 * reappears on prepare and reset.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.util.RotateAnimationUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrBaseView extends PtrFrameLayout implements PtrUIHandler{

    private Context context;

    private TextView tipText;
    private ImageView arrowImage;
    private ImageView loadingImage;

    private View headerView;
    /**
     * Arrow turns from 0 to -180 degrees while the pull passes the refresh offset going down, and
     * back from -180 to 0 when it returns above it.
     */
    private RotateAnimation pullUpAnimation;
    private RotateAnimation pullDownAnimation ;
    private RotateAnimation loadingAnimation;


    public PtrBaseView(Context context) {
        this(context, null);
    }

    public PtrBaseView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * initViews has to run before initConfig, since initConfig installs headerView and reads the
     * child views it looked up.
     */
    public PtrBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
        initConfig();
    }

    private void initViews() {
        headerView = LayoutInflater.from(context).inflate(R.layout.item_base_header, null);

        tipText = (TextView) headerView.findViewById(R.id.tip);
        arrowImage = (ImageView) headerView.findViewById(R.id.arrow);
        loadingImage = (ImageView) headerView.findViewById(R.id.loading_progress_bar);
    }

    private void initConfig() {
        setHeaderView(headerView);
        addPtrUIHandler(this);
        // Pull resistance of 1.7 and a trigger ratio of 1.2 mean the header must be dragged to 1.2
        // times its height before a release refreshes.
        setResistance(1.7f);
        setRatioOfHeaderHeightToRefresh(1.2f);
        setDurationToClose(200);
        setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts on release past the offset rather than as
        // soon as the offset is reached.
        setPullToRefresh(false);
        // The header stays visible while a refresh runs; horizontal drags are not taken as pulls.
        setKeepHeaderWhenRefresh(true);
        disableWhenHorizontalMove(true);
        //设置加载视图旋转动画
        loadingAnimation = RotateAnimationUtil.createRotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, 500, null);
        // A repeat count of -1 is Animation.INFINITE, so the spinner turns every 500 ms until its
        // animation is cleared.
        loadingAnimation.setRepeatCount(-1);
        pullUpAnimation = RotateAnimationUtil.createRotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, 200, null);
        // Fill-after keeps the arrow at its end angle once the 200 ms turn is over; without it the
        // arrow would jump back.
        pullUpAnimation.setFillAfter(true);
        pullDownAnimation = RotateAnimationUtil.createRotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, 200, null);
        pullDownAnimation.setFillAfter(true);
    }


    /**
     * 显示箭头,以及一些控件的初始化.
     */
    private void showArrow() {
        arrowImage.clearAnimation();
        arrowImage.setVisibility(VISIBLE);
        loadingImage.clearAnimation();
        loadingImage.setVisibility(GONE);

        tipText.setText("");

    }

    /**
     * 隐藏箭头以及相关的效果
     */
    private void hideArrow() {
        arrowImage.clearAnimation();
        arrowImage.setVisibility(GONE);
    }

    public void autoRefreshDelayed(){
        // Half a second later the posted task calls autoRefresh on this view.
        postDelayed(new AutoRefreshTask(this), 500L);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int len = frame.getOffsetToRefresh();
        final int curPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // A turn starts only when the position crosses the offset between two updates. With an
        // offset of 120, moving from 125 to 118 turns the arrow back down. Moving from 118 to 125
        // runs the upward turn in the branch below. Each turn happens only while touched and in
        // the prepare state.
        if (curPos < len && lastPos >= len) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                arrowImage.clearAnimation();
                arrowImage.startAnimation(pullDownAnimation);
                tipText.setText("");
            }
        } else if (curPos > len && lastPos <= len && isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            arrowImage.clearAnimation();
            arrowImage.startAnimation(pullUpAnimation);
            tipText.setText("");
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // The arrow is cleared and hidden first, so only the spinner shows during the refresh.
        hideArrow();
        loadingImage.setVisibility(View.VISIBLE);
        loadingImage.clearAnimation();
        loadingImage.startAnimation(loadingAnimation);
        tipText.setText("");

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hideArrow();
        // The spinner is hidden before its infinite animation is cleared; the arrow stays hidden
        // until onUIRefreshPrepare or onUIReset shows it again.
        loadingImage.setVisibility(View.GONE);
        loadingImage.clearAnimation();
        tipText.setText("");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Each new pull restores the arrow and resets the spinner and tip.
        showArrow();
    }

    /**
     * 重置的时候回调此方法
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        showArrow();
    }
}
