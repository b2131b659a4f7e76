/*
 * Share-result callback created by QQShareTask for each shareToQQ call. It keeps the task, but all
 * three callbacks have empty bodies, so results cause no reaction.
 */
package com.brisania.fish.notify;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQShareListener implements IUiListener {
    final QQShareTask task;
    QQShareListener(QQShareTask task) {
        this.task = task;
    }
    @Override
    public void onError(UiError e) {
    }
    @Override
    public void onComplete(Object response) {
    }
    @Override
    public void onCancel() {
      
    }
}
