/*
 * Holds one sort option row: the text view found in the inflated layout, colored once with the
 * given text color, and a method that shows or hides a trailing check mark tinted in that color.
 * Each holder carries the adapter's terms, so binding can render labels from the holder alone.
 * Equality and hashing cover the view, terms and color.
 */
package app.course.item;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltezo.learn.R;

import java.util.Map;
import java.util.Objects;

public final class SortOptionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Root row view; the adapter reads its resources when rendering labels.
     */
    public final View view;
    public final Map<String, String> terms;
    public final int textColor;
    public final TextView checkableText;

    public SortOptionViewHolder(View view, Map<String, String> terms, int textColor) {
        super(view);
        this.view = view;
        this.terms = terms;
        this.textColor = textColor;
        /*
         * set the text color for checkableText
         */
        checkableText = (TextView) view.findViewById(R.id.checkableText);
        // Set once here; rebinding the holder to another option keeps this color.
        checkableText.setTextColor(textColor);
    }

    public final void updateCheckIcon(boolean checked) {
        if (checked) {
            TextView text = checkableText;
            // Check-mark drawable placed after the text.
            Integer icon = R.drawable.ic_baseline_check_24;
            int tint = textColor;
            if (icon != null) {
                // Filling only the right-hand slot with the drawable at its intrinsic size and
                // clearing the other three leaves the check mark as the row's only icon.
                text.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(text.getContext(), icon.intValue()), null);
                // tint every compound drawable with the text color
                Drawable[] compoundDrawables = text.getCompoundDrawables();
                for (Drawable drawable : compoundDrawables) {
                    if (drawable != null) {
                        // SRC_IN keeps the drawable's shape but fills it with the tint, so the
                        // check matches the row's text color.
                        drawable.setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN));
                    }
                }
            }
        } else {
            // Clearing all four slots removes the check; rows are recycled, so without this a
            // reused row would keep a stale check.
            checkableText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SortOptionViewHolder)) {
            return false;
        }
        SortOptionViewHolder other = (SortOptionViewHolder) o;
        if (!Objects.equals(view, other.view)) {
            return false;
        }
        if (!Objects.equals(terms, other.terms)) {
            return false;
        }
        return textColor == other.textColor;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier scheme as FetchRequest; e.g. view hash 1, terms hash 2 and color 3
        // give 1026.
        int result = view.hashCode() * 31;
        result = (terms.hashCode() + result) * 31;
        return Integer.hashCode(textColor) + result;
    }

    @Override
    public String toString() {
        return "SortOptionViewHolder(view=" + view + ", terms=" + terms + ", textColor=" + textColor + ')';
    }
}
