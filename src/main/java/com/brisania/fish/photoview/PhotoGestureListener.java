/*
 * Handles taps on a zoomable image through a PhotoAttacher. A double tap steps the zoom from
 * minimum to medium to maximum and back, animated around the tap point. A single tap inside the
 * displayed image reports its position as fractions of the image; other single taps go to the view
 * tap listener. With no attacher set, neither tap does anything.
 */
package com.brisania.fish.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoGestureListener implements GestureDetector.OnDoubleTapListener {

    private PhotoAttacher attacher;

    public PhotoGestureListener(PhotoAttacher attacher) {
        setAttacher(attacher);
    }

    /**
     * Sets the PhotoAttacher.
     *
     * @param attacher
     */
    public void setAttacher(PhotoAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        boolean handled = false;

        if (null == attacher) {
            return handled;
        }
        handled = true;
        try {
            float scale = attacher.getScale();
            float x = ev.getX();
            float y = ev.getY();

            // Example with minimum 1, medium 1.75 and maximum 3: scale 1 goes to 1.75, 1.75 goes
            // to 3, and 3 or more goes back to 1.
            if (scale < attacher.getMediumScale()) {
                attacher.setScale(attacher.getMediumScale(), x, y, true);
            } else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
                attacher.setScale(attacher.getMaximumScale(), x, y, true);
            } else {
                attacher.setScale(attacher.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // ignored; the tap still counts as handled
        }
        return handled;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Returning false leaves the events inside a double tap unconsumed here.
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        boolean handled = false;
        if (attacher != null) {
            ImageView imageView = attacher.getImageView();

            // Check to see if the user tapped on the photo
            if (attacher.getOnPhotoTapListener() != null) {
                RectF displayRect = attacher.getDisplayRect();
                if (null != displayRect) {
                    float x = e.getX(), y = e.getY();

                    // Check to see if the user tapped within the base bitmap
                    // rect
                    if (displayRect.contains(x, y)) {
                        // Normalizes the tap across the displayed image: with left 100, width 400
                        // and x 300, xResult is (300 - 100) / 400 = 0.5.
                        float xResult = (x - displayRect.left)
                                / displayRect.width();
                        float yResult = (y - displayRect.top)
                                / displayRect.height();

                        attacher.getOnPhotoTapListener()
                                .onPhotoTap(imageView, xResult, yResult);

                        handled = true;
                    }
                }
            }
            // If it hasn't been taken, perform the onClick
            if (!handled && attacher.getOnViewTapListener() != null) {
                // The view tap gets raw view coordinates, and handled stays false, so the method
                // still returns false.
                attacher.getOnViewTapListener().onViewTap(imageView, e.getX(), e.getY());
            }

        }
        return handled;
    }
}
