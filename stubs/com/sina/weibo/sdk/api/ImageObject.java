/* Stand-in for the Sina Weibo SDK's ImageObject (not served by any registry): the picture of a
 * WeiboMultiMessage, kept as PNG bytes in imageData when it is set (the app recycles the bitmap
 * right after sending). */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {

    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        if (bitmap == null) {
            imageData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        imageData = out.toByteArray();
    }
}
