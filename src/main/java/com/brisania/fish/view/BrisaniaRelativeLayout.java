/*
 * A RelativeLayout with a white GradientDrawable background that draws a gray 3-pixel line along
 * its bottom edge before its own content.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.widget.RelativeLayout;

public class BrisaniaRelativeLayout extends RelativeLayout {
	private Paint paint = new Paint();
	private final GradientDrawable background = new GradientDrawable();
	public BrisaniaRelativeLayout(Context context) {
		super(context);
		background.setColor(Color.parseColor("#FFFFFF"));
		setBackgroundDrawable(background);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		//需要计算像素值，粗略计算
		paint.setColor(Color.parseColor("#D0D0D0"));
		// The stroke width is in raw pixels, so the line looks thinner on denser screens.
		paint.setStrokeWidth(3);
		// The line is drawn before super.onDraw, so anything the base class draws lands on top of
		// it.
		canvas.drawLine(0, getHeight(), getWidth(), getHeight(), paint);
		super.onDraw(canvas);
		
	}

}
