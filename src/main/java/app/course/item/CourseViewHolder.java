/*
 * Holds one course row and keeps its ProfileCardBinding so the adapter can bind and unbind the
 * row's views.
 */
package app.course.item;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProfileCardBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CourseViewHolder extends RecyclerView.ViewHolder {
    public final ProfileCardBinding binding;

    public CourseViewHolder(ProfileCardBinding binding) {
        super(binding.getRoot());
        // The binding is dereferenced above, so a null binding throws before this check.
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }
}
