/*
 * Vertical A-Z index strip for scrolling a ListView. Each letter gets an equal share of the view's
 * height. A touch maps its y to a letter, shows that letter in the indicator TextView, and asks
 * the adapter's SectionIndexer for the row to jump to. When the touch ends, a delayed message goes
 * to a HideLetterHandler. setListView and setTextView must be called before the first touch, since
 * onTouchEvent uses the list and indicator without null checks.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brisania.fish.R;

import org.xutils.common.util.DensityUtil;

public class SideBar extends View {
    private char[] letters;
    private Paint paint;
    TextView indicatorView;
    private ListView listView;
    private View overlayView;
    private Handler handler;
    private int hideDelay = 2000;
    private SectionIndexer indexer = null;
    /**
     * letterTop is the first baseline and letterH3 the height of one letter row; both are
     * recomputed in onDraw. Until the first draw, touch mapping uses the initial 15 px row.
     */
    private float letterTop = 15;
    private float letterH3 = 15;
    /**
     * Text size in px, capped to the row height in onDraw and setTextSize; also used as the
     * wrap-content width.
     */
    private int letterSize = 40;
    private int letterY = 0;

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        paint = new Paint();
        handler = new HideLetterHandler(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Without an exact width, the strip is one letter size wide plus horizontal padding,
            // clipped to the limit for AT_MOST.
            result = letterSize + getPaddingLeft() + getPaddingRight();
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int Ascent=(int)paint.ascent();
        if (mode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // The wrap-content height is only one line of text plus padding, so callers normally
            // give an exact or match-parent height.
            result=(int)(-Ascent + paint.descent()) + getPaddingTop()+ getPaddingBottom();
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float widthCenter = getMeasuredWidth() / 2;
        // Both divisions are on ints before widening: a measured height of 900 gives 900 / 26 = 34
        // px per row, and width 45 gives a center of 22.
        final float height = getMeasuredHeight() / letters.length;
        letterH3 = height;
        // With size 40 and rows of 34, letterTop is 37, letter i is drawn at 37 + 34 * i, and the
        // cap below then sets the size to 34.
        letterTop = (letterSize + height) / 2;
        int remainder = (int) ((letterSize + height) % 2);
        // With an odd sum such as 40 + 35 = 75, letterY becomes 1 * 26 / 4 = 6 px. With an even
        // sum it keeps its earlier value, which starts at 0.
        if(remainder >0){
            letterY = remainder * letters.length / 4;
        }
        if (((int) letterH3) < letterSize) {
            letterSize = (int) letterH3;
        }
        paint.setColor(getResources().getColor(R.color.side_bar_letter_color));
        paint.setTextSize(letterSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < letters.length; i++) {
            canvas.drawText(String.valueOf(letters[i]), widthCenter, letterTop + i * height + letterY, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // The row index is y divided by row height, clamped to 0..25. For example, y 100 over 34
        // px rows gives 2, which is C, and a drag above the top still selects A.
        int i = (int) ((int) event.getY() / letterH3);
        if (i >= letters.length) {
            i = letters.length - 1;
        } else if (i < 0) {
            i = 0;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            indicatorView.setVisibility(VISIBLE);
            indicatorView.setText("" + letters[i]);

            // The indexer is looked up once and kept; a list with headers or footers hands out a
            // HeaderViewListAdapter that wraps the real adapter.
            if (indexer == null) {
                if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                    indexer = (SectionIndexer) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
                } else {
                    indexer = (SectionIndexer) listView.getAdapter();

                }
            }
            // The letter char itself is passed as the section number, so the adapter must key
            // sections by character code; C arrives as 67.
            int position = indexer.getPositionForSection(letters[i]);
            if (position == -1) {
                // Returning here skips the overlay handling below for letters with no rows.
                return true;
            }
            // The negative offset puts the target row 47 dp above the list's top edge.
            listView.setSelectionFromTop(position,  -DensityUtil.dip2px(47));

        } else {
            // Any action other than down or move, such as up or cancel, schedules message 0 after
            // hideDelay ms.
            handler.sendEmptyMessageDelayed(0, hideDelay);
        }

        // The overlay shows on down and move and hides on up; a cancel leaves it as it was.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (overlayView != null) {
                    overlayView.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (overlayView != null) {
                    overlayView.setVisibility(GONE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (overlayView != null) {
                    overlayView.setVisibility(VISIBLE);
                }
                break;
        }
        return true;
    }

    public void setListView(ListView list, View layout) {
        listView = list;
        // As in onTouchEvent, a list with a header or footer wraps the indexing adapter.
        SectionIndexer sectionIndexer = (SectionIndexer) (list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter());
        indexer = sectionIndexer;
        this.overlayView = layout;
    }

    /**
     * The size is capped to the current row height. Before the first draw the row is 15 px, so a
     * request of 20 gives 15.
     */
    public void setTextSize(int size) {
        if (((int) letterH3) > size) {
            letterSize = size;
        } else {
            letterSize = (int) letterH3;
        }
    }

    public void setTextView(TextView view) {
        this.indicatorView = view;
    }
}
