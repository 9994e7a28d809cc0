/*
 * Renders each sort option as a checkable row and marks the row whose option is selected. A tap on
 * another row goes through SortOptionItemClickListener, which draws the check and calls an
 * OnCheckedReference; that reference rebinds the previously selected row, stores the new option in
 * selected and forwards it to onSelected. Selection is matched with ==, so a row shows checked
 * only when selected is the same instance held in options.
 */
package app.course.item;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltezo.app.domain.type.CourseSortingOption;
import com.beltezo.learn.R;

import java.util.List;
import java.util.Map;

/**
 * only one item in the options can be selected at any time
 *
 * onSelected is notified when an item was selected
 */
public final class SortOptionsAdapter extends RecyclerView.Adapter {
    public final List<CourseSortingOption> options;
    public final Map<String, String> terms;
    public final int textColor;
    /**
     * Reassigned by OnCheckedReference on each pick; onBindViewHolder reads it to decide which row
     * is checked.
     */
    public CourseSortingOption selected;
    public final kotlin.jvm.functions.Function1<CourseSortingOption, kotlin.Unit> onSelected;

    @SuppressWarnings("unchecked")
    public SortOptionsAdapter(List<? extends CourseSortingOption> options, Map<String, String> terms, int textColor,
            CourseSortingOption selected, kotlin.jvm.functions.Function1<? super CourseSortingOption, kotlin.Unit> onSelected) {
        super();
        this.options = (List<CourseSortingOption>) options;
        this.terms = terms;
        this.textColor = textColor;
        this.selected = selected;
        this.onSelected = (kotlin.jvm.functions.Function1<CourseSortingOption, kotlin.Unit>) onSelected;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SortOptionViewHolder holder = (SortOptionViewHolder) viewHolder;
        CourseSortingOption item = options.get(position);
        boolean checked = selected == options.get(position);
        // A new reference on each bind, each one aimed at this adapter, so every row updates the
        // same selection state.
        OnCheckedReference onChecked = new OnCheckedReference(this);
        TextView checkableText = holder.checkableText;
        Resources resources = holder.view.getResources();
        checkableText.setText(item.getDisplayText(resources, holder.terms));
        holder.updateCheckIcon(checked);
        // The selected row is made unclickable, so tapping it cannot report it again.
        if (checked) {
            // disable click
            holder.checkableText.setClickable(false);
        } else {
            // enable click
            holder.checkableText.setClickable(true);
            // Only unselected rows get a listener; a recycled holder later bound as checked keeps
            // its old listener but is made unclickable.
            holder.checkableText.setOnClickListener(new SortOptionItemClickListener(holder, onChecked));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        View view = LayoutInflater.from(ctx)
                .inflate(R.layout.item_checkable_text_bottomsheet, parent, false);
        // Each holder gets the adapter's terms and color, used for its label and check tint.
        return new SortOptionViewHolder(view, terms, textColor);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
