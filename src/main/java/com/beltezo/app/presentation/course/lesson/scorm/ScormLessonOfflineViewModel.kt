/*
 * Builds the launch data for an offline SCORM lesson from the course detail, lesson detail, launch
 * ids and course info LiveData of LessonViewModel. initialProgress fetches saved progress for the
 * current attempt on the IO dispatcher. lessonLaunchPackage then joins that progress with the
 * local launch URL and course data into one LessonLaunchPackage, which the fragment observes. The
 * remaining methods are entry points for the page's SCORM calls to initialize, commit and exit,
 * and one logging hook for links.
 */
package com.beltezo.app.presentation.course.lesson.scorm

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.storage.csv.CoroutineDispatchers
import app.storage.csv.CsvSource
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonDetail
import app.brand.usecase.BrandRepositoryHolder
import app.usecase.course.CourseDetailsUseCase
import app.usecase.course.CourseLaunchUseCase
import app.usecase.course.GetCourseInfoByIdUseCase
import app.usecase.course.MarkLessonCompleteUseCase
import app.usecase.course.RecordLessonStateUseCase
import app.domain.offline.sync.GetScormLessonProgressApiData
import app.domain.offline.sync.OfflineCourseSyncUseCase
import app.domain.offline.sync.OfflineLessonDownloadUseCase
import app.domain.session.SessionResumeUseCase
import app.domain.session.SessionUseCase
import app.domain.terms.TermsUseCase
import app.course.offline.CourseSyncRepository
import app.course.listing.search.binding.LiveDataUtils
import app.course.lesson.LessonViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import app.course.lesson.scorm.offline.close
import app.course.lesson.scorm.offline.queueInitializeLessonCall
import app.course.lesson.scorm.offline.recordLessonProgressData as recordProgress
import timber.log.Timber

@HiltViewModel
class ScormLessonOfflineViewModel @Inject constructor(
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
    private val getScormOfflineLaunchPageUrlUseCase: OfflineLessonDownloadUseCase,
    getScormLessonProgressApiDataUseCase: GetScormLessonProgressApiData,
    val recordLessonStateUseCase: RecordLessonStateUseCase,
    val initializeScormLessonLaunchUseCase: OfflineCourseSyncUseCase,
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
    recordSessionResumeStateUseCase,
) {

    /**
     * Carries the three inputs of the progress fetch, so a change in any of them produces a new
     * query.
     */
    data class QueryInitialProgressPackage(
        val courseDetails: CourseDetails,
        val lessonDetail: CourseLessonDetail,
        val attemptId: String
    )

    /**
     * JvmField exposes each property as a plain public field, so Java callers read it without
     * getters.
     */
    data class LessonLaunchPackage(
        @JvmField
        val lessonLaunchUrl: String,
        @JvmField
        val courseInfo: CourseInfo,
        @JvmField
        val courseDetails: CourseDetails,
        @JvmField
        val lessonDetail: CourseLessonDetail,
        @JvmField
        val initialProgress: String,
    )

    /**
     * switchMap replaces the running liveData block whenever a new query arrives, so only progress
     * for the latest course, lesson and attempt is emitted.
     */
    private val initialProgress: LiveData<String> = LiveDataUtils
        .combine(courseDetail, courseLessonDetail, launchIds) { courseDetails, lessonDetail, launchIds ->
            QueryInitialProgressPackage(courseDetails, lessonDetail, launchIds.requiredAttemptId)
        }.switchMap {
            // The progress use case runs on ioDispatcher, keeping its work off the main thread.
            liveData(ioDispatcher) {
                emit(
                    getScormLessonProgressApiDataUseCase(
                        it.courseDetails,
                        it.lessonDetail,
                        it.attemptId
                    )
                )
            }
        }
    /**
     * Because initialProgress is one of its inputs, the package carries the stored progress into
     * the page at launch; the launch URL is looked up by lesson id again on every recombination.
     */
    val lessonLaunchPackage: LiveData<LessonLaunchPackage> = LiveDataUtils
        .combine(courseDetail, courseLessonDetail, courseInfo, initialProgress) { courseDetails, lessonDetail, courseInfo, initialProgress ->
            LessonLaunchPackage(
                getScormOfflineLaunchPageUrlUseCase.getLessonLaunchUrl(lessonDetail.id),
                courseInfo,
                courseDetails,
                lessonDetail,
                initialProgress
            )
        }

    /**
     * Queues the SCORM initialize call of this attempt before the lesson page loads.
     */
    fun initializeForLaunch(attemptId: String, courseDetails: CourseDetails, lessonDetail: CourseLessonDetail) {
        // Unlike recordLessonProgressData, this does not block the calling thread; the call is
        // started through launchWithName and returns at once.
        launchWithName { queueInitializeLessonCall(attemptId, courseDetails, lessonDetail) }
    }

    /**
     * Records the data of a SCORM commit; called from the web view's bridge thread, which it holds
     * until the data is stored, so commits are stored in the order the page made them.
     */
    fun recordLessonProgressData(attemptId: String, courseInfo: CourseInfo, courseDetails: CourseDetails, lessonDetail: CourseLessonDetail, data: String) {
        // runBlocking keeps the caller waiting until the data is stored, so this method must not
        // be called on the main thread, or the UI would freeze for the whole write.
        runBlocking { recordProgress(attemptId, courseInfo, courseDetails, lessonDetail, data) }
    }

    /**
     * Leaves the lesson once the SCORM content has terminated; called from the web view's bridge
     * thread.
     */
    fun queueExitForMainScreen() {
        // Started through launchWithName, so the bridge thread is not held while close runs.
        launchWithName { close() }
    }

    // Only logs the page; the web view always loads it itself
    fun processPage(uri: Uri?): Boolean {
        Timber.d("processPage($uri)")
        return false
    }
}
