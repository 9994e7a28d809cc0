/*
 * Toggles an ExpandableTextView by running its height animator forward when collapsed and backward
 * when expanded.
 */
package app.ui.common.views;

import android.view.View;

import com.beltezo.app.presentation.custom.ExpandableTextView;

public final class ExpandToggleListener implements View.OnClickListener {
    public final ExpandableTextView textView;

    public ExpandToggleListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        // This listener only reads expanded; whatever code updates it decides whether the next
        // click reverses or starts.
        boolean expanded = textView.expanded;
        ExpandableTextView.TextMeasureHelper textMeasureHelper = textView.textMeasureHelper;
        if (expanded) {
            textMeasureHelper.heightAnimator.reverse();
        } else {
            textMeasureHelper.heightAnimator.start();
        }
    }
}
