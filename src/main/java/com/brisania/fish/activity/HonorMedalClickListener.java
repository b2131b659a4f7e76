/*
 * Opens MedalDetailsActivity for the medal tapped in the honor page grid, passing the whole
 * MedalEntity as the "medalEntity" extra. Taps that come too close together are dropped.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.MedalEntity;
import com.brisania.fish.util.ClickDebouncer;

/**
 * Honor medal grid click listener.
 */
class HonorMedalClickListener implements AdapterView.OnItemClickListener {

    private final BrisaniaHonorActivity activity;

    HonorMedalClickListener(BrisaniaHonorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        // position indexes medals directly, since this grid has no header row.
        MedalEntity medalEntity = activity.medals.get(position);

        Intent intent = new Intent(activity.context,
                MedalDetailsActivity.class);
        // putExtra only accepts this object if MedalEntity is Serializable or Parcelable, so the
        // entity type must stay one of those.
        intent.putExtra("medalEntity", medalEntity);
        activity.startActivity(intent);
    }
}
