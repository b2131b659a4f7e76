/* Stand-in for the WeChat SDK's WXMediaMessage (not served by any registry): title, description,
 * media object and thumbnail of one share; the thumbnail is kept as PNG bytes in thumbData when it
 * is set (the app recycles the bitmap right after sending). */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public void setThumbImage(Bitmap bitmap) {
        if (bitmap == null) {
            thumbData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        thumbData = out.toByteArray();
    }

    /** What a message carries: a WXWebpageObject or a WXImageObject. */
    public interface IMediaObject {
    }
}
