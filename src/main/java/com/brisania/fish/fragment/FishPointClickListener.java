/*
 * Opens the detail screen for a fish point tapped in a list: the row position indexes into the
 * list given at construction, and the point's id is passed as the "pid" extra.
 */
package com.brisania.fish.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.activity.BrisaniaPositionDetailActivity;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.util.ClickDebouncer;

import java.util.List;

class FishPointClickListener implements AdapterView.OnItemClickListener {

    final BrisaniaFishFragment fragment;
    /**
     * Raw list indexed directly by row position, so it must hold FishPointEntity items in the same
     * order as the adapter rows.
     */
    final List fishPoints;

    FishPointClickListener(final BrisaniaFishFragment fragment, final List fishPoints) {
        this.fragment = fragment;
        this.fishPoints = fishPoints;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that ClickDebouncer reports as rapid are ignored.
        if (!ClickDebouncer.isRapidClick()) {
            Intent intent = new Intent(fragment.context,
                    BrisaniaPositionDetailActivity.class);
            intent.putExtra("pid", ((FishPointEntity)fishPoints.get(position)).getId());
            fragment.startActivity(intent);
        }
    }
}
