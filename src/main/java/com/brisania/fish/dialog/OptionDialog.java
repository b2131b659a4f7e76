/*
 * Bottom sheet built from the cast_options layout, with primary, secondary and cancel buttons.
 * Each button reports to the OptionListener given at construction. The constructor inflates the
 * views, configures a full-width bottom window dimmed by 0.2, then binds the three buttons. An
 * accepted click calls the listener method for its button and then dismisses; a rapid click does
 * neither.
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
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.util.ClickDebouncer;

public class OptionDialog implements View.OnClickListener {

    private Dialog dialog;
    private TextView primaryButton;
    private TextView secondaryButton;
    private TextView cancelButton;
    private View contentView;
    private OptionListener listener;
    private Context context;

    public OptionDialog(Context context, String primary, String secondary, OptionListener listener) {
        this.context = context;
        this.listener = listener;
        // inflateViews creates the dialog and buttons that configure and setClickListeners use, so
        // it runs first.
        inflateViews();
        configure(primary, secondary);
        setClickListeners();
    }

    private void configure(String primary, String secondary) {
        Window dialogWindow = dialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.2f;
        wl.gravity = Gravity.BOTTOM;

        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(contentView, params);

        // A null label leaves the layout's own text on that button.
        if (primary != null) {
            primaryButton.setText(primary);
        }

        if (secondary != null) {
            secondaryButton.setText(secondary);
        }
    }

    private void setClickListeners() {
        cancelButton.setOnClickListener(this);
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
    }

    private void inflateViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.cast_options, null);
        primaryButton = (TextView) contentView.findViewById(R.id.cast_primary);
        secondaryButton = (TextView) contentView.findViewById(R.id.cast_secondary);
        cancelButton = (TextView) contentView.findViewById(R.id.cancel_button);
        dialog = new Dialog(context, R.style.SheetDialog);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid taps are dropped here, so the listener is not called and the sheet stays open.
        if (ClickDebouncer.isRapidClick())
            return;
        switch (view.getId()) {
            case R.id.cast_primary:
                listener.onPrimary();
                dismiss();
                break;

            case R.id.cast_secondary:
                listener.onSecondary();
                dismiss();
                break;

            // The cancel button reports through onCancel too. A tap outside the sheet dismisses it
            // without calling the listener.
            case R.id.cancel_button:
                listener.onCancel();
                dismiss();
                break;
            default:
                break;
        }
    }

}
