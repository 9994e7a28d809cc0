/*
 * Turns the latest course list, the term override map and brand info into list rows for download
 * management, then clears the view model's loading flag. Every row is built by the same extension
 * call with the same collaborators, so all rows share the two repositories, the dispatcher
 * provider and an error handler that forwards to the view model's showError. The three inputs
 * arrive together as one Function3 call, so each call rebuilds the whole row list.
 */
package app.presentation.downloads.coroutines;

import app.ext.AppExtensionsKt;

import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.presentation.downloads.DownloadManagementViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.usecase.course.CourseEnrollmentUseCase;
import app.course.offline.CourseSyncRepository;
import app.course.item.CourseItemViewModel;

import app.ext.AppExtensionsKt;
import unnamed.CourseInfoMapper;

public final class CourseItemsMapper extends Lambda<List<CourseItemViewModel>>
    implements Function3<List<CourseInfo>, Map<String, String>, BrandInfo, List<CourseItemViewModel>> {

    public final CourseSyncRepository courseProgressStore;
    public final CourseEnrollmentUseCase downloadRepository;
    public final DownloadManagementViewModel model;

    public CourseItemsMapper(CourseSyncRepository courseProgressStore,
                             CourseEnrollmentUseCase downloadRepository,
                             DownloadManagementViewModel model) {
        super(3);
        this.courseProgressStore = courseProgressStore;
        this.downloadRepository = downloadRepository;
        this.model = model;
    }

    @Override
    public List<CourseItemViewModel> invoke(List<CourseInfo> list,
                                            Map<String, String> termsMap,
                                            BrandInfo brandInfo) {
        // Capacity equals list.size() because a List is a Collection; the default of 10 applies
        // only to iterables without a size.
        ArrayList<CourseItemViewModel> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        // An empty course list yields an empty row list and still clears the loading flag below.
        for (CourseInfo info : list) {
            // mask 256 leaves the argument passed as null at its default
            result.add(AppExtensionsKt.toCourseListItemDefaults(
                info,
                courseProgressStore,
                downloadRepository,
                model.dispatcherProvider,
                new ShowErrorFunction(model),
                new CourseInfoMapper(0, model),
                new CourseInfoMapper(1, model),
                brandInfo,
                termsMap));
        }

        // postValue lets this run off the main thread; the flag drops only after every row exists,
        // and EmptyListPredicate reports empty only while this flag is false.
        model.loadingState.postValue(Boolean.FALSE);

        return result;
    }
}
