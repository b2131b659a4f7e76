/*
 * Completes SignInDialog's message once the medal image load ends. On success the loaded bitmap is
 * used; on failure or cancel a default drawable is used. Either image is set as an image span over
 * the first character of the prepared text, which is then appended to the dialog's message view.
 */
package com.brisania.fish.dialog;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import com.brisania.fish.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SignInImageListener implements ImageLoadingListener {

    final SignInDialog dialog;
    final SpannableString messageText;

    SignInImageListener(SignInDialog dialog, SpannableString messageText) {
        this.dialog = dialog;
        this.messageText = messageText;
    }

    /**
     * Nothing is appended while loading, so the message ends at the medal name until a result
     * arrives.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The span range 0 to 1 covers the first leading space, so the fallback icon replaces it.
        messageText.setSpan(new ImageSpan(dialog.context, R.drawable.ic_default_icon),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.messageView.append(messageText);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The loaded bitmap takes the same one-character slot that the fallback uses on failure.
        messageText.setSpan(new ImageSpan(dialog.context, loadedImage),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.messageView.append(messageText);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // Cancellation is treated like failure, so the message is always completed with some
        // image.
        messageText.setSpan(new ImageSpan(dialog.context, R.drawable.ic_default_icon),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.messageView.append(messageText);
    }
}
