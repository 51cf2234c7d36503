// Stand-in for BadgeView (q.rorbin:badgeview): bound to a target view, it wraps the target in a
// container and draws a count badge over it (0 hides the badge, a negative number shows a dot).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

public class QBadgeView extends View {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG), text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int number, gravity = Gravity.END | Gravity.TOP;
    private boolean exact;
    private float offsetX, offsetY;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        background.setColor(0xFFE84E40);
        text.setColor(Color.WHITE);
        text.setTextSize(11 * density);
        text.setTextAlign(Paint.Align.CENTER);
        offsetX = offsetY = density;
    }

    public QBadgeView bindTarget(View target) {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            // Siblings that lay out against the target's id now find the container.
            if (parent instanceof RelativeLayout || parent instanceof ConstraintLayout) container.setId(target.getId());
            container.addView(target, MATCH, MATCH);
            container.addView(this, MATCH, MATCH);
            parent.addView(container, index, params);
        }
        return this;
    }

    public QBadgeView setBadgeNumber(int badgeNumber) { number = badgeNumber; invalidate(); return this; }

    public QBadgeView setExactMode(boolean isExact) { exact = isExact; invalidate(); return this; }

    public QBadgeView setBadgeGravity(int badgeGravity) { gravity = badgeGravity; invalidate(); return this; }

    public QBadgeView setBadgeBackgroundColor(int color) { background.setColor(color); invalidate(); return this; }

    public QBadgeView setGravityOffset(float x, float y, boolean isDpValue) {
        offsetX = isDpValue ? x * density : x;
        offsetY = isDpValue ? y * density : y;
        invalidate();
        return this;
    }

    /**
     * This stub ignores the animate flag and just sets the number to 0, so the badge vanishes at
     * once. The real QBadgeView plays a dismiss animation when animate is true.
     */
    public void hide(boolean animate) { setBadgeNumber(0); }

    /** The text shown: null when hidden, "" for a dot, "99+" above 99 unless exact. */
    String getBadgeText() {
        if (number == 0) return null;
        if (number < 0) return "";
        return number > 99 && !exact ? "99+" : String.valueOf(number);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String label = getBadgeText();
        if (label == null) return;
        Paint.FontMetrics fm = text.getFontMetrics();
        float h = label.isEmpty() ? 10 * density : fm.descent - fm.ascent + 4 * density;
        float w = Math.max(h, text.measureText(label) + 8 * density);
        int g = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        int hg = g & Gravity.HORIZONTAL_GRAVITY_MASK, vg = g & Gravity.VERTICAL_GRAVITY_MASK;
        float cx = hg == Gravity.LEFT ? offsetX + w / 2 : hg == Gravity.RIGHT ? getWidth() - offsetX - w / 2 : getWidth() / 2f;
        float cy = vg == Gravity.TOP ? offsetY + h / 2 : vg == Gravity.BOTTOM ? getHeight() - offsetY - h / 2 : getHeight() / 2f;
        canvas.drawRoundRect(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2, h / 2, h / 2, background);
        canvas.drawText(label, cx, cy - (fm.ascent + fm.descent) / 2, text);
    }
}
