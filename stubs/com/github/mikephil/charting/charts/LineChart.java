/*
 * Stand-in for MPAndroidChart 2.x's LineChart (not served by any registry): a plain View that keeps
 * what it is given (data, axes, legend, marker view, description, no-data text, touch settings, the
 * last animation asked for) and draws it simply: the data sets as lines, X labels through the X
 * axis formatter every (labelsToSkip + 1) labels, the Y range through each enabled Y axis's
 * formatter, and the marker at the highlighted point. A touch (down or move) highlights the entry
 * nearest to it and refreshes the marker view at once. animateX is recorded; the chart is drawn
 * complete.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private MarkerView markerView;
    private Highlight highlight;
    private String description = "Description";
    private String noDataText = "No chart data available.";
    private String noDataTextDescription;
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private int animationMillis;
    private Easing.EasingOption animationEasing;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        animationMillis = durationMillis;
        animationEasing = easing;
        invalidate();
    }

    public int getAnimationMillis() {
        return animationMillis;
    }

    public Easing.EasingOption getAnimationEasing() {
        return animationEasing;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public MarkerView getMarkerView() {
        return markerView;
    }

    /** The point last highlighted by a touch, or null. */
    public Highlight getHighlighted() {
        return highlight;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public String getDescription() {
        return description;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataTextDescription(String noDataTextDescription) {
        this.noDataTextDescription = noDataTextDescription;
    }

    public String getNoDataTextDescription() {
        return noDataTextDescription;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public boolean isDrawGridBackgroundEnabled() {
        return drawGridBackground;
    }

    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    public boolean isDrawBordersEnabled() {
        return drawBorders;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getXVals().isEmpty()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            highlightNear(event.getX());
            invalidate();
        }
        return true;
    }

    private void highlightNear(float x) {
        RectF content = contentRect();
        int count = data.getXVals().size();
        float fraction = content.width() > 0 ? (x - content.left) / content.width() : 0f;
        int xIndex = Math.round(Math.max(0f, Math.min(1f, fraction)) * (count - 1));
        List<LineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            Entry entry = sets.get(i).getEntryForXIndex(xIndex);
            if (entry != null) {
                highlight = new Highlight(xIndex, i);
                if (markerView != null) {
                    markerView.refreshContent(entry, highlight);
                }
                return;
            }
        }
        highlight = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        if (data == null || data.getXVals().isEmpty()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                canvas.drawText(noDataText, (getWidth() - paint.measureText(noDataText)) / 2f,
                        getHeight() / 2f, paint);
            }
            return;
        }
        float[] range = yRange();
        RectF content = contentRect();
        if (drawGridBackground) {
            paint.setColor(0xfff0f0f0);
            canvas.drawRect(content, paint);
        }
        drawLines(canvas, content, range, density);
        drawLabels(canvas, content, range);
        drawHighlight(canvas, content, range);
    }

    private void drawLines(Canvas canvas, RectF content, float[] range, float density) {
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            List<Entry> entries = set.getYVals();
            for (int i = 0; i < entries.size(); i++) {
                float x = xPosition(content, entries.get(i).getXIndex());
                float y = yPosition(content, range, entries.get(i).getVal());
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getColor());
                    canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawLabels(Canvas canvas, RectF content, float[] range) {
        paint.setColor(Color.DKGRAY);
        float textSize = paint.getTextSize();
        if (xAxis.isEnabled()) {
            List<String> xVals = data.getXVals();
            for (int i = 0; i < xVals.size(); i += xAxis.getLabelsToSkip() + 1) {
                String label = xAxis.getValueFormatter() == null ? xVals.get(i)
                        : xAxis.getValueFormatter().getXValue(xVals.get(i), i, viewPortHandler);
                float x = xPosition(content, i) - paint.measureText(label) / 2f;
                canvas.drawText(label, x, content.bottom + textSize * 1.2f, paint);
            }
        }
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (axis.isEnabled()) {
                boolean left = axis == axisLeft;
                for (float value : range) {
                    String label = yLabel(axis, value);
                    float x = left ? content.left - paint.measureText(label) - textSize / 2f
                            : content.right + textSize / 2f;
                    canvas.drawText(label, x, yPosition(content, range, value), paint);
                }
            }
        }
        float bottom = getHeight() - textSize / 2f;
        if (description != null && !description.isEmpty()) {
            canvas.drawText(description, getWidth() - paint.measureText(description) - textSize,
                    bottom, paint);
        }
        if (legend.isEnabled()) {
            float x = textSize;
            for (LineDataSet set : data.getDataSets()) {
                String label = set.getLabel() == null ? "" : set.getLabel();
                paint.setColor(set.getColor());
                canvas.drawText(label, x, bottom, paint);
                x += paint.measureText(label) + textSize;
            }
        }
    }

    private void drawHighlight(Canvas canvas, RectF content, float[] range) {
        if (highlight == null || highlight.getDataSetIndex() >= data.getDataSets().size()) {
            return;
        }
        LineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
        Entry entry = set.getEntryForXIndex(highlight.getXIndex());
        if (entry == null) {
            return;
        }
        float x = xPosition(content, entry.getXIndex());
        float y = yPosition(content, range, entry.getVal());
        paint.setColor(set.getHighLightColor());
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        if (markerView != null) {
            markerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
            canvas.save();
            canvas.translate(x + markerView.getXOffset(x), y + markerView.getYOffset(y));
            markerView.draw(canvas);
            canvas.restore();
        }
    }

    private String yLabel(YAxis axis, float value) {
        return axis.getValueFormatter() == null ? String.format("%.1f", value)
                : axis.getValueFormatter().getFormattedValue(value, axis);
    }

    /** The lowest and highest value drawn, widened by the left axis's space settings. */
    private float[] yRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getYVals()) {
                min = Math.min(min, entry.getVal());
                max = Math.max(max, entry.getVal());
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        } else if (min == max) {
            min -= 1f;
            max += 1f;
        }
        float span = max - min;
        return new float[] {min - span * axisLeft.getSpaceBottom() / 100f,
                max + span * axisLeft.getSpaceTop() / 100f};
    }

    /** The area the lines are drawn in: the view less room for the axis labels. */
    private RectF contentRect() {
        float textSize = paint.getTextSize();
        float left = textSize;
        float right = textSize;
        if (data != null && !data.getDataSets().isEmpty()) {
            float[] range = yRange();
            if (axisLeft.isEnabled()) {
                left += paint.measureText(yLabel(axisLeft, range[1])) + textSize / 2f;
            }
            if (axisRight.isEnabled()) {
                right += paint.measureText(yLabel(axisRight, range[1])) + textSize / 2f;
            }
        }
        return new RectF(left, textSize, getWidth() - right, getHeight() - textSize * 3f);
    }

    private float xPosition(RectF content, int xIndex) {
        int count = data.getXVals().size();
        return count < 2 ? content.centerX()
                : content.left + content.width() * xIndex / (count - 1);
    }

    private float yPosition(RectF content, float[] range, float value) {
        return content.bottom - content.height() * (value - range[0]) / (range[1] - range[0]);
    }
}
