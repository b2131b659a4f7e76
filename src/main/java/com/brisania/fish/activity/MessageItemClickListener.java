/*
 * Opens the conversation for a tapped message row. After a debounce check, it reads the sender id
 * and nickname from the activity's messages list, clears that message's unread count and calls
 * openOtherMsg.
 */
package com.brisania.fish.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.util.ClickDebouncer;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final BrisaniaMessageActivity activity;

    MessageItemClickListener(BrisaniaMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rapid repeat taps are dropped here, before the list is touched.
        if (ClickDebouncer.isRapidClick() || position < 1) {
            return;
        }
        // position is shifted by one for the list header, whose own taps are ignored
        long tId = activity.messages.get(position - 1).getFromId();
        String tName = activity.messages.get(position - 1).getNickname();
        // The unread count is cleared only in the local list object before navigating; no request
        // is made here.
        activity.messages.get(position - 1).setUnRead(0);
        activity.openOtherMsg(tId, tName);
    }
}
