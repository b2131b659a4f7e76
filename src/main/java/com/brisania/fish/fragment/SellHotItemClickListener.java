/*
 * Opens the gift detail screen for the tapped hot-list row and passes that gift's id under the
 * giftId extra.
 */
package com.brisania.fish.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.activity.BrisaniaSellDetailActivity;
import com.brisania.fish.util.ClickDebouncer;

class SellHotItemClickListener implements AdapterView.OnItemClickListener {

  private final BrisaniaSellHotFragment host;

  SellHotItemClickListener(final BrisaniaSellHotFragment host) {
    this.host = host;
  }

  @Override
  public void onItemClick(
    final AdapterView<?> parent, final View view, final int position, final long id) {

    // Rapid repeat taps return early, so one quick double tap opens a single detail screen.
    if (ClickDebouncer.isRapidClick()) {
      return;
    }

    final Intent intent = new Intent(this.host.getActivity(), BrisaniaSellDetailActivity.class);
    // The position maps straight into goods, so row 2 sends goods.get(2).getId().
    intent.putExtra("giftId", this.host.goods.get(position).getId());
    this.host.startActivity(intent);
  }
}
