/*
 * Static shortcuts that create a dialog, set its texts and listeners, and call show() last, so
 * callers get a visible dialog in one call. Each call builds a new dialog instance.
 */
package com.brisania.fish.notify;

import android.content.Context;

import com.brisania.fish.dialog.CancelListener;
import com.brisania.fish.dialog.ConfirmDialog;
import com.brisania.fish.dialog.ConfirmListener;
import com.brisania.fish.dialog.OptionDialog;
import com.brisania.fish.dialog.OptionListener;

public class DialogUtil {
    /**
     * Hands everything to OptionDialog's constructor, listener included. No setters run before
     * show().
     */
    public static void showAlertDialog(Context context, String title, String content, OptionListener optionListener) {
        OptionDialog dialog = new OptionDialog(context, title, content, optionListener);
        dialog.show();
    }
    /**
     * Shows a single-button notice. The confirm button is hidden and the cancel button gets a
     * fixed acknowledgement label, so cancelListener is the only callback that can fire.
     */
    public static void showConfirmDialog(Context context, String title, String content, CancelListener cancelListener) {
        ConfirmDialog dialog = new ConfirmDialog(context, title, content);
        dialog.setCancelText("知道了");
        dialog.hideConfirm();
        dialog.setCancelListener(cancelListener);
        dialog.show();
    }
    /**
     * Two-button dialog that keeps ConfirmDialog's default button labels and wires both callbacks.
     */
    public static void showDialogWithCallbacks(Context context, String title, String content, CancelListener cancelListener, ConfirmListener confirmListener) {
        ConfirmDialog dialog = new ConfirmDialog(context, title, content);
        dialog.setCancelListener(cancelListener);
        dialog.setConfirmListener(confirmListener);
        dialog.show();
    }
    /**
     * Like the two-button version but with caller-supplied labels, set before show() so they
     * appear on first display.
     */
    public static void showDialogWithTitleAndCallbacks(Context context, String title, String content, String cancelText, String confirmText, CancelListener cancelListener, ConfirmListener confirmListener) {
        ConfirmDialog dialog = new ConfirmDialog(context, title, content);
        dialog.setCancelText(cancelText);
        dialog.setConfirmText(confirmText);
        dialog.setCancelListener(cancelListener);
        dialog.setConfirmListener(confirmListener);
        dialog.show();
    }
}
