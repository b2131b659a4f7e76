/*
 * Centred confirm dialog built from the cast_confirm layout, with a title, a message, and cancel
 * and confirm buttons. The constructor inflates the views and creates the Dialog, then sizes and
 * fills the window, then wires both buttons to onClick. A tap that is not rejected as rapid calls
 * the matching listener and then dismisses the dialog. show and dismiss do nothing if the dialog
 * is already in that state.
 */
package com.brisania.fish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.util.ClickDebouncer;

public class ConfirmDialog implements View.OnClickListener {

    private Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private TextView cancelButton;
    private TextView confirmButton;
    private View contentView;
    private ImageView iconView;
    private CancelListener cancelListener;
    private ConfirmListener confirmListener;
    private Context context;

    public ConfirmDialog(Context context, String title, String message) {
        this.context = context;
        // Must run before configure, which uses the dialog and views that inflateViews creates.
        inflateViews();
        configure(title, message);
        bindClicks();
    }

    private void configure(String title, String message) {
        Window dialogWindow = dialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        // Zero decor padding plus MATCH_PARENT width lets the content reach both screen edges;
        // dimAmount 0.5 darkens the screen behind by half.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.5f;
        wl.gravity = Gravity.CENTER;

        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(contentView, params);

        // A null title hides its view entirely; a null message keeps whatever text the layout
        // holds.
        if (title != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (message != null) {
            messageView.setText(message);
        }

        // Default labels, replaced only by non-null text passed to setCancelText or
        // setConfirmText.
        cancelButton.setText("取消");

        confirmButton.setText("确定");
    }

    private void inflateViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.cast_confirm, null);
        titleView = (TextView) contentView.findViewById(R.id.confirm_title);
        messageView = (TextView) contentView.findViewById(R.id.confirm_message);
        cancelButton = (TextView) contentView.findViewById(R.id.confirm_cancel);
        confirmButton = (TextView) contentView.findViewById(R.id.confirm_button);
        iconView = (ImageView) contentView.findViewById(R.id.icon_confirm);
        dialog = new Dialog(context, R.style.SheetDialog);
    }

    private void bindClicks() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Leaves only the cancel button by hiding both the icon and the confirm button.
     */
    public void hideConfirm() {
        iconView.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
    }

    /**
     * onClick calls this listener directly, so it has to be set before the cancel button can be
     * tapped.
     */
    public void setCancelListener(CancelListener listener) {
        cancelListener = listener;
    }

    /**
     * As with the cancel listener, onClick calls this directly when the confirm button is tapped.
     */
    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public void setCancelText(String cancelText) {
        if (cancelText != null) {
            cancelButton.setText(cancelText);
        }
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setConfirmText(String confirmText) {
        if (confirmText != null) {
            confirmButton.setText(confirmText);
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid taps return here without calling a listener or dismissing.
        if (ClickDebouncer.isRapidClick())
            return;
        switch (view.getId()) {
            case R.id.confirm_cancel:
                cancelListener.onCancel();
                break;

            case R.id.confirm_button:
                confirmListener.onConfirm();
                break;
            default:
                break;
        }
        // Runs for every accepted click after the listener, so listeners need not dismiss.
        dismiss();
    }

}
