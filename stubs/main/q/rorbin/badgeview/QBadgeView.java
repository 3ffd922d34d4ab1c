/*
 * Draws the badge as a drawable in the target view's overlay, unlike the badge library's
 * QBadgeView, which is itself a view and on bindTarget wraps the target in a container in its
 * parent.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

/**
 * Stand-in for the badge library's badge view (not served here).
 * bindTarget(target) binds it to a view: a round badge with the number in white, drawn over the target's
 * top right corner through the target's overlay. Numbers above 99 show "99+"; 0 hides it.
 */
public class QBadgeView implements Badge {
    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private int color = Color.RED;
    private float textSize;
    private int number;

    private final Drawable badge = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            if (target == null || number == 0) {
                return;
            }
            // A negative number is drawn here as text, while the library shows a plain dot for it.
            String text = number > 99 ? "99+" : String.valueOf(number);
            paint.setTextSize(textSize);
            float radius = Math.max(textSize * 0.8f, paint.measureText(text) / 2f + DisplayUtil.dp2px(context, 3));
            float cx = target.getWidth() - radius;
            float cy = radius;
            paint.setColor(color);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    public QBadgeView(Context context) {
        this.context = context;
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, context.getResources().getDisplayMetrics());
    }

    /** Binds the badge to target and returns it. */
    public Badge bindTarget(View target) {
        if (this.target != null) {
            this.target.getOverlay().remove(badge);
        }
        this.target = target;
        target.getOverlay().add(badge);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        this.color = color;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        this.textSize = isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context.getResources().getDisplayMetrics()) : size;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        refresh();
        return this;
    }

    private void refresh() {
        if (target != null) {
            badge.setBounds(new Rect(0, 0, Math.max(target.getWidth(), 1), Math.max(target.getHeight(), 1)));
            target.invalidate();
        }
    }
}
