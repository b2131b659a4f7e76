/*
 * Info-window click handler bound at construction to one spot, which opens
 * BrisaniaPositionDetailActivity with that spot's id passed as "pid".
 */
package com.brisania.fish.fragment;

import android.content.Intent;

import com.baidu.mapapi.map.InfoWindow;
import com.brisania.fish.activity.BrisaniaPositionDetailActivity;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.util.ClickDebouncer;

/**
 * A tap on a spot's info window opens that spot's detail.
 */
class PositionInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

    final BrisaniaFishFragment fragment;
    final FishPointEntity point;

    PositionInfoWindowClickListener(final BrisaniaFishFragment fragment, final FishPointEntity point) {
        this.fragment = fragment;
        this.point = point;
    }

    @Override
    public void onInfoWindowClick() {
        // Taps that ClickDebouncer counts as rapid are dropped, so a double tap does not open the
        // detail screen twice.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        Intent intent = new Intent(fragment.context, BrisaniaPositionDetailActivity.class);
        intent.putExtra("pid", point.getId());
        fragment.startActivity(intent);
    }
}
