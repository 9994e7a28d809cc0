/*
 * Exposes the course list of a course group layout and its view model, leaving the binding work to
 * a subclass that implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beltezo.app.presentation.course.detail.CourseGroupViewModel;

public abstract class CourseGroupBinding extends ViewDataBinding {

    public final RecyclerView recyclerCourses;

    // The same view under the name the data binding code uses.
    public final RecyclerView courses;

    public CourseGroupViewModel viewModel;

    /**
     * One RecyclerView instance backs both recyclerCourses and courses, so either field reaches
     * the same list.
     */
    public CourseGroupBinding(Object object, View view, int n, RecyclerView recyclerView) {
        super(object, view, n);
        this.recyclerCourses = recyclerView;
        this.courses = recyclerView;
    }

    public abstract void setViewModel(CourseGroupViewModel courseGroupViewModel);
}
