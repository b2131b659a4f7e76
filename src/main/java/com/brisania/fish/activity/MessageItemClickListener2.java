/*
 * Opens the diary behind a tapped message in OtherMsgActivity. When the message's diaryId is
 * negative, it instead shows a toast saying the post was deleted.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;

class MessageItemClickListener2 implements AdapterView.OnItemClickListener {
    final OtherMsgActivity activity;

    MessageItemClickListener2(OtherMsgActivity otherMsgActivity) {
        this.activity = otherMsgActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ClickDebouncer.isRapidClick()) {
            Intent intent;
            long diaryId = this.activity.messages.get(position).getDiaryId();
            // Only negative ids count as deleted, so an id of 0 still opens the detail screen.
            if (diaryId < 0L)
                ToastUtil.showInfoToast(this.activity.context, "该帖子已被删除");
            else {
                intent = new Intent(this.activity, BrisaniaDiaryDetailActivity.class);
                intent.putExtra("did", diaryId);
                // The tags are checked for null first. "timeflow" among them adds timeFlowsFlag 1
                // to the intent.
                if ((this.activity.messages.get(position).getDiaryTags() != null) && (this.activity.messages.get(position).getDiaryTags().contains("timeflow")))
                    intent.putExtra("timeFlowsFlag", 1);
                this.activity.startActivity(intent);
            }
        }
    }
}
