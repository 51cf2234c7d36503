// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart): a View drawing its
// LineData (line, fill, circles, values) over the axes' grid and labels, with description and
// legend; animateX reveals the lines from the left. No touch gestures.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private LineData data;
    private final String noDataText = "No chart data available.";
    private float phaseX = 1f;

    public LineChart(Context context) { this(context, null); }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public LineData getData() { return data; }

    public void setData(LineData data) { this.data = data; invalidate(); }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisRight() { return axisRight; }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> { phaseX = (float) a.getAnimatedValue(); invalidate(); });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas c) {
        if (data == null || data.getEntryCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            c.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets())
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX()); xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY()); yMax = Math.max(yMax, e.getY());
            }
        // The range is exactly the data's minimum to maximum, so y values all equal to 2 give 2..3
        // here; MPAndroidChart's y axis widens a flat range on both sides and by default adds 10%
        // space above and below.
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;

        XAxis.XAxisPosition pos = xAxis.getPosition();
        boolean xTop = pos != XAxis.XAxisPosition.BOTTOM && pos != XAxis.XAxisPosition.BOTTOM_INSIDE;
        boolean xBottom = pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE;
        float xText = labelsShown(xAxis) ? xAxis.getTextSize() * dp + 4 * dp : 0;
        float footer = legend.isEnabled() || description.isEnabled() ? 14 * dp : 0;
        // Side margins are fixed at 32dp whenever a y axis shows labels, whatever their width;
        // MPAndroidChart measures the longest label to size its offsets.
        float[] o = {
                8 * dp + (labelsShown(axisLeft) ? 32 * dp : 0), 8 * dp + (xTop ? xText : 0),
                8 * dp + (labelsShown(axisRight) ? 32 * dp : 0), 8 * dp + (xBottom ? xText : 0) + footer};
        RectF a = new RectF(o[0], o[1], getWidth() - o[2], getHeight() - o[3]);

        if (xTop) drawAxis(c, xAxis, a, xMin, xMax, true, true);
        if (xBottom) drawAxis(c, xAxis, a, xMin, xMax, true, false);
        drawAxis(c, axisLeft, a, yMin, yMax, false, true);
        drawAxis(c, axisRight, a, yMin, yMax, false, false);

        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getValues();
            int n = Math.min(entries.size(), (int) Math.ceil(entries.size() * phaseX));
            if (n == 0) continue;
            float[] p = new float[2 * n];
            Path line = new Path();
            for (int i = 0; i < n; i++) {
                float x = p[2 * i] = a.left + (entries.get(i).getX() - xMin) / (xMax - xMin) * a.width();
                float y = p[2 * i + 1] = a.bottom - (entries.get(i).getY() - yMin) / (yMax - yMin) * a.height();
                if (i == 0) { line.moveTo(x, y); continue; }
                float px = p[2 * i - 2], py = p[2 * i - 1], mx = (px + x) / 2;
                // Every mode other than LINEAR and STEPPED draws a curve with both control points
                // at the horizontal midpoint; MPAndroidChart does that for HORIZONTAL_BEZIER but
                // builds CUBIC_BEZIER from neighbouring points and the set's cubic intensity.
                if (set.getMode() == LineDataSet.Mode.LINEAR) line.lineTo(x, y);
                else if (set.getMode() == LineDataSet.Mode.STEPPED) { line.lineTo(x, py); line.lineTo(x, y); }
                else line.cubicTo(mx, py, mx, y, x, y);
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(p[2 * n - 2], a.bottom);
                fill.lineTo(p[0], a.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                c.drawPath(fill, paint);
            }
            stroke(set.getColor(), set.getLineWidth());
            c.drawPath(line, paint);
            for (int i = 0; i < n; i++) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                // Circles are solid in the line colour here; MPAndroidChart by default uses the
                // set's circle colours and draws a hole in each.
                if (set.isDrawCirclesEnabled()) c.drawCircle(p[2 * i], p[2 * i + 1], set.getCircleRadius() * dp, paint);
                // Values take the x axis's text colour and size and are rounded to one decimal;
                // MPAndroidChart takes them from the data set's value text colour, size and
                // formatter.
                if (set.isDrawValuesEnabled())
                    text(c, xAxis, String.valueOf(Math.round(entries.get(i).getY() * 10) / 10f), p[2 * i], p[2 * i + 1] - 6 * dp, Paint.Align.CENTER);
            }
        }

        float baseline = getHeight() - 4 * dp;
        if (description.isEnabled() && description.getText() != null)
            text(c, description, description.getText(), getWidth() - 8 * dp, baseline, Paint.Align.RIGHT);
        if (legend.isEnabled()) {
            float x = 8 * dp, size = legend.getTextSize() * dp;
            for (LineDataSet set : data.getDataSets()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                c.drawRect(x, baseline - size, x + size, baseline, paint);
                String label = set.getLabel() == null ? "" : set.getLabel();
                text(c, legend, label, x + size + 4 * dp, baseline, Paint.Align.LEFT);
                x += size + paint.measureText(label) + 16 * dp;
            }
        }
    }

    private static boolean labelsShown(AxisBase axis) { return axis.isEnabled() && axis.isDrawLabelsEnabled(); }

    /** Grid lines, labels and the axis line; `before` = top (x axis) or left (y axis) side. */
    private void drawAxis(Canvas c, AxisBase axis, RectF a, float min, float max, boolean horizontal, boolean before) {
        if (!axis.isEnabled()) return;
        int n = axis.getLabelCount();
        float size = axis.getTextSize() * dp;
        for (int i = 0; i < n; i++) {
            float f = i / (n - 1f), at = horizontal ? a.left + a.width() * f : a.bottom - a.height() * f;
            if (axis.isDrawGridLinesEnabled()) {
                stroke(axis.getGridColor(), 0.5f);
                if (horizontal) c.drawLine(at, a.top, at, a.bottom, paint); else c.drawLine(a.left, at, a.right, at, paint);
            }
            if (!axis.isDrawLabelsEnabled()) continue;
            // Labels fall at labelCount even steps from min to max, so 0..10 with 6 labels gives
            // 0, 2, 4, 6, 8, 10; MPAndroidChart picks rounded intervals, so its labels need not
            // match these.
            String label = axis.getFormattedLabel(min + (max - min) * f);
            if (horizontal) text(c, axis, label, at, before ? a.top - 4 * dp : a.bottom + size + 2 * dp, Paint.Align.CENTER);
            else text(c, axis, label, before ? a.left - 4 * dp : a.right + 4 * dp, at + size / 3,
                    before ? Paint.Align.RIGHT : Paint.Align.LEFT);
        }
        if (axis.isDrawAxisLineEnabled()) {
            stroke(axis.getAxisLineColor(), 1f);
            float edge = horizontal ? (before ? a.top : a.bottom) : (before ? a.left : a.right);
            if (horizontal) c.drawLine(a.left, edge, a.right, edge, paint); else c.drawLine(edge, a.top, edge, a.bottom, paint);
        }
    }

    private void stroke(int color, float widthDp) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(widthDp * dp);
    }

    private void text(Canvas c, ComponentBase style, String s, float x, float y, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(style.getTextColor());
        paint.setTextSize(style.getTextSize() * dp);
        paint.setTextAlign(align);
        c.drawText(s, x, y, paint);
    }
}
