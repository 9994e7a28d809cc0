/*
 * Holds a lesson row's inflated binding so the adapter can reach its button, logo and view model.
 */
package app.course.chapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LoadingButtonBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LessonItemViewHolder extends RecyclerView.ViewHolder {
    public final LoadingButtonBinding binding;

    public LessonItemViewHolder(LoadingButtonBinding binding) {
        // The binding's root becomes the item view; a null binding fails at getRoot before the
        // check below runs.
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }
}
