/*
 * Turns a tap on a nearby-point row into this screen's result. It hides the two check views, packs
 * the tapped point's name and the point itself into an Intent with flag 0, returns it as the
 * result and closes the activity.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.util.ClickDebouncer;

import java.io.Serializable;

class ChooseItemClickListener implements AdapterView.OnItemClickListener {
    final BrisaniaChoosePositionActivity activity;

    ChooseItemClickListener(BrisaniaChoosePositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that ClickDebouncer reports as rapid are dropped, and nothing is returned for them.
        if (!ClickDebouncer.isRapidClick()) {
            this.activity.noLocationCheck.setVisibility(View.INVISIBLE);
            this.activity.cityCheck.setVisibility(View.INVISIBLE);
            Intent data = new Intent();
            data.putExtra("location", this.activity.nearbyPoints.get(position).getName());
            data.putExtra("entity", (Serializable) this.activity.nearbyPoints.get(position));
            data.putExtra("flag", 0);
            // -1 is Activity.RESULT_OK.
            this.activity.setResult(-1, data);
            this.activity.finish();
        }
    }
}
