/*
 * RecyclerView adapter for downloaded courses: it owns the mutable row list that CoursesObserver
 * refills, inflates one ProfileCardBinding per holder and binds each row's view model. Rows that
 * still need syncing are dimmed with no delete action; other rows show a grey delete icon whose
 * click travels through RemoveDownloadedClickListener and RemoveCourseLambda to onRemoveDownloaded
 * with the row's id.
 */
package app.presentation.downloads.coroutines;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beltezo.learn.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.databinding.ProfileCardBinding;
import app.course.item.CourseItemViewModel;

public final class DownloadedCourseListAdapter extends RecyclerView.Adapter<CourseViewHolder> {
    /**
     * Receives the course id of the row whose delete icon was tapped.
     */
    public final Function1<String, Unit> onRemoveDownloaded;
    public final List<CourseItemViewModel> courses;

    @SuppressWarnings("unchecked")
    public DownloadedCourseListAdapter(Function1<? super String, Unit> onRemoveDownloaded) {
        // The cast only narrows the parameter to String, which any function accepting a supertype
        // of String already takes.
        this.onRemoveDownloaded = (Function1<String, Unit>) onRemoveDownloaded;
        courses = new ArrayList<>();
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the item view itself.
        ProfileCardBinding binding = ProfileCardBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false);

        return new CourseViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        CourseItemViewModel viewModel = courses.get(position);

        RemoveCourseLambda removeDownloaded = new RemoveCourseLambda(this, viewModel);

        holder.binding.setViewModel(viewModel);

        if (viewModel.isSyncNeeded) {
            holder.binding.badgeImage.setEnabled(false);

            holder.binding.rootLayout.setAlpha(0.33f);
            // Image and listener are cleared because holders are reused: otherwise a dimmed row
            // could keep the delete icon or click handler of a row bound there before.
            holder.binding.secondaryImage.setImageDrawable(null);
            holder.binding.secondaryImage.setOnClickListener(null);
        } else {
            holder.binding.badgeImage.setEnabled(true);
            holder.binding.rootLayout.setAlpha(1f);
            ImageView secondaryImage = holder.binding.secondaryImage;
            secondaryImage.setImageResource(R.drawable.ic_baseline_delete_24);

            Context context = secondaryImage.getContext();
            secondaryImage.setImageTintList(ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.grey)));

            secondaryImage.setOnClickListener(
                new RemoveDownloadedClickListener(
                    removeDownloaded,
                    viewModel));
        }
    }

    @Override
    public void onViewRecycled(CourseViewHolder holder) {
        // Detaches the view model from the recycled row's views until the next bind sets a new
        // one.
        holder.binding.unbind();
    }
}
