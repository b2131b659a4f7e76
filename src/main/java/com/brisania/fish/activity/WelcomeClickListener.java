/*
 * Skip handler for the first-run guide. It is built with the pager and backdrop so it can remove
 * them, along with the activity's dots and skip button, from contentLayout.
 */
package com.brisania.fish.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

/**
 * The guide's skip button: the guide pages, their dots and the button leave the screen.
 */
class WelcomeClickListener implements View.OnClickListener {
    final MainActivity activity;
    final ViewPager viewPager;
    final TextView background;

    WelcomeClickListener(MainActivity activity, ViewPager viewPager, TextView background) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.background = background;
    }

    @Override
    public void onClick(View v) {
        activity.contentLayout.removeView(viewPager);
        activity.contentLayout.removeView(background);
        activity.contentLayout.removeView(activity.dotContainer);
        activity.contentLayout.removeView(activity.skipButton);
        // Marks the guide as dismissed on the activity once its views are gone.
        activity.guideShown = true;
    }
}
