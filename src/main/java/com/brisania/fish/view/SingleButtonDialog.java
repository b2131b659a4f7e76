/*
 * Builds a small centred dialog from the dialog_single layout with an optional hint line, a
 * message and one button whose label the caller sets. show() stores the context and listener, then
 * runs initViews, bindContent and bindListeners in order, and returns the Dialog without
 * displaying it.
 */
package com.brisania.fish.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.util.ClickDebouncer;

/**
 * Dialog with an optional title, a message and a single action button.
 *
 */
public class SingleButtonDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private View contentView;
    private TextView confirmButton;
    private TextView messageText;
    private TextView hintText;
    private ActionListener callback;

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_single, null);
        confirmButton = (TextView) contentView.findViewById(R.id.btn_dialog_single_ok);
        messageText = (TextView) contentView.findViewById(R.id.tv_dialog_action_content);
        hintText = (TextView) contentView.findViewById(R.id.tv_dialog_single_head_title);
        dialog = new Dialog(context, R.style.CustomDialog);
    }

    private void bindContent(String hint, String msg, String action) {
        // A null or empty hint is set GONE, so it takes no space in the layout.
        if (hint != null && hint.length() > 0) {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(hint);
        } else {
            hintText.setVisibility(View.GONE);
        }
        messageText.setText(msg);
        confirmButton.setText(action);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Unlike ActionDialog, the window wraps its content instead of filling the screen.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.dimAmount = (float)0.2;
        layoutParams.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(layoutParams);
        // A touch outside cancels the dialog without going through onClick, so the callback is not
        // run.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
    }

    private void bindListeners() {
        // Only the confirm button is registered, so the default branch below is not reached from
        // this dialog's views.
        confirmButton.setOnClickListener(this);
    }

    public Dialog show(Context context, String hint, String msg, String actionLabel, ActionListener actionListener) {
        this.context = context;
        this.callback = actionListener;

        initViews();
        bindContent(hint, msg, actionLabel);
        bindListeners();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // A rapid click is dropped entirely: no callback and no dismiss.
        if (ClickDebouncer.isRapidClick()) return;
        switch (v.getId()) {
            case R.id.btn_dialog_single_ok:
                // callback is called without a null check, so the listener passed to show() must
                // be non-null.
                callback.onAction();
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
