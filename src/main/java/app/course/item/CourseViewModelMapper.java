/*
 * Turns a list of CourseInfo into row view models, one per course and in the same order. The terms
 * map and brand info are shared by every row. Each row also gets the presenter's work manager,
 * offline-enrollment clearing use case and dispatcher provider. It is given three callbacks wired
 * to the presenter: error reporting, a download action bound to that course, and a sync action.
 */
package app.course.item;

import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.domain.type.course.CourseInfo;

import app.ext.AppExtensionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Maps the given course list to view models
public final class CourseViewModelMapper extends Lambda<List<CourseItemViewModel>> implements Function3<List<CourseInfo>, Map<String, String>, BrandInfo, List<CourseItemViewModel>> {

    public final BaseCoursesViewModel presenter;

    public CourseViewModelMapper(BaseCoursesViewModel baseCoursesViewModel) {
        super(3);
        this.presenter = baseCoursesViewModel;
    }

    @Override
    public List<CourseItemViewModel> invoke(List<CourseInfo> list, Map<String, String> termsMap, BrandInfo brandInfo) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(termsMap, "termsMap");
        BaseCoursesViewModel baseCoursesViewModel = this.presenter;
        // The result is presized to the input's size, or to 10 if the input were not a collection.
        ArrayList list2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));

        for (CourseInfo it : list) {
            list2.add(AppExtensionsKt.toCourseListItemDefaults(
                    it,
                    baseCoursesViewModel.appWorkManager,
                    baseCoursesViewModel.clearOfflineCourseEnrollmentUseCase,
                    baseCoursesViewModel.coroutineDispatcherProvider,
                    (Function1) new ShowErrorFunction(baseCoursesViewModel),
                    (Function2) new CourseDownloadAction(baseCoursesViewModel, it),
                    (Function2) new CourseSyncAction(baseCoursesViewModel),
                    brandInfo,
                    termsMap
            ));
        }

        // Logs both sizes, for example "courses size: 12, terms map size: 3".
        timber.log.Timber.d(new StringBuilder().append("courses size: ").append(list.size()).append(", terms map size: ").append(termsMap.size()).toString());
        return list2;
    }
}
