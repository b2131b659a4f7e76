/*
 * Confirm action for a goods lookup that returned a false status. Content starting with http is
 * opened with an ACTION_VIEW intent. Anything else is copied to the clipboard, with a toast saying
 * it cannot be opened.
 */
package com.brisania.fish.fragment;

import android.content.Intent;
import android.net.Uri;

import com.brisania.fish.dialog.ConfirmListener;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.notify.ToastUtil;

class GoodsOpenUrlCallback implements ConfirmListener {
    final GoodsInfoResponseListener parent;

    GoodsOpenUrlCallback(GoodsInfoResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // This is a plain prefix test, so https values match too, while any other scheme takes the
        // clipboard path.
        if (parent.url.startsWith("http")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(parent.url));
            parent.fragment.startActivity(intent);
        } else {
            BrisaniaHelper.copyToClipboard(parent.fragment.context2, parent.url);
            ToastUtil.showInfoToast(parent.fragment.context2, "内容无法打开，已复制到剪切板");
        }
    }
}
