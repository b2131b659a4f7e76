/*
 * Single-choice reason picker for the report screen. Each reason map holds selectedCode "0" for
 * the chosen row and "1" for the others, selectedIndex points at the chosen row, and canSubmit
 * tracks whether one is chosen.
 */
package com.brisania.fish.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.util.ClickDebouncer;

class ReportItemClickListener implements AdapterView.OnItemClickListener {
    final BrisaniaReportActivity activity;

    ReportItemClickListener(final BrisaniaReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Rapid repeats and row 0 are ignored, and later rows map to reasons at position - 1.
        if (ClickDebouncer.isRapidClick() || position < 1) {
            return;
        }
        // Tapping the chosen row again unmarks it and blocks submission: with index 2 chosen,
        // tapping position 3 clears it.
        if (activity.reasons.get(position - 1).get("selectedCode") == "0" && activity.selectedIndex == position - 1) {
            activity.reasons.get(position - 1).put("selectedCode", "1");
            activity.reasonAdapter.notifyDataSetChanged();
            activity.canSubmit = false;
        } else {
            // Otherwise the old row is cleared before the new one is marked. With index 1 chosen,
            // tapping position 4 sets index 1 to "1" and index 3 to "0", and moves selectedIndex
            // to 3.
            activity.reasons.get(activity.selectedIndex).put("selectedCode", "1");
            activity.reasons.get(position - 1).put("selectedCode", "0");
            activity.selectedIndex = position - 1;
            activity.canSubmit = true;
            activity.reasonAdapter.notifyDataSetChanged();
        }
    }
}
