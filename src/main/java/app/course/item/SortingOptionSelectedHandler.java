package app.course.item;

import com.beltezo.app.domain.type.CourseListType;
import com.beltezo.app.domain.type.CourseSortingOption;
import com.beltezo.app.presentation.course.listing.SortingOptionsFragment;
import com.beltezo.app.presentation.course.listing.SortingOptionsViewModel;

public final class SortingOptionSelectedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SortingOptionsFragment fragment;

    public SortingOptionSelectedHandler(SortingOptionsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        CourseSortingOption newSort = (CourseSortingOption) o;
        SortingOptionsViewModel viewModel = fragment.getViewModel();
        // Ordinals must line up with SortingOptionsObserver: 0 saves the catalog sort, 1 the
        // my-courses sort. Other types are only logged, not saved.
        CourseListType type = (CourseListType) fragment.courseListType.getValue();
        // store the chosen sort for the list type it was picked for
        switch (type.ordinal()) {
            case 0:
                viewModel.updateSortingUseCase.brandRepository.setCatalogSort(newSort);
                break;
            case 1:
                viewModel.updateSortingUseCase.brandRepository.setMyCoursesSort(newSort);
                break;
            default:
                timber.log.Timber.d("not supporting course list type, " + type);
                break;
        }
        // Runs after the save for every type, including unsupported ones.
        fragment.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
