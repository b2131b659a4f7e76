/*
 * When the avatar is tapped, opens BrisaniaHomepageActivity for the sender of the care message at
 * a fixed list position, passing the sender's user id as the personalUid extra.
 */
package com.brisania.fish.adapter;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.activity.BrisaniaHomepageActivity;
import com.brisania.fish.util.ClickDebouncer;

class CareAvatarClickListener implements View.OnClickListener {
  final CareMessageAdapter adapter;
  final int position;

  CareAvatarClickListener(CareMessageAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // Debounced so that a quick double tap does not start the activity twice. The sender id is
    // read from the adapter's list at click time.
    if (!ClickDebouncer.isRapidClick()) {
      Intent intent = new Intent();
      intent.putExtra("personalUid", adapter.messages.get(position).getFromUserId());
      intent.setClass(adapter.context, BrisaniaHomepageActivity.class);
      adapter.context.startActivity(intent);
    }
  }
}
