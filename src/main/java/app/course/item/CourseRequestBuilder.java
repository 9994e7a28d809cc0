/*
 * Builds the next FetchRequest from a requested paging mode and sort, pairing them with the
 * presenter's current listing tab. A change of sort overrides the requested paging mode with
 * Refresh.
 */
package app.course.item;

import androidx.lifecycle.LiveData;

import com.beltezo.app.domain.type.CourseSortingOption;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Build next fetch request
public final class CourseRequestBuilder extends Lambda<FetchRequest> implements Function2<PagingMode, CourseSortingOption, FetchRequest> {

    public final BaseCoursesViewModel presenter;

    public CourseRequestBuilder(BaseCoursesViewModel baseCoursesViewModel) {
        super(2);
        this.presenter = baseCoursesViewModel;
    }

    @Override
    public FetchRequest invoke(PagingMode nextPagingMode, CourseSortingOption nextSort) {
        Intrinsics.checkNotNullParameter(nextSort, "sort");

        // Reads the last request held by the presenter's refresh state; it is null before any
        // request has been made.
        FetchRequest nextReq = (FetchRequest) ((LiveData) presenter.refreshStateLiveData.getValue()).getValue();

        // If the sorting option has changed, refresh
        if ((nextReq == null ? null : nextReq.sort) != nextSort) {
            nextPagingMode = PagingMode.Refresh;
        }

        // The tab is read at build time, so the request follows whichever listing the presenter
        // reports now.
        CourseTab listingState = presenter.getListingState();
        Intrinsics.checkNotNullExpressionValue(nextPagingMode, "resolvedPaging");
        return new FetchRequest(listingState, nextPagingMode, nextSort);
    }
}
