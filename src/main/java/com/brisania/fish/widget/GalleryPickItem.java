/*
 * Grid cell for picking images: a RelativeLayout holding a centre-cropped square image and a check
 * mark at the top-right, hidden until callers make it visible through getmCheck().
 */
package com.brisania.fish.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.view.BrisaniaImageView;

public class GalleryPickItem extends RelativeLayout
{
    private final TextView checkMark;
    private BrisaniaImageView imageView;

    public GalleryPickItem(Context context)
    {
        super(context);

        setGravity(Gravity.CENTER);
        imageView = new BrisaniaImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        checkMark = new TextView(getContext());
        checkMark.setBackgroundResource(R.drawable.btn_check_blue);
        checkMark.setPadding(5, 5, 5, 5);
        checkMark.setVisibility(View.GONE);
        // The image is a square of BrisaniaHelper.d / 4 on each side, centred in the cell.
        LayoutParams lp_b = new LayoutParams(BrisaniaHelper.screenWidth / 4, BrisaniaHelper.screenWidth / 4);
        // With BrisaniaHelper.screenWidth at 1080 px, both sides are 270 px.
        lp_b.addRule(CENTER_IN_PARENT);
        addView(imageView, lp_b);

        // Added after the image, so the check mark draws over it, 5 px in from the top and right
        // edges.
        LayoutParams lp_c = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_c.addRule(ALIGN_PARENT_TOP);
        lp_c.addRule(ALIGN_PARENT_RIGHT);
        lp_c.topMargin = 5;
        lp_c.rightMargin = 5;
        addView(checkMark, lp_c);
    }

    /**
     * Returns the live view, so visibility changes made through it show on this cell.
     */
    public TextView getmCheck()
    {
        return checkMark;
    }

    public BrisaniaImageView getmImageView()
    {
        return imageView;
    }
}
