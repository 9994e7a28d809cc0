/*
 * Draws a ring in one color around a filled disc in another, inside a square whose side is size
 * plus strokeWidth; the constructor sets those bounds itself. One Paint is reused and switched
 * from stroke to fill style within each draw().
 */
package app.drawer.icon;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import timber.log.Timber;

public final class RingDrawable extends Drawable {
    public final Paint paint;

    public final int strokeColor;
    public final float strokeWidth;

    public final float size;

    public final int fillColor;

    public RingDrawable(float size, float strokeWidth, int fillColor, int strokeColor) {
        this.size = size;
        this.strokeWidth = strokeWidth;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke is centered on the oval's edge, so half its width lies outside the size-wide
        // oval on each side, and size + strokeWidth leaves room for both halves. The int cast
        // drops any fraction.
        int dimen = (int)(size+strokeWidth);
        this.setBounds(0, 0, dimen, dimen);

    }

    @Override
    public void draw(Canvas canvas) {
        float width = getBounds().left + (strokeWidth / 2f);
        float height = getBounds().top + (strokeWidth / 2f);
        // Example with size 40 and strokeWidth 4 at the origin: bounds 0..44, oval 2..42, and the
        // ring covers 0..44 outside to 4..40 inside. The fill oval below spans 4..40, meeting the
        // ring's inner edge.
        RectF oval = new RectF(width, height, width + size, height + size);

        // First draw the stroke (ring)
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawOval(oval, paint);

        // Now draw the fill color in the center
        RectF fillOval = new RectF(oval);
        fillOval.left += (strokeWidth / 2f);
        fillOval.top += (strokeWidth / 2f);
        fillOval.right -= (strokeWidth / 2f);
        fillOval.bottom -= (strokeWidth / 2f);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawOval(fillOval, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        Timber.e("setAlpha not supported");
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        Timber.e("setColorFilter not supported");
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
