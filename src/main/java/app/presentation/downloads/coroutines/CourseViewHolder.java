/*
 * Holds one ProfileCardBinding per RecyclerView row; the binding's root becomes the item view, and
 * DownloadedCourseListAdapter binds and unbinds it.
 */
package app.presentation.downloads.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProfileCardBinding;

public final class CourseViewHolder extends RecyclerView.ViewHolder {
    public final ProfileCardBinding binding;

    public CourseViewHolder(ProfileCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
