/*
 * Records which course the current user is resuming, and which lesson if one is given. With a
 * lesson id, it saves the current course, stores the lesson id in session storage and updates the
 * recent course record. Without a lesson id, it only saves the current course.
 */
package app.domain.session;

import app.data.mapper.account.UserProfileRepositoryImpl;
import app.data.repository.course.RecentCourseStore;
import app.data.repository.session.SessionManagerImpl;
import app.data.session.SessionRepository;
import app.data.user.UserProfileRepository;

import com.beltezo.app.domain.type.course.CourseType;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import timber.log.Timber;

public final class SessionResumeUseCase {
    public final SessionRepository sessionRepository;
    public final UserProfileRepository userProfileRepository;

    public SessionResumeUseCase(SessionRepository sessionRepository, UserProfileRepository userProfileRepository) {
        Intrinsics.checkNotNullParameter(sessionRepository, "sessionRepository");
        Intrinsics.checkNotNullParameter(userProfileRepository, "userProfileRepository");
        this.sessionRepository = sessionRepository;
        this.userProfileRepository = userProfileRepository;
    }

    public final void recordSessionResume(String courseId, CourseType courseType, String lessonId) {
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        Intrinsics.checkNotNullParameter(courseType, "courseType");
        Timber.d("session resume recorded, " + courseId + ", " + courseType + ", " + lessonId);
        // unit stays null only when lessonId is null, and that selects the fallback branch below.
        Unit unit = null;
        if (lessonId != null) {
            SessionRepository sessionRepository = this.sessionRepository;
            // Both repositories must be their concrete types, SessionManagerImpl and
            // UserProfileRepositoryImpl, or these casts throw ClassCastException.
            String userId = ((UserProfileRepositoryImpl) userProfileRepository).getUserId();
            SessionManagerImpl sessionManagerImpl = (SessionManagerImpl) sessionRepository;
            Objects.requireNonNull(sessionManagerImpl);
            // getUserId must return non-null here, or this check throws.
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(courseId, "courseId");
            Intrinsics.checkNotNullParameter(courseType, "courseType");
            Intrinsics.checkNotNullParameter(lessonId, "lessonId");
            sessionManagerImpl.saveCurrentCourse(userId, courseId, courseType);
            // The lesson id is kept under a fixed storage key and overwrites any lesson id stored
            // there before.
            sessionManagerImpl.storage.putString("e4c36ac6-8d18-41a5-9fb1-be981308c6b8", lessonId);
            ((RecentCourseStore) sessionManagerImpl.recentCourseRepository).setRecentCourseInfo(courseId, lessonId, courseType);
            unit = Unit.INSTANCE;
        }
        // With no lesson id, the previously stored lesson id and the recent course record are left
        // as they are.
        if (unit == null) {
            SessionRepository sessionRepository = this.sessionRepository;
            String userId = ((UserProfileRepositoryImpl) this.userProfileRepository).getUserId();
            ((SessionManagerImpl) sessionRepository).saveCurrentCourse(userId, courseId, courseType);
        }
    }
}
