/*
 * Turns the course and lesson held by LessonViewModel into the online URL the fragment loads, and
 * defines the exit URL the fragment watches for. Both lessonUrl and lessonDetails combine
 * courseDetail with courseLessonDetail through mergeWithLesson. lessonUrl maps the pair of ids to
 * a URL in a coroutine, and lessonDetails pairs the full objects for the fragment's id observer.
 */
package com.beltezo.app.presentation.course.lesson.scorm

import android.app.Application
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.brand.usecase.BrandRepositoryHolder
import app.course.lesson.LessonViewModel
import app.course.listing.search.binding.mergeWithLesson
import app.course.offline.CourseSyncRepository
import app.domain.session.SessionResumeUseCase
import app.domain.session.SessionUseCase
import app.domain.terms.TermsUseCase
import app.storage.csv.CoroutineDispatchers
import app.storage.csv.CsvSource
import app.usecase.course.CourseDetailsUseCase
import app.usecase.course.CourseLaunchUseCase
import app.usecase.course.GetCourseInfoByIdUseCase
import app.usecase.course.MarkLessonCompleteUseCase
import app.usecase.course.OnlineCourseUrlUseCase
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseLessonDetail
import kotlinx.coroutines.CancellationException

class ScormLessonOnlineViewModel(
    context: Application,
    analyticTracker: CsvSource,
    coroutineDispatcherProvider: CoroutineDispatchers,
    getLanguageTermsUseCase: TermsUseCase,
    getCourseDetailUseCase: CourseDetailsUseCase,
    observeBrandUseCase: BrandRepositoryHolder,
    getCourseLessonDetailUseCase: CourseLaunchUseCase,
    getCourseInfoByIdUseCase: GetCourseInfoByIdUseCase,
    markLessonCompleteUseCase: MarkLessonCompleteUseCase,
    sessionExpiredUseCase: SessionUseCase,
    recordSessionResumeStateUseCase: SessionResumeUseCase,
    getOnlineLessonUrlUseCase: OnlineCourseUrlUseCase,
    appWorkManager: CourseSyncRepository,
) : LessonViewModel(
    context,
    analyticTracker,
    coroutineDispatcherProvider,
    getLanguageTermsUseCase,
    observeBrandUseCase,
    getCourseDetailUseCase,
    getCourseLessonDetailUseCase,
    getCourseInfoByIdUseCase,
    sessionExpiredUseCase,
    appWorkManager,
    markLessonCompleteUseCase,
    recordSessionResumeStateUseCase
) {

    /**
     * Only the two ids are passed on, in the order course then lesson.
     */
    val lessonUrl = courseDetail.mergeWithLesson(courseLessonDetail) { courseDetail, lessonDetails ->
        courseDetail.id to lessonDetails.id
    }.switchMap {
        val (courseId, lessonId) = it
        liveData(dispatcher) {
            try {
                emit(getOnlineLessonUrlUseCase.buildOnlineCourseUrl(courseId, lessonId))
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a superseded block stops quietly instead of being
                // reported as an error.
                throw e
            } catch (e: Exception) {
                // Any other failure goes to emitError, and no URL is emitted for that pair.
                emitError(e)
            }
        }
    }

    val lessonDetails = courseDetail.mergeWithLesson(courseLessonDetail) { courseDetails, courseLessonDetail ->
        LessonDetails(courseDetails, courseLessonDetail)
    }

    /**
     * The fragment compares finished page URLs with this value and also loads it when home is
     * pressed.
     */
    val exitUrl = "absorb://return-from-web-player"

    data class LessonDetails(val courseDetails: CourseDetails, val lessonDetail: CourseLessonDetail)
}
