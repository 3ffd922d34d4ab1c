package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's BarChart (a renderer, not served here). It keeps what it is given
 * and draws plain bars: an optional background bitmap, bars with their shadows and value labels,
 * x labels below, y labels on the left and a legend. The visible x window follows the visible
 * range limits, the view port's horizontal scale and moveViewToX; a horizontal drag moves it, and
 * a tap selects the bar under it. Scaling gestures and animation are not rebuilt.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * This axis is kept only for its settings, and no code here draws it. The library draws a
     * right axis whenever it stays enabled, as it is by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private BarData data;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlight;
    private String description = "";
    private Bitmap backgroundBitmap;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean drawGridBackground;
    private boolean scaleEnabled = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean pinchZoom;
    private int maxVisibleValueCount = 100;
    private float visibleXRangeMinimum;
    private float visibleXRangeMaximum;
    private float viewLeft = Float.NaN;

    private float downX;
    private float downViewLeft;
    private boolean dragging;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    /**
     * This flag is stored but never read, like the pinch-zoom flag below. With no zoom gesture
     * here, true and false behave alike, unlike the library, where they govern pinch zooming.
     */
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /** The bitmap drawn behind the bars while the grid background is on. */
    public void setmBackgroundRes(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
        invalidate();
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    public void setVisibleXRangeMaximum(float range) {
        this.visibleXRangeMaximum = range;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float range) {
        this.visibleXRangeMinimum = range;
        invalidate();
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

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        this.highlight = null;
        notifyDataSetChanged();
    }

    public void clear() {
        this.data = null;
        this.highlight = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /** Puts x at the left edge of the visible window, as far as the axis allows. */
    public void moveViewToX(float x) {
        this.viewLeft = x;
        invalidate();
    }

    /** The stand-in draws at once; the duration is not used. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    // ---- x window ----

    private float xMin() {
        if (xAxis.getAxisMinimum() != null) {
            return xAxis.getAxisMinimum();
        }
        float min = Float.MAX_VALUE;
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getX());
            }
        }
        // The window is padded by a fixed 0.5 on each side whatever the bar width, so entries at x
        // 0 to 9 give -0.5 to 9.5. The library pads by half the bar width, and only when bars are
        // set to fit.
        return min == Float.MAX_VALUE ? 0f : min - 0.5f;
    }

    private float xMax() {
        if (xAxis.getAxisMaximum() != null) {
            return xAxis.getAxisMaximum();
        }
        float max = -Float.MAX_VALUE;
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getX());
            }
        }
        return max == -Float.MAX_VALUE ? 1f : max + 0.5f;
    }

    private float visibleRange() {
        float total = Math.max(xMax() - xMin(), 1e-3f);
        float scale = viewPortHandler.getScaleX();
        float range = total / (scale > 0 ? scale : 1f);
        if (visibleXRangeMaximum > 0) {
            range = Math.min(range, visibleXRangeMaximum);
        }
        if (visibleXRangeMinimum > 0) {
            range = Math.max(range, visibleXRangeMinimum);
        }
        return Math.min(range, total);
    }

    private float clampedViewLeft() {
        float range = visibleRange();
        float left = Float.isNaN(viewLeft) ? xMin() : viewLeft;
        return Math.max(xMin(), Math.min(left, xMax() - range));
    }

    private RectF contentRect() {
        float labelRoom = sp(Math.max(xAxis.getTextSize(), legend.getTextSize())) * 2.5f;
        // Fixed margins stand in for the library's offsets, which it measures from label and
        // legend sizes, so y labels wider than about 40 dp run past the left edge.
        return new RectF(getPaddingLeft() + dp(40), getPaddingTop() + dp(16),
                getWidth() - getPaddingRight() - dp(8),
                getHeight() - getPaddingBottom() - labelRoom - (legend.isEnabled() ? dp(12) : 0));
    }

    private float yTop() {
        float max = data == null ? 0f : data.getYMax();
        if (axisLeft.getAxisMaximum() != null) {
            return axisLeft.getAxisMaximum();
        }
        max = max * (1f + axisLeft.getSpaceTop() / 100f);
        return max <= 0f ? 1f : max;
    }

    private float yBottom() {
        return axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : 0f;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = contentRect();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            if (backgroundBitmap != null) {
                canvas.drawBitmap(backgroundBitmap, null, content, paint);
            } else {
                paint.setColor(Color.rgb(240, 240, 240));
                canvas.drawRect(content, paint);
            }
        }
        float left = clampedViewLeft();
        float range = visibleRange();
        float yBottom = yBottom();
        float yTop = yTop();
        float yScale = content.height() / Math.max(yTop - yBottom, 1e-6f);
        float xScale = content.width() / range;

        drawYLabels(canvas, content, yBottom, yTop);
        drawXLabels(canvas, content, left, range, xScale);

        // With no data the chart still draws the empty axes and no message, where the library
        // shows its no-data text instead.
        if (data != null) {
            canvas.save();
            canvas.clipRect(content.left, 0, content.right, getHeight());
            for (int s = 0; s < data.getDataSetCount(); s++) {
                IBarDataSet set = data.getDataSetByIndex(s);
                // The entry count is checked per data set, and equality still draws values. The
                // library compares the count of all sets with the limit times the view port's x
                // scale, and needs it strictly below.
                boolean drawValues = set.getEntryCount() <= maxVisibleValueCount;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry entry = set.getEntryForIndex(i);
                    float half = data.getBarWidth() / 2f;
                    if (entry.getX() + half < left || entry.getX() - half > left + range) {
                        continue;
                    }
                    float cx = content.left + (entry.getX() - left) * xScale;
                    float bx0 = cx - half * xScale;
                    float bx1 = cx + half * xScale;
                    if (drawBarShadow) {
                        paint.setColor(Color.argb(40, 0, 0, 0));
                        canvas.drawRect(bx0, content.top, bx1, content.bottom, paint);
                    }
                    float top = content.bottom - (Math.max(entry.getY(), yBottom) - yBottom) * yScale;
                    paint.setColor(set.getColor(i));
                    canvas.drawRect(bx0, top, bx1, content.bottom, paint);
                    if (highlight != null && highlight.getDataSetIndex() == s && highlight.getX() == entry.getX()) {
                        paint.setColor(Color.argb(set.getHighLightAlpha(), 0, 0, 0));
                        canvas.drawRect(bx0, top, bx1, content.bottom, paint);
                    }
                    if (drawValues) {
                        String text = data.getValueFormatter() != null
                                ? data.getValueFormatter().getFormattedValue(entry.getY(), entry, s, viewPortHandler)
                                : String.valueOf(entry.getY());
                        paint.setColor(data.getValueTextColor());
                        paint.setTextSize(sp(data.getValueTextSize()));
                        paint.setTextAlign(Paint.Align.CENTER);
                        float ty = drawValueAboveBar ? top - dp(4) : top + sp(data.getValueTextSize()) + dp(2);
                        canvas.drawText(text, cx, ty, paint);
                    }
                }
            }
            canvas.restore();
            drawLegend(canvas, content);
        }
        if (description.length() > 0) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(sp(8));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, content.right, getHeight() - getPaddingBottom() - dp(2), paint);
        }
    }

    private void drawYLabels(Canvas canvas, RectF content, float yBottom, float yTop) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        int count = Math.max(axisLeft.getLabelCount(), 2);
        paint.setTextSize(sp(axisLeft.getTextSize()));
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < count; i++) {
            // Labels are spread evenly from floor to top rather than on the library's rounded
            // steps. For example, 6 labels over 0 to 110 give the values 0, 22, 44, 66, 88 and
            // 110.
            float value = yBottom + (yTop - yBottom) * i / (count - 1);
            float y = content.bottom - content.height() * i / (count - 1);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setColor(Color.DKGRAY);
            String text = axisLeft.getValueFormatter() != null
                    ? axisLeft.getValueFormatter().getFormattedValue(value, axisLeft) : String.valueOf(value);
            canvas.drawText(text, content.left - dp(4), y + sp(axisLeft.getTextSize()) / 3f, paint);
        }
    }

    private void drawXLabels(Canvas canvas, RectF content, float left, float range, float xScale) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        paint.setTextSize(sp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (float x = (float) Math.ceil(left / step) * step; x <= left + range + 1e-3f; x += step) {
            float px = content.left + (x - left) * xScale;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            paint.setColor(Color.DKGRAY);
            String text = xAxis.getValueFormatter() != null
                    ? xAxis.getValueFormatter().getFormattedValue(x, xAxis) : String.valueOf(x);
            canvas.drawText(text, px, content.bottom + sp(xAxis.getTextSize()) * 1.5f, paint);
        }
    }

    private void drawLegend(Canvas canvas, RectF content) {
        if (!legend.isEnabled()) {
            return;
        }
        float x = content.left;
        float y = getHeight() - getPaddingBottom() - dp(4);
        float form = dp(legend.getFormSize());
        paint.setTextSize(sp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            paint.setColor(set.getColor(0));
            canvas.drawRect(x, y - form, x + form, y, paint);
            x += form + dp(4);
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(Color.DKGRAY);
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + dp(legend.getXEntrySpace());
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        RectF content = contentRect();
        float xScale = content.width() / visibleRange();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downViewLeft = clampedViewLeft();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging && dragEnabled && xScale > 0) {
                    viewLeft = downViewLeft - (event.getX() - downX) / xScale;
                    viewLeft = clampedViewLeft();
                    invalidate();
                }
                return true;
            // The window stops where the finger lifts, with no fling deceleration afterwards,
            // unlike the library, which keeps a drag gliding by default.
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    selectAt(event.getX(), content, xScale);
                }
                return true;
            default:
                return true;
        }
    }

    private void selectAt(float px, RectF content, float xScale) {
        float x = clampedViewLeft() + (px - content.left) / xScale;
        float half = data.getBarWidth() / 2f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                // A tap on the bar already selected selects it again and calls onValueSelected
                // once more, whereas the library's tap on the same bar clears the highlight.
                if (Math.abs(entry.getX() - x) <= half) {
                    highlight = new Highlight(entry.getX(), entry.getY(), s);
                    invalidate();
                    if (selectionListener != null) {
                        selectionListener.onValueSelected(entry, highlight);
                    }
                    return;
                }
            }
        }
        highlight = null;
        invalidate();
        if (selectionListener != null) {
            selectionListener.onNothingSelected();
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
