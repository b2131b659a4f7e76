/*
 * Dialog with the BrisaniaDialog_Style theme; its content is a BrisaniaDialogView in a full-width,
 * wrap-height window, and callers fill the view through getDialogView.
 */
package com.brisania.fish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brisania.fish.R;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.view.BrisaniaDialogView;

/**
 * Centred dialog that wraps a BrisaniaDialogView with 50dp side margins.
 */
public class BrisaniaDialog extends Dialog {

    BrisaniaDialogView dialogView;

    public BrisaniaDialog(Context context) {
        super(context, R.style.BrisaniaDialog_Style);
        // Created before setupWindow, which adds it to the content layout.
        dialogView = new BrisaniaDialogView(context);
        setupWindow();
    }

    private void setupWindow() {
        LinearLayout contentView = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each side margin is 50dp converted with BrisaniaHelper.dipToPx, so the view spans the
        // window width less 100dp.
        lp.setMargins(BrisaniaHelper.dipToPx(50), 0, BrisaniaHelper.dipToPx(50), 0);
        contentView.addView(dialogView, lp);
        onWindowAttributesChanged(getWindow().getAttributes());
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        // Tapping outside the view cancels the dialog.
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    public BrisaniaDialogView getDialogView() {
        return this.dialogView;
    }
}
