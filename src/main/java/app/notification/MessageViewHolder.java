/*
 * Wraps one inflated message row and looks up its three text views once, at construction. It
 * bundles them into the CardTextViews binding that MessageAdapter fills on each bind. The root
 * view is cast to CardView, so the row layout must have a CardView root.
 */
package app.notification;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.beltezo.learn.R;
import app.databinding.CardTextViews;

import kotlin.jvm.internal.Intrinsics;

/**
 * Simple view holder to represent a single message in a {@link RecyclerView}.
 */
public final class MessageViewHolder extends RecyclerView.ViewHolder {

    public final CardTextViews binding;

    public MessageViewHolder(View v) {
        super(v);
        Intrinsics.checkNotNullParameter(v, "v");
        // Each lookup first stores its id, so a failed lookup leaves id naming that view. For
        // example, if messageBody is found but messageDate is not, the error names messageDate.
        int id = R.id.messageBody;
        TextView messageBody = (TextView) v.findViewById(R.id.messageBody);
        if (messageBody != null) {
            id = R.id.messageDate;
            TextView messageDate = (TextView) v.findViewById(R.id.messageDate);
            if (messageDate != null) {
                id = R.id.messageTitle;
                TextView messageTitle = (TextView) v.findViewById(R.id.messageTitle);
                if (messageTitle != null) {
                    CardTextViews bind = new CardTextViews((CardView) v, messageBody, messageDate, messageTitle);
                    Intrinsics.checkNotNullExpressionValue(bind, "bind(v)");
                    this.binding = bind;
                    return;
                }
            }
        }
        // The id of the first view that is missing from the layout
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
