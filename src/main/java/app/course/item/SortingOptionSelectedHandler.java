package app.course.item;

import com.beltezo.app.domain.type.CourseListType;
import com.beltezo.app.domain.type.CourseSortingOption;
import com.beltezo.app.presentation.course.listing.SortingOptionsFragment;
import com.beltezo.app.presentation.course.listing.SortingOptionsViewModel;

public final class SortingOptionSelectedHandler extends d.y.c.l_2 implements d.y.b.l_2 {
    public final SortingOptionsFragment fragment;

    public SortingOptionSelectedHandler(SortingOptionsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object e(Object o) {
        CourseSortingOption newSort = (CourseSortingOption) o;
        SortingOptionsViewModel viewModel = fragment.getViewModel();
        // Ordinals must line up with SortingOptionsObserver: 0 saves the my-courses sort, 1 the
        // enrolled sort. Other types are only logged, not saved.
        CourseListType type = (CourseListType) fragment.courseListType.getValue();
        // store the chosen sort for the list type it was picked for
        switch (type.ordinal()) {
            case 0:
                viewModel.sortOptionsUseCase.repository.saveMyCoursesSort(newSort);
                break;
            case 1:
                viewModel.sortOptionsUseCase.repository.saveEnrolledCoursesSort(newSort);
                break;
            default:
                s.a.a.a("not supporting course list type, " + type);
                break;
        }
        // Runs after the save for every type, including unsupported ones.
        fragment.M0();
        return d.r_2.a;
    }
}
