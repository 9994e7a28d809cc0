/*
 * Holds the state for an external-website lesson screen. It reuses everything from LessonViewModel
 * and derives one extra stream: the source string of the current lesson detail, produced by
 * mapping the parent's lesson-detail LiveData.
 */
package com.beltezo.app.presentation.course.lesson.external;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.storage.csv.CoroutineDispatchers;
import app.storage.csv.CsvSource;
import app.brand.usecase.BrandRepositoryHolder;
import app.usecase.course.CourseDetailsUseCase;
import app.usecase.course.CourseLaunchUseCase;
import app.usecase.course.GetCourseInfoByIdUseCase;
import app.usecase.course.MarkLessonCompleteUseCase;
import app.domain.session.SessionResumeUseCase;
import app.domain.session.SessionUseCase;
import app.domain.terms.TermsUseCase;
import app.course.offline.CourseSyncRepository;
import app.course.lesson.LessonViewModel;

import com.beltezo.app.domain.type.course.CourseLessonDetail;

public final class ExternalWebsiteLessonViewModel extends LessonViewModel {
    /**
     * Follows getCourseLessonDetail(): each new detail emits its source. Nothing is emitted until
     * that LiveData has a value and this one has an active observer.
     */
    public final LiveData<String> sourceData;

    public ExternalWebsiteLessonViewModel(Application context, CsvSource analyticTracker, CoroutineDispatchers coroutineDispatcherProvider, TermsUseCase getLanguageTermsUseCase, CourseDetailsUseCase getCourseDetailUseCase, BrandRepositoryHolder observeBrandUseCase, CourseLaunchUseCase getCourseLessonDetailUseCase, GetCourseInfoByIdUseCase getCourseInfoByIdUseCase, MarkLessonCompleteUseCase markLessonCompleteUseCase, SessionUseCase sessionExpiredUseCase, SessionResumeUseCase recordSessionResumeStateUseCase, CourseSyncRepository appWorkManager) {
        // The superclass takes these dependencies in a different order from this constructor's
        // parameters, so changing either signature means updating this call to match.
        super(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase, getCourseDetailUseCase, getCourseLessonDetailUseCase, getCourseInfoByIdUseCase, sessionExpiredUseCase, appWorkManager, markLessonCompleteUseCase, recordSessionResumeStateUseCase);
        // Exposes the source of the current lesson detail.
        LiveData map = Transformations.map(getCourseLessonDetail(), (CourseLessonDetail detail) -> detail.getSource());
        this.sourceData = map;
    }
}
