/*
 * Builds a square grid cell: a cropped photo filling a frame layout with a white, centered text
 * line over its bottom; callers fill both views through the getters.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One cell of a spot's photo grid: a square photo with a line of text over its bottom edge.
 */
public class FishPointPicItem extends FrameLayout {

    private final ImageView imageView;
    private final TextView textView;

    public FishPointPicItem(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the cell as tall as it is wide: a
        // 200-pixel column gives a 200 by 200 cell.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }
}
