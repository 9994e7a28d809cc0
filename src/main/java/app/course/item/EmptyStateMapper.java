package app.course.item;

import androidx.arch.core.util.Function;

import java.util.List;

import kotlinx.coroutines.Job;

public final class EmptyStateMapper<I, O> implements Function<List<CourseItemViewModel>, Boolean> {

    public final BaseCoursesViewModel presenter;

    public EmptyStateMapper(BaseCoursesViewModel baseCoursesViewModel) {
        this.presenter = baseCoursesViewModel;
    }

    // True when the list is empty. The list arrives through postValue, so a check of the refresh
    // job at that point would depend on timing.
    @Override // androidx.arch.core.util.Function
    public final Boolean apply(List<CourseItemViewModel> list) {
        boolean result = list.isEmpty();
        return Boolean.valueOf(result);
    }
}
