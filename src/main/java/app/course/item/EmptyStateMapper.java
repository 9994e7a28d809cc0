package app.course.item;

import androidx.arch.core.util.Function;

import java.util.List;

import kotlinx.coroutines.Job;

public final class EmptyStateMapper<I, O> implements Function<List<CourseItemViewModel>, Boolean> {

    public final BaseCoursesViewModel presenter;

    public EmptyStateMapper(BaseCoursesViewModel baseCoursesViewModel) {
        this.presenter = baseCoursesViewModel;
    }

    // True only while the list is empty and no refresh is running
    @Override // androidx.arch.core.util.Function
    public final Boolean apply(List<CourseItemViewModel> list) {
        boolean result;
        boolean isEmpty = list.isEmpty();
        result = true;
        if (isEmpty) {
            Job job = this.presenter.refreshJob;
            // A missing refresh job counts as not running.
            if (job != null && job.isActive()) {
                result = false;
            }
        } else {
            result = false;
        }
        return Boolean.valueOf(result);
    }
}
