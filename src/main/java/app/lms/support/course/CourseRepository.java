package app.lms.support.course;

import com.beltezo.app.domain.type.course.CourseInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Catalog, My courses and search results, kept in the database and published to the lists.
 */
public interface CourseRepository {

    void clearCaches();

    Object getCourseInfoById(String courseId, Continuation<? super CourseInfo> $completion);

    Object search(String search, Continuation<? super Unit> $completion);

    Object searchNext(String search, Continuation<? super Unit> $completion);

    void refreshCourses();

    Flow<CourseInfo> getCourseInfoByIds(List<String> ids);
}
