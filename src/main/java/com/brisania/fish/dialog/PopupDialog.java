/*
 * Full-screen alert dialog from the brisania_alert layout. Tapping its background layout dismisses
 * it through DismissClickListener. The two buttons do nothing until callers attach listeners with
 * the setters, and those listeners must call dismiss themselves to close the dialog.
 */
package com.brisania.fish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.R;

public class PopupDialog {

    /**
     * Package-private so DismissClickListener can dismiss it directly.
     */
    Dialog dialog;
    private View contentView;
    private RelativeLayout backgroundLayout;
    private TextView primaryButton;
    private TextView secondaryButton;
    private Context context;

    public PopupDialog(Context context) {
        this.context = context;
        inflateViews();
        configureDialog();
        bindClicks();
    }

    private void inflateViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.brisania_alert, null);

        backgroundLayout = (RelativeLayout) contentView.findViewById(R.id.alert_background);
        primaryButton = (TextView) contentView.findViewById(R.id.alert_confirm_button);
        secondaryButton = (TextView) contentView.findViewById(R.id.alert_dismiss_button);

    }

    private void configureDialog() {
        // Created here rather than in inflateViews, which runs first and only finds the views.
        dialog = new Dialog(context, R.style.SheetDialog);

        Window dialogWindow = dialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT height as well as width lets the content, including its background layout,
        // fill the screen.
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.dimAmount = 0.5f;
        wl.gravity = Gravity.CENTER;

        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(contentView);
    }

    private void bindClicks() {
        backgroundLayout.setOnClickListener(new DismissClickListener(this));
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Replaces any listener set before; the dialog is not dismissed automatically on this click.
     */
    public void setPrimaryClickListener(View.OnClickListener listener) {
        primaryButton.setOnClickListener(listener);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setSecondaryClickListener(View.OnClickListener listener) {
        secondaryButton.setOnClickListener(listener);
    }

}
