/*
 * Static view helpers, each taking the view as its first argument, set colors, backgrounds, tints,
 * images, visibility and HTML text. toSpanned is the core of the text helpers: it parses trimmed
 * HTML and swaps every URLSpan for a UrlSpanWithoutUnderline over the same range. setHtmlText and
 * setText both route through it. The later methods forward to earlier ones under other names, so a
 * change to a base helper reaches both names.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beltezo.app.presentation.custom.UrlSpanWithoutUnderline;
import com.beltezo.learn.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import top.defaults.drawabletoolbox.DrawableBuilder;

public final class ViewExtensionsKt {
    /**
     * Leading and trailing whitespace is trimmed before parsing. SpannableString.valueOf then
     * gives a Spannable whose spans can be replaced in place.
     */
    public static final Spanned toSpanned(String str) {
        Intrinsics.checkNotNullParameter(str, "html");
        Spanned spanned = Html.fromHtml(StringsKt.trim((CharSequence) str).toString(), 63);
        Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(html.trim(), HtmlCompat.FROM_HTML_MODE_COMPACT)");
        Spannable valueOf = SpannableString.valueOf(spanned);
        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(this)");

        // The span array is fetched before the loop, so replacing spans during iteration does not
        // disturb it. For example, a link over characters 4 to 9 is removed, and a span with the
        // same URL is set over 4 to 9.
        Object[] spans = valueOf.getSpans(0, valueOf.length(), URLSpan.class);
        Intrinsics.checkNotNullExpressionValue(spans, "getSpans(0, length, URLSpan::class.java)");
        for (Object obj : spans) {
            URLSpan uRLSpan = (URLSpan) obj;
            // Start and end must be read before removeSpan, because a removed span no longer
            // reports a position.
            int spanStart = valueOf.getSpanStart(uRLSpan);
            int spanEnd = valueOf.getSpanEnd(uRLSpan);
            valueOf.removeSpan(uRLSpan);
            String url = uRLSpan.getURL();
            Intrinsics.checkNotNullExpressionValue(url, "it.url");
            valueOf.setSpan(new UrlSpanWithoutUnderline(url), spanStart, spanEnd, 33);
        }
        return valueOf;
    }

    /**
     * i is a color value used for the pressed, focused and default states, while the disabled
     * state always uses the lightGrey30 resource color. Both shapes are rounded rectangles with
     * the same density-scaled radius.
     */
    public static final void applyButtonBackground(Button button, int i) {
        Intrinsics.checkNotNullParameter(button, "<this>");
        Intrinsics.checkNotNullParameter(button, "<this>");
        Context context = button.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Lazy dateFormat = FormatUtils.mediumDateFormat;
        Intrinsics.checkNotNullParameter(context, "context");
        // Corner radius scaled by screen density
        int cornerRadius = (int) (context.getResources().getConfiguration().densityDpi / 160.0F * 90.0F);
        // For densityDpi 480, the radius is 480 / 160 * 90 = 270 px, and the int cast truncates
        // any fraction.
        DrawableBuilder disabledBuilder = new DrawableBuilder();
        disabledBuilder.rectangle();
        int disabledColor = button.getContext().getColor(R.color.lightGrey30);
        disabledBuilder.solidColor(disabledColor);
        disabledBuilder.cornerRadius(cornerRadius);
        Drawable disabledDrawable = disabledBuilder.build();
        DrawableBuilder enabledBuilder = new DrawableBuilder();
        enabledBuilder.rectangle();
        enabledBuilder.solidColor(i);
        enabledBuilder.cornerRadius(cornerRadius);
        Drawable enabledDrawable = enabledBuilder.build();
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose state set matches. The negated entry, which
        // matches when that state is absent, therefore goes first, and the empty set, which
        // matches everything, goes last.
        stateListDrawable.addState(new int[]{-16842910}, disabledDrawable);
        stateListDrawable.addState(new int[]{16842919}, enabledDrawable);
        stateListDrawable.addState(new int[]{16842908}, enabledDrawable);
        stateListDrawable.addState(new int[0], enabledDrawable);
        button.setBackground(stateListDrawable);
    }

    /**
     * i is a color resource id resolved through ContextCompat, and the existing background becomes
     * the ripple's content. Views with no background are left unchanged, and each call wraps
     * whatever background is current, so repeated calls nest ripples.
     */
    public static final void applyRippleColor(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Drawable background = view.getBackground();
        if (background != null) {
            Context context = view.getContext();
            view.setBackground(new RippleDrawable(ColorStateList.valueOf(ContextCompat.getColor(context, i)), background, null));
        }
    }

    public static final void setIndicatorColor(CircularProgressIndicator circularProgressIndicator, int i) {
        Intrinsics.checkNotNullParameter(circularProgressIndicator, "<this>");
        circularProgressIndicator.setIndicatorColor(i);
    }

    public static final void setImageResourceId(ImageView imageView, int i) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        imageView.setImageResource(i);
    }

    public static final void setButtonBackgroundColor(Button button, int i) {
        Intrinsics.checkNotNullParameter(button, "<this>");
        button.setBackgroundColor(i);
    }

    /**
     * Only the progress drawable is tinted. API 29 and up uses BlendModeColorFilter, and
     * older versions use the PorterDuff overload.
     */
    public static final void tintRatingBar(RatingBar ratingBar, int i) {
        Intrinsics.checkNotNullParameter(ratingBar, "<this>");
        if (Build.VERSION.SDK_INT >= 29) {
            ratingBar.getProgressDrawable().setColorFilter(new BlendModeColorFilter(i, BlendMode.SRC_IN));
        } else {
            ratingBar.getProgressDrawable().setColorFilter(i, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * The relative slots are start, top, end and bottom. Empty slots are null and are skipped.
     */
    public static final void tintCompoundDrawables(TextView textView, int i) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Drawable[] compoundDrawablesRelative = textView.getCompoundDrawablesRelative();
        Intrinsics.checkNotNullExpressionValue(compoundDrawablesRelative, "compoundDrawablesRelative");
        for (Drawable drawable : compoundDrawablesRelative) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(i, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * A null string shows as empty text. LinkMovementMethod lets the link spans produced by
     * toSpanned respond to taps.
     */
    public static final void setHtmlText(TextView textView, String str) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        textView.setText(toSpanned(str != null ? str : ""));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static final void setVisible(View view, boolean z) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    // Second names for the helpers above, under which the data binding classes call them.
    public static final void setRippleColor(View view, int i) {
        applyRippleColor(view, i);
    }

    public static final void setImageResource(ImageView imageView, int i) {
        setImageResourceId(imageView, i);
    }

    public static final void setRatingTint(RatingBar ratingBar, int i) {
        tintRatingBar(ratingBar, i);
    }

    /**
     * i is a color value here, unlike setRippleColor, which takes a resource id.
     */
    public static final void setTextColor(TextView textView, int i) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        textView.setTextColor(i);
    }

    public static final void setButtonColor(Button button, int i) {
        setButtonBackgroundColor(button, i);
    }

    /**
     * Has the same effect as setRatingTint, since both reach tintRatingBar.
     */
    public static final void setRatingColor(RatingBar ratingBar, int i) {
        tintRatingBar(ratingBar, i);
    }

    // The badge's text carries HTML markup (a bold count), so it is shown as HTML.
    public static final void setText(TextView textView, CharSequence text) {
        // A null value shows as empty text. Converting to a String drops any spans the text
        // already carries before it is reparsed as HTML and trimmed. Unlike setHtmlText, this
        // method sets no movement method.
        textView.setText(toSpanned(text != null ? text.toString() : ""));
    }
}
