/*
 * Draws two initials, the first characters of a first and a last name, inside a square of the
 * given size offset by padding from the bounds' top-left corner. The text size is half the
 * square's side. The horizontal start comes from the measured glyph widths so the pair is
 * centered, and the baseline comes from font metrics so the glyphs sit around the square's middle.
 */
package app.drawer.icon;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class InitialsDrawable extends Drawable {

    public final Paint paint;
    public final char[] initials;

    public final int size;
    public final int padding;

    // Empty strings yield '\0'
    public final char firstChar(String str) {
        return str.length() == 0 ? '\0' : StringsKt.first(str);
    }
    public InitialsDrawable(int size, int padding, String first, String last, int textColor) {
        super();
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(last, "last");
        this.size = size;
        this.padding = padding;
        this.initials = new char[]{firstChar(first), firstChar(last)};
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize((float)size * 0.5F);
        this.paint = paint;
    }

    /**
     * Alpha and color filters are not applied; the call is only logged.
     */
    public void setAlpha(int alpha) {
        Timber.e("setAlpha not supported");
    }

    public void setColorFilter(ColorFilter colorFilter) {
        Timber.e("setColorFilter not supported");
    }

    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        char[] chars = this.initials;
        float[] measuredWidth = new float[chars.length];
        this.paint.getTextWidths(this.initials, 0, this.initials.length, measuredWidth);
        float textWidth = ArraysKt.sum(measuredWidth);

        // With default left alignment this x is where the text starts, not its center. For
        // example, size 40, padding 4, left 0 and a measured width of 24 give 4 + (40 - 24 >> 1) =
        // 12, because the shift applies after the subtraction.
        float centerX = (float)((this.getBounds().left + this.padding) + (this.size - (int)textWidth >> 1));
        float centerY = (float)(this.getBounds().top + this.padding) + (float)(this.size >> 1);
        // ascent is negative, so with ascent -18 and descent 4 this is -14. The baseline then
        // lands 7 pixels below centerY, which puts the glyphs' vertical middle on centerY.
        float textHeight = this.paint.descent() + this.paint.ascent();
        canvas.drawText(
                this.initials,
                0,
                this.initials.length,
                centerX,
                centerY - textHeight / 2.0F,
                this.paint
        );
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
