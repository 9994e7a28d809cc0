/*
 * Draws a filled circle with a count near the top-right corner of its bounds, and draws nothing
 * for a count of zero. The constructor fixes both paints, with an 8dp centered text size scaled by
 * display density. draw() works out the circle's position and radius from the bounds each time it
 * runs.
 */
package app.drawer.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

public final class CountBadgeDrawable extends Drawable {

    public final int count;
    public final Paint textPaint;
    public final Paint backgroundPaint;
    public final Rect textBounds;

    public CountBadgeDrawable(Context context, int count, int backgroundColor, int textColor) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.count = count;
        Paint paint = new Paint();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        this.backgroundPaint = paint;
        Paint textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, context.getResources().getDisplayMetrics()));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint = textPaint;
        this.textBounds = new android.graphics.Rect();
    }

    /**
     * Alpha and color filter requests are ignored, so both paints keep the colors given to the
     * constructor.
     */
    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }

    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (this.count == 0) {
            return;
        }

        Rect bounds = getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "bounds");
        int height = bounds.bottom - bounds.top;
        int width = bounds.right - bounds.left;

        // With bounds 100 by 100: canvasPaddingX = 15, cx = 100 - 15 - 8 = 77 and cy = 15 - 5 + 8
        // = 18, so a short count gets a circle of radius 22 around (77, 18). cx and cy are offsets
        // from the canvas origin, not from the bounds' left and top.
        float canvasPaddingX = (float)height * 0.15F;
        float cx = width - canvasPaddingX - 8.0F;
        float cy = canvasPaddingX - 5F + 8.0F;
        String text = String.valueOf(this.count);

        // Calculate text bounds to correctly position it
        this.textPaint.getTextBounds(text, 0, text.length(), this.textBounds);

        // Horizontal centering comes from Paint.Align.CENTER. Adding half the measured glyph
        // height to cy places the baseline so the digits sit roughly centered on the circle.
        float textHeight = this.textBounds.bottom - this.textBounds.top;

        float baselineY = (float)cy + textHeight / 2.0F;
        int MAX_DIGITS = 2;
        // Text longer than two characters, meaning any count of 100 or more or of -10 or less, is
        // replaced by "99+" and gets a circle one pixel larger.
        if (text.length() <= MAX_DIGITS) {
            canvas.drawCircle(cx, cy, canvasPaddingX + 7, this.backgroundPaint);
            canvas.drawText(text, cx, baselineY, this.textPaint);
        } else {
            canvas.drawCircle(cx, cy, canvasPaddingX + 8, this.backgroundPaint);
            canvas.drawText("99+", cx, baselineY, this.textPaint);
        }

    }

    /**
     * Returns 0, the value PixelFormat defines as UNKNOWN.
     */
    public int getOpacity() {
        return 0;
    }
}
