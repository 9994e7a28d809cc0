package app.course.download;

import app.course.cache.CourseSummary;
import app.lms.support.course.CourseRepository;
import app.data.repository.course.CourseRepositoryImpl;

import com.beltezo.app.domain.type.course.CourseInfo;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DownloadedCoursesUseCase {
    public final CourseRepository courseRepository;

    public DownloadedCoursesUseCase(CourseRepository courseRepository) {
        Intrinsics.checkNotNullParameter(courseRepository, "courseRepository");
        this.courseRepository = courseRepository;
    }

    /**
     * Get locally downloaded courses.
     */
    public final Object getDownloadedCourses(Continuation<? super List<CourseInfo>> continuation) {
        // Maps every stored course and then keeps only those flagged as downloaded, in the order
        // getAll returns them. An empty table gives an empty list.
        CourseRepositoryImpl courseRepositoryImpl = (CourseRepositoryImpl) this.courseRepository;
        Iterable all = courseRepositoryImpl.database.courseInfoDao().getAll();
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(all, 10));
        for (CourseSummary courseSummary : (Iterable<CourseSummary>) all) {
            arrayList.add(courseRepositoryImpl.courseInfoEntityMapper.map(courseSummary));
        }
        ArrayList arrayList2 = new ArrayList();
        // Filtering runs after mapping because the downloaded flag is read from CourseInfo, not
        // from the stored row.
        for (Object obj : arrayList) {
            if (Boolean.valueOf(((CourseInfo) obj).getDownloaded()).booleanValue()) {
                arrayList2.add(obj);
            }
        }
        // The list is returned directly, so this call never suspends.
        return arrayList2;
    }
}
