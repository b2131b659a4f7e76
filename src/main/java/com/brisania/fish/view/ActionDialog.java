/*
 * Builds a full-window dialog from the dialog_action layout with a title, content text, an image
 * loaded by ImageLoader and a started frame animation, plus two buttons wired to caller callbacks.
 * show() stores the context and listeners, then runs initViews, bindContent and bindListeners in
 * that order, since each step uses fields the previous one set. Every click, on a button or on the
 * root layout, goes through onClick, which runs the matching callback and then dismisses the
 * dialog.
 */
package com.brisania.fish.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.util.ClickDebouncer;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Dialog with an image, a title, content text and two action buttons.
 *
 */

public class ActionDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private View contentView;
    private RelativeLayout rootLayout;
    private TextView titleText;
    private TextView contentText;
    private TextView leftButton;
    private TextView rightButton;
    private ImageView animImage;
    private ImageView imageView;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private LeftButtonListener leftCallback;
    private RightButtonListener rightCallback;

    /**
     * Inflates a new view tree and Dialog on each call, so a second show() on the same instance
     * replaces every view field.
     */
    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_action, null);
        rootLayout = (RelativeLayout)contentView.findViewById(R.id.layout_dialog_action_root);
        leftButton = (TextView) contentView.findViewById(R.id.btn_dialog_action_cancel);
        rightButton = (TextView) contentView.findViewById(R.id.btn_dialog_action_ok);
        contentText = (TextView) contentView.findViewById(R.id.tv_dialog_action_content);
        titleText = (TextView) contentView.findViewById(R.id.tv_dialog_head_title);
        imageView = (ImageView) contentView.findViewById(R.id.img_dialog_head);
        animImage = (ImageView)contentView.findViewById(R.id.anim_img_dialog_action);
        dialog = new Dialog(context, R.style.CustomDialog);
    }

    private void bindContent(String title, String content, String imageUrl) {
        titleText.setText(title);
        contentText.setText(content);
        imageLoader.displayImage(imageUrl, imageView, BrisaniaApplication.getDefaultOptions());
        // The anim image's drawable in dialog_action must be an AnimationDrawable, or this cast
        // throws ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable)animImage.getDrawable();
        animationDrawable.start();

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount = (float)0.2;
        layoutParams.gravity = Gravity.CENTER;
        // The attributes are applied before setContentView, so the window fills the screen with a
        // 0.2 dim behind it.
        dialog.onWindowAttributesChanged(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
    }

    private void bindListeners() {
        // The root covers the whole window, so a tap on any part of it that does not handle clicks
        // itself reaches onClick's default branch and only dismisses.
        rootLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * Returns the Dialog without displaying it; showing it is left to whoever holds the result.
     */
    public Dialog show(Context context, String title, String content, String img, LeftButtonListener left, RightButtonListener right) {
        this.context = context;
        this.leftCallback = left;
        this.rightCallback = right;
        initViews();
        bindContent(title, content, img);
        bindListeners();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // When ClickDebouncer reports a rapid click, the tap is ignored and the dialog stays open.
        if (ClickDebouncer.isRapidClick()) return;
        switch (v.getId()) {
            case R.id.btn_dialog_action_cancel:
                // Both callbacks are called without a null check, so each listener passed to
                // show() must be non-null for its button.
                leftCallback.onClick();
                break;
            case R.id.btn_dialog_action_ok:
                rightCallback.onClick();
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
