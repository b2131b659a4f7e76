package com.brisania.fish.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.dialog.LoadingDialog;

/**
 * A short hint over the screen, such as a new medal; its caller dismisses it after a while.
 */
public class HintDialog extends LoadingDialog {

    private final String message;

    public HintDialog(Context context, String message) {
        super(context, R.style.LoadingDialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set in onCreate, which runs when the dialog is first shown, so the message is
        // the one given at construction.
        setContentView(R.layout.dialog_hint);
        ((TextView) findViewById(R.id.hint_text)).setText(message);
    }
}
