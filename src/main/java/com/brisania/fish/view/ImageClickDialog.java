/*
 * Builds a full-screen dialog holding one image view, has the image loader fill it from the URL,
 * and dismisses the dialog when the picture is tapped; the caller shows the returned dialog.
 */
package com.brisania.fish.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A picture tapped in a web page, shown full screen; a tap closes it.
 */
public class ImageClickDialog implements View.OnClickListener {

    /**
     * Only the last dialog built is kept, so a tap dismisses that one.
     */
    private Dialog dialog;

    public Dialog setImage(Context context, String url) {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(this);
        dialog.setContentView(imageView);
        ImageLoader.getInstance().displayImage(url, imageView);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
