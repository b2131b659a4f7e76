/*
 * ProgressDialog whose content is a TextView with the loading_animation background. show starts
 * the animation and dismiss stops it, so it only plays while the dialog is visible.
 */
package com.brisania.fish.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.brisania.fish.R;

public class LoadingDialog extends ProgressDialog {

    private TextView textView;
    private AnimationDrawable animationDrawable;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.loading_animation);
        // The cast requires loading_animation to be an animation drawable; it is stopped here so
        // nothing runs before show.
        animationDrawable = (AnimationDrawable) textView.getBackground();
        animationDrawable.stop();
    }

    @Override
    public void dismiss() {
        animationDrawable.stop();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default progress layout; onCreate first runs during the first show, after
        // the animation has started.
        this.setContentView(textView);
    }

    @Override
    public void show() {
        animationDrawable.start();
        super.show();
    }
}
