/*
 * Shows Message values in a RecyclerView. Each row is inflated from item_message into a
 * MessageViewHolder. It is then filled with the subject, the send date as a medium date, and the
 * body rendered from HTML. Rows come from the public messages field, which starts as an empty
 * list. Assigning a new list does not by itself refresh the view.
 */
package app.notification;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltezo.app.domain.type.message.Message;
import com.beltezo.learn.R;
import app.databinding.CardTextViews;
import app.ui.binding.FormatUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    public List<? extends Message> messages = CollectionsKt.emptyList();

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing parent with attachToRoot false lets the row's XML layout params apply. The
        // RecyclerView, not the inflater, then adds the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inflate(R.layout.item_message, parent, false)");
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Message message = this.messages.get(position);
        Intrinsics.checkNotNullParameter(message, "message");
        CardTextViews binding = holder.binding;
        binding.tertiaryText.setText(message.getSubject());
        TextView secondaryText = binding.secondaryText;
        // Only the date part of the send date is shown, so the time of day is dropped before
        // formatting.
        LocalDate date = message.getSendDate().toLocalDate();
        Intrinsics.checkNotNullExpressionValue(date, "message.sendDate.toLocalDate()");
        Intrinsics.checkNotNullParameter(date, "<this>");
        String formattedDate = date.format((DateTimeFormatter) FormatUtils.mediumDateFormat.getValue());
        Intrinsics.checkNotNullExpressionValue(formattedDate, "this.format(MEDIUM_DATE)");
        secondaryText.setText(formattedDate);
        binding.primaryText.setText(Html.fromHtml(message.getMessage(), 63));
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }
}
