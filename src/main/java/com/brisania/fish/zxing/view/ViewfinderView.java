/*
 * Dims the whole view except a centred square whose side is two-thirds of the view's shorter side,
 * and leaves that square clear for the code.
 */
package com.brisania.fish.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Over the camera preview: a dimmed frame around the square where a code is to be held.
 */
public final class ViewfinderView extends View {

    private final Paint paint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only asks for a redraw; onDraw recomputes the square from the current size each time.
     */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Example: a 1080 by 1920 view gives side 720, left 180 and top 600, so the clear square
        // spans 180 to 900 across and 600 to 1320 down.
        int side = Math.min(width, height) * 2 / 3;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        // ARGB colour: black with alpha 0x60, so the preview stays visible under the dimming.
        paint.setColor(0x60000000);
        // Four bands (above, left, right, below) cover everything but the square and do not
        // overlap, so the alpha is never applied twice.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, width, top + side, paint);
        canvas.drawRect(0, top + side, width, height, paint);
    }
}
