/*
 * Switches the selected day in the tide day strip, redraws the strip and rebuilds the tide list
 * for the new day.
 */
package com.brisania.fish.fragment;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

import it.sephiroth.android.library.widget.AdapterView;

class TideItemClickListener implements AdapterView.OnItemClickListener {

  private final TideInfoFragment host;

  TideItemClickListener(final TideInfoFragment host) {
    this.host = host;
  }

  @Override
  public void onItemClick(final AdapterView<?> adapterView, final View view,
                          final int position, final long id) {
    if (ClickDebouncer.isRapidClick()) {
      return;
    }
    // Tapping the day that is already selected does nothing, which skips a redundant rebuild.
    if (this.host.selectedIndex == position) {
      return;
    }
    this.host.selectedIndex = position;
    this.host.selectDay();
    this.host.dailyAdapter.notifyDataSetChanged();
    // A failure here is only logged; the new selection and the redrawn day strip stay in place.
    try {
      this.host.updateTideList();
    } catch (final Exception ex) {
      ex.printStackTrace();
    }
  }
}
