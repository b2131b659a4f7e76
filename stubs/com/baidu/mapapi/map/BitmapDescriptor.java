/* Stand-in for the Baidu Map SDK's BitmapDescriptor (not served by any registry): a marker or
 * info-window image, held as a bitmap or as a drawable resource id. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    /** null when the image is a resource. */
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
