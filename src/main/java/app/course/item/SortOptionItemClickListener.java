package app.course.item;

import android.view.View;

public final class SortOptionItemClickListener implements View.OnClickListener {
    public final SortOptionViewHolder holder;
    public final d.y.b.l_2 onChecked;

    public SortOptionItemClickListener(SortOptionViewHolder holder, d.y.b.l_2 onChecked) {
        this.holder = holder;
        this.onChecked = onChecked;
    }

    @Override
    public final void onClick(View view) {
        // Marks the row and blocks further taps before passing holder.e() to onChecked.
        holder.checkableText.setClickable(false);
        holder.updateCheckIcon(true);
        onChecked.e(holder.e());
    }
}
