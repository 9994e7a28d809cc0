package app.presentation.downloads.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import lms.core.app.databinding.CardCourseItemBinding;

/**
 * Keeps the card binding so binding code reaches its views directly; the binding root is the item
 * view.
 */
public final class CourseViewHolder extends RecyclerView.ViewHolder {
    public final CardCourseItemBinding binding;

    public CourseViewHolder(CardCourseItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
