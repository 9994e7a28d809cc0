/*
 * Holds three text views of a card for direct access; the constructor stores them as given and
 * does not keep the card root passed in.
 */
package app.databinding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardTextViews {

    public final TextView primaryText;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    public CardTextViews(CardView root, TextView primaryTextViewId, TextView secondaryTextViewId, TextView tertiaryTextViewId) {
        this.primaryText = primaryTextViewId;
        this.secondaryText = secondaryTextViewId;
        this.tertiaryText = tertiaryTextViewId;
    }

}
