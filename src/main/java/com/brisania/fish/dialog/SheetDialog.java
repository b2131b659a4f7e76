/*
 * Bottom sheet with primary, secondary and cancel buttons from the cast_options layout. Unlike
 * OptionDialog, nothing is built until create, which inflates the views, configures the window,
 * binds clicks and returns the Dialog for the caller to show. Every accepted click calls the
 * matching SheetListener method and then dismisses.
 */
package com.brisania.fish.dialog;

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

public class SheetDialog implements View.OnClickListener {

    private Dialog dialog;
    private TextView primaryButton;
    private TextView secondaryButton;
    private TextView cancelButton;
    private View contentView;
    private SheetListener listener;
    private Context context;

    /**
     * Must be called before disablePrimary, which uses the fields it assigns. Each call builds a
     * fresh Dialog and replaces the references to the previous one.
     */
    public Dialog create(Context context, String primary, String secondary, SheetListener listener) {

        this.context = context;
        this.listener = listener;

        inflateViews();
        configure(primary, secondary);
        bindClicks();

        return dialog;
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
        dialog.setContentView(contentView);
        // Labels are set without a null check; TextView shows null as empty text.
        primaryButton.setText(primary);
        secondaryButton.setText(secondary);
    }

    private void bindClicks() {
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

    /**
     * Greys out the primary button at 14sp and makes it unclickable. It works only when called
     * after create, because setOnClickListener in bindClicks makes the view clickable again.
     */
    public void disablePrimary() {
        primaryButton.setTextSize(14);
        primaryButton.setTextColor(context.getResources().getColor(R.color.on_label_grey));
        primaryButton.setClickable(false);
    }

    @Override
    public void onClick(View view) {
        if (ClickDebouncer.isRapidClick())
            return;
        switch (view.getId()) {
            case R.id.cast_primary:
                listener.onPrimary();
                break;

            case R.id.cast_secondary:
                listener.onSecondary();
                break;

            case R.id.cancel_button:
                listener.onCancel();
                break;
            default:
                break;
        }
        // Every accepted click ends here after its listener call, so listeners need not dismiss.
        dialog.dismiss();
    }

}
