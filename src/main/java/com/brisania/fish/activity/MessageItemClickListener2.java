package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;

class MessageItemClickListener2 implements AdapterView.OnItemClickListener {
    final OtherMsgActivity activity;

    MessageItemClickListener2(OtherMsgActivity paramOtherMsgActivity) {
        this.activity = paramOtherMsgActivity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        if (!ClickDebouncer.isRapidClick()) {
            Intent localIntent;
            long diaryId = this.activity.messages.get(paramInt).getDiaryId();
            // A negative diary id means the post was deleted. A toast is shown instead of opening
            // the diary.
            if (diaryId < 0L)
                ToastUtil.showInfoToast(this.activity.context, "该帖子已被删除");
            else {
                localIntent = new Intent(this.activity, BrisaniaDiaryDetailActivity.class);
                localIntent.putExtra("did", diaryId);
                // Diaries tagged "timeflow" open in time-flow mode.
                if ((this.activity.messages.get(paramInt).getDiaryTags() != null) && (this.activity.messages.get(paramInt).getDiaryTags().contains("timeflow")))
                    localIntent.putExtra("timeFlowsFlag", 1);
                this.activity.startActivity(localIntent);
            }
        }
    }
}
