/*
 * Supplies the online lesson screen with a launch URL and a course/lesson bundle, both derived
 * from the base class's courseDetail and courseLessonDetail streams. lessonUrl re-runs the URL use
 * case on the base dispatcher whenever either stream changes, and sends failures to emitError. The
 * fragment in this document compares each finished page against exitPageUrl and observes
 * courseAndLesson. getAttemptId runs in viewModelScope, so it stops when the view model is
 * cleared.
 */
package com.beltezo.app.presentation.course.lesson.online

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.data.repository.course.AttemptIdRepository
import app.storage.csv.CoroutineDispatchers
import app.storage.csv.CsvSource
import app.brand.usecase.BrandRepositoryHolder
import app.usecase.course.CourseDetailsUseCase
import app.usecase.course.CourseLaunchUseCase
import app.usecase.course.GetCourseInfoByIdUseCase
import app.usecase.course.MarkLessonCompleteUseCase
import app.usecase.course.OnlineCourseUrlUseCase
import app.domain.session.SessionResumeUseCase
import app.domain.session.SessionUseCase
import app.domain.terms.TermsUseCase
import app.course.offline.CourseSyncRepository
import app.course.lesson.LessonViewModel
import app.course.listing.search.binding.LiveDataUtils
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseLessonDetail
import androidx.lifecycle.viewModelScope
import app.course.lesson.online.attempt.getAttemptID
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Twelve of the injected dependencies go straight to LessonViewModel; only the URL use case and
 * the attempt-id repository are kept as properties here.
 */
@HiltViewModel
class OnlineLessonViewModel @Inject constructor(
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
    appWorkManager: CourseSyncRepository,
    recordSessionResumeStateUseCase: SessionResumeUseCase,
    private val getOnlineLessonUrlUseCase: OnlineCourseUrlUseCase,
    val attemptIdRepository: AttemptIdRepository,
): LessonViewModel(
    context = context,
    analyticTracker = analyticTracker,
    coroutineDispatcherProvider = coroutineDispatcherProvider,
    getLanguageTermsUseCase = getLanguageTermsUseCase,
    observeBrandUseCase = observeBrandUseCase,
    getCourseDetailUseCase = getCourseDetailUseCase,
    getCourseLessonDetailUseCase = getCourseLessonDetailUseCase,
    getCourseInfoByIdUseCase = getCourseInfoByIdUseCase,
    sessionExpiredUseCase = sessionExpiredUseCase,
    appWorkManager = appWorkManager,
    markLessonCompleteUseCase = markLessonCompleteUseCase,
    recordSessionResumeStateUseCase = recordSessionResumeStateUseCase,
) {

    /** The player's return URL; a page load that reaches it leaves the lesson */
    val exitPageUrl = "absorb://return-from-web-player"

    /**
     * Each pair of values maps to an (id, lessonId) tuple, for example course 7 with lesson 3
     * gives (7, 3). switchMap then replaces any earlier liveData block with a fresh one for that
     * pair, so only the newest pair's URL is observed.
     */
    val lessonUrl: LiveData<String> = LiveDataUtils.combine(
        courseDetail,
        courseLessonDetail
    ) { courseDetail, lessonDetails ->
        courseDetail.id to lessonDetails.id
    }.switchMap { (id, lessonId) ->
        liveData(dispatcher) {
            try {
                // Runs inside the liveData builder on `dispatcher`, so the network or storage work
                // stays off the main thread.
                val url = getOnlineLessonUrlUseCase.buildOnlineCourseUrl(id, lessonId)
                emit(url)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the builder, once it has no observers, ends the
                // coroutine quietly instead of being reported as a lesson error.
                throw e
            } catch (e: Exception) {
                // Any other failure is routed to the base class's error reporting, and no URL is
                // emitted for that pair.
                emitError(t = e)
            }
        }
    }

    /**
     * Rebuilt whenever either source changes. OnlineLessonStateObserver in the fragment consumes
     * it.
     */
    val courseAndLesson: LiveData<BizLibraryBundle> =
        LiveDataUtils.combine(courseDetail, courseLessonDetail) { courseDetails, courseLessonDetail ->
            BizLibraryBundle(courseDetails, courseLessonDetail)
        }

    /**
     * Asks the LMS for a new attempt of the lesson; the repository's attemptId delivers it.
     */
    fun getAttemptId() {
        // Returns at once; the coroutine is cancelled together with viewModelScope when the view
        // model is cleared.
        viewModelScope.launch { getAttemptID() }
    }

    /**
     * As a data class it compares by value, so bundles holding equal course and lesson details are
     * equal.
     */
    data class BizLibraryBundle(
        val courseDetails: CourseDetails,
        val lesson: CourseLessonDetail
    )
}
