/*
 * Option dialog callback on a fishing point's detail screen. The primary choice calls
 * setupActivity, the secondary opens PointNavigationActivity with the current point, and cancel
 * does nothing.
 */
package com.brisania.fish.activity;

import android.content.Intent;

import com.brisania.fish.dialog.OptionListener;

class PositionDetailActionListener implements OptionListener {
    final BrisaniaPositionDetailActivity activity;

    PositionDetailActionListener(final BrisaniaPositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimary() {
        activity.setupActivity();
    }

    @Override
    public void onSecondary() {
        Intent intent = new Intent(activity.context, PointNavigationActivity.class);
        // The point is read when the option is tapped, so it carries whatever entity was last
        // bound, including the empty fallback.
        intent.putExtra("fishPointEntity", activity.point);
        activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
    }
}
