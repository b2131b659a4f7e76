/*
 * Click handler for a care message's agree button: it sends the accept request through the adapter
 * and ignores rapid repeat taps.
 */
package com.brisania.fish.adapter;

import android.view.View;

import com.brisania.fish.data.MessageView;
import com.brisania.fish.util.ClickDebouncer;

class AgreeClickListener implements View.OnClickListener {
  final CareMessageAdapter adapter;
  final MessageView message;
  final int position;

  AgreeClickListener(CareMessageAdapter adapter, MessageView message, int position) {
    this.adapter = adapter;
    this.message = message;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // Acts only when the tap is not debounced and the message is not yet agreed. The attention id
    // is read again from the adapter's list at this position, not from the captured message.
    if (!ClickDebouncer.isRapidClick() && !message.getEnabled()) {
      adapter.agreeCare(position, adapter.messages.get(position).getAttentionId(), adapter.uid);
    }
  }
}
