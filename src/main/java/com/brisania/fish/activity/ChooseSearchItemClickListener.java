/*
 * Handles a tap on the search-results list the same way as the nearby list. Unless the tap is
 * rapid, it returns the tapped result's name under "location", the result under "entity" and flag
 * 0 as an OK result, then finishes the activity.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.util.ClickDebouncer;

import java.io.Serializable;

class ChooseSearchItemClickListener implements AdapterView.OnItemClickListener {
    final BrisaniaChoosePositionActivity activity;

    ChooseSearchItemClickListener(BrisaniaChoosePositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ClickDebouncer.isRapidClick()) {
            Intent data = new Intent();
            // The search list has no header row, so the position is the result's index.
            data.putExtra("location", this.activity.searchResults.get(position).getName());
            // The cast to Serializable lets the entity travel inside the Intent.
            data.putExtra("entity", (Serializable) this.activity.searchResults.get(position));
            data.putExtra("flag", 0);
            this.activity.setResult(-1, data);
            this.activity.finish();
        }
    }
}
