/*
 * Closes ChoiceActivity with RESULT_OK and the tapped row's index among the choices, leaving out
 * the header.
 */
package com.brisania.fish.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped choice's position to the caller; the header row takes list position 0.
 */
class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final ChoiceActivity activity;

    ChoiceItemClickListener(final ChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // A tap on the header at position 0 is ignored, and the screen stays open.
        if (position < 1) {
            return;
        }
        Intent data = new Intent();
        // Shifts out the header: list position 3 is returned as choice 2.
        data.putExtra("position", position - 1);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
