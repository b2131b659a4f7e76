/*
 * Opens the diary detail screen for the diary behind a tapped friend message, or shows a toast
 * instead when that diary id is negative.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;

class FriendMsgItemClick implements android.widget.AdapterView.OnItemClickListener {
    final FriendMsgActivity activity;

    FriendMsgItemClick(FriendMsgActivity friendMsgActivity) {
        activity = friendMsgActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if (!ClickDebouncer.isRapidClick()) {
            // The row id parameter is overwritten with the message's diary id; position i indexes
            // messages with no offset.
            l = activity.messages.get(i).getDiaryId();
            // Negative ids only show a toast; zero and above open the detail screen with the id as
            // the did extra.
            if (l < 0L) {
                ToastUtil.showInfoToast(activity.context, "\u8BE5\u5E16\u5B50\u5DF2\u88AB\u5220\u9664");
            } else {
                Intent intent = new Intent(activity, BrisaniaDiaryDetailActivity.class);
                intent.putExtra("did", l);
                activity.startActivity(intent);
            }
        }
    }
}
