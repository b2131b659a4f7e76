/*
 * Menu action that asks before deleting: it shows a confirmation dialog whose cancel callback does
 * nothing and whose confirm callback closes the menu and deletes the diary.
 */
package com.brisania.fish.activity;

import com.brisania.fish.notify.DialogUtil;
import com.brisania.fish.dialog.FirstActionListener;

class DeleteDiaryAction implements FirstActionListener {
    final BrisaniaDiaryDetailActivity activity;

    DeleteDiaryAction(BrisaniaDiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        DialogUtil.showDialogWithCallbacks(this.activity.context, "提示", "确定删除该帖子？", new DeleteCancelCallback(this), new DeleteConfirmCallback(this));
    }
}
