/*
 * Handles taps in the followed-groups list by storing the tapped row on the host fragment and
 * opening that group's detail view.
 */
package com.brisania.fish.fragment;

import android.view.View;
import android.widget.AdapterView;

class AttentionGroupItemClickListener2 implements AdapterView.OnItemClickListener {

  private final AttentionGroupFragment host;

  AttentionGroupItemClickListener2(final AttentionGroupFragment host) {
    this.host = host;
  }

  @Override
  public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
    // The position indexes attentionGroups directly, so row 0 opens the first followed group and
    // row 4 opens the fifth.
    this.host.attentionPosition = position;
    this.host.inAttentionTab = true;
    this.host.openGroupDetail(this.host.attentionGroups.get(this.host.attentionPosition));
  }
}
