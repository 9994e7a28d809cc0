/*
 * Binds course view models to rows inflated from ProfileCardBinding and routes taps to the course
 * navigator. Subclasses supply the data through getItem and getItemCount. onBindViewHolder
 * delegates to bindCourse, which gives the holder's binding the lifecycle owner, the view model
 * and a click listener. onViewRecycled unbinds the binding again.
 */
package app.course.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.course.detail.CourseNavigator;
import app.databinding.ProfileCardBinding;

import java.util.Objects;

public abstract class CourseListAdapterBase extends RecyclerView.Adapter<CourseViewHolder> {

    public final LifecycleOwner lifecycleOwner;

    public final CourseNavigator courseNavigator;

    public  CourseListAdapterBase(LifecycleOwner lifecycleOwner, CourseNavigator courseNavigator) {
        this.lifecycleOwner = lifecycleOwner;
        this.courseNavigator = courseNavigator;
    }

    public abstract CourseItemViewModel getItem(int position);

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView adds the row view to the parent itself, so the view is inflated with the
        // parent only for layout parameters and is not attached here.
        ProfileCardBinding binding = ProfileCardBinding.inflate(
                                        LayoutInflater.from(parent.getContext()), parent, false);
        return new CourseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        bindCourse(holder, position);
    }

    void bindCourse(@NonNull CourseViewHolder holder, int position) {
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        CourseItemViewModel model = getItem(position);

        // The listener keeps this adapter and the model, so a tap uses the navigator and the model
        // bound at this position.
        CourseClickListener clickListener = new CourseClickListener(this, model);
        Objects.requireNonNull(lifecycleOwner, "lifecycleOwner");
        Objects.requireNonNull(model, "viewModel");
        Objects.requireNonNull(clickListener, "onSelectAction");
        // With a lifecycle owner set, LiveData fields of the model update the row while that owner
        // is active.
        holder.binding.setLifecycleOwner(lifecycleOwner);
        holder.binding.setViewModel(model);
        // Rows whose model is not clickable get a null listener, which also clears a listener left
        // from an earlier bind of this recycled holder.
        holder.binding.rootLayout.setOnClickListener(model.isClickable
                ? clickListener
                : (View.OnClickListener) null);
    }

    @Override
    public void onViewRecycled(@NonNull CourseViewHolder holder) {
        // Unbinding makes a recycled row stop reacting to its old model before it is bound again.
        holder.binding.unbind();
    }
}
