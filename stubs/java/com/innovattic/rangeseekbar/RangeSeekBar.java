// Stand-in for RangeSeekBar (com.innovattic:range-seek-bar): a bar over 0..max with a min and a max
// thumb; dragging the nearer thumb moves it (never past the other) and reports to the listener.
package com.innovattic.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    public interface SeekBarChangeListener {
        void onStartedSeeking();

        void onStoppedSeeking();

        void onValueChanged(int minThumbValue, int maxThumbValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int max = 100, minThumb = 0, maxThumb = 100;
    private boolean draggingMin;
    private SeekBarChangeListener listener;

    public RangeSeekBar(Context context) { this(context, null); }

    /**
     * The attribute set goes only to View here. The library's own XML attributes, such as the
     * maximum, the track colours and the thumb drawables, are not read, so a bar declared in a
     * layout keeps max 100 and the colours drawn in onDraw.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * context.getResources().getDisplayMetrics().density;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(radius / 2);
    }

    public int getMax() { return max; }

    /** A max thumb that sat at the end stays at the end. */
    public void setMax(int value) {
        if (maxThumb == max || maxThumb > value) maxThumb = value;
        max = value;
        minThumb = Math.min(minThumb, value);
        invalidate();
    }

    public void setMinThumbValue(int value) { minThumb = Math.max(0, Math.min(value, max)); invalidate(); }

    public void setMaxThumbValue(int value) { maxThumb = Math.max(0, Math.min(value, max)); invalidate(); }

    public void setSeekBarChangeListener(SeekBarChangeListener l) { listener = l; }

    private float xOf(int value) { return radius + (getWidth() - 2 * radius) * value / Math.max(1f, max); }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize((int) (radius * 3), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(0xFFE84E40);
        canvas.drawLine(xOf(minThumb), y, xOf(maxThumb), y, paint);
        canvas.drawCircle(xOf(minThumb), y, radius, paint);
        canvas.drawCircle(xOf(maxThumb), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float span = Math.max(1f, getWidth() - 2 * radius);
        int value = Math.max(0, Math.min(max, Math.round((event.getX() - radius) / span * max)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(event.getX() - xOf(minThumb)), toMax = Math.abs(event.getX() - xOf(maxThumb));
                draggingMin = toMin < toMax || (toMin == toMax && value < minThumb);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartedSeeking();
                // fall through: the press itself moves the thumb
            case MotionEvent.ACTION_MOVE:
                int oldMin = minThumb, oldMax = maxThumb;
                if (draggingMin) minThumb = Math.min(value, maxThumb); else maxThumb = Math.max(value, minThumb);
                if ((oldMin != minThumb || oldMax != maxThumb) && listener != null) listener.onValueChanged(minThumb, maxThumb);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStoppedSeeking();
                return true;
        }
        return true;
    }
}
