/*
 * Handles a tap on an unselected sort row by checking it at once and reporting the row's adapter
 * position to onChecked.
 */
package app.course.item;

import android.view.View;

public final class SortOptionItemClickListener implements View.OnClickListener {
    public final SortOptionViewHolder holder;
    public final kotlin.jvm.functions.Function1 onChecked;

    public SortOptionItemClickListener(SortOptionViewHolder holder, kotlin.jvm.functions.Function1 onChecked) {
        this.holder = holder;
        this.onChecked = onChecked;
    }

    @Override
    public final void onClick(View view) {
        // Disabling clicks first keeps a second tap from reporting the same row again.
        holder.checkableText.setClickable(false);
        holder.updateCheckIcon(true);
        onChecked.invoke(holder.getAdapterPosition());
    }
}
