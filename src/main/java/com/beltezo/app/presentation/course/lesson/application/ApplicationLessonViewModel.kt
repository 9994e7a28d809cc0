/*
 * Turns the current course, lesson detail and translations into a stream of lesson-content events
 * for the lesson screen. The view model extends LessonViewModel, combines its courseInfo,
 * courseLessonDetail and translations LiveData, and restarts getLessonContent for each new
 * combination. getLessonContent reads stored files for a downloaded course and otherwise downloads
 * the lesson. It then sends upstream errors to GetLessonContentErrorHandler and wraps the result
 * in LessonMappedFlow with the translations.
 */
package com.beltezo.app.presentation.course.lesson.application

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.brand.usecase.BrandRepositoryHolder
import app.course.download.LessonDownloadUseCase
import app.course.lesson.LessonViewModel
import app.course.listing.search.binding.LiveDataUtils
import app.course.offline.CourseSyncRepository
import app.domain.lesson.CourseEnrollmentUseCase
import app.domain.lesson.LessonContentUseCase
import app.domain.session.SessionResumeUseCase
import app.domain.session.SessionUseCase
import app.domain.terms.TermsUseCase
import app.lesson.content.GetLessonContentErrorHandler
import app.lesson.content.emitContextAborted
import app.lesson.content.LessonContentEvent
import app.lesson.content.LessonContentFlow
import app.lesson.content.LessonDataBundle
import app.lesson.content.LessonMappedFlow
import app.logging.Logger
import app.main.NotificationChannelInitializer
import app.storage.csv.CoroutineDispatchers
import app.storage.csv.CsvSource
import app.usecase.course.CourseDetailsUseCase
import app.usecase.course.CourseDownloadUseCase
import app.usecase.course.CourseLaunchUseCase
import app.usecase.course.GetCourseInfoByIdUseCase
import app.usecase.course.MarkLessonCompleteUseCase
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

/**
 * Arguments reach LessonViewModel by position, and their order there differs from this
 * constructor's order (brand before course details), so reordering either list changes what the
 * base receives.
 */
class ApplicationLessonViewModel(
    context: Application,
    analyticTracker: CsvSource,
    coroutineDispatcherProvider: CoroutineDispatchers,
    getLanguageTermsUseCase: TermsUseCase,
    getCourseDetailUseCase: CourseDetailsUseCase,
    observeBrandUseCase: BrandRepositoryHolder,
    getCourseInfoByIdUseCase: GetCourseInfoByIdUseCase,
    getCourseLessonDetailUseCase: CourseLaunchUseCase,
    markLessonCompleteUseCase: MarkLessonCompleteUseCase,
    sessionExpiredUseCase: SessionUseCase,
    recordSessionResumeStateUseCase: SessionResumeUseCase,
    appWorkManager: CourseSyncRepository,
    private val downloadLargeLessonUseCase: LessonDownloadUseCase,
    val getApplicationFileUri: LessonContentUseCase,
    val setCourseSyncNeededStatusUseCase: CourseEnrollmentUseCase,
    val copyLessonFileToPublicStorageUseCase: CourseDownloadUseCase,
    val notificationPresenter: NotificationChannelInitializer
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
     * switchMap swaps in a new content LiveData for every bundle, so only the latest course,
     * lesson and terms feed observers.
     */
    val lessonContent: LiveData<LessonContentEvent> = LiveDataUtils.combine(
        courseInfo,
        courseLessonDetail,
        translations
    ) { courseInfo: CourseInfo, lessonDetails: CourseLessonDetail, terms: Map<String, String> ->
        LessonDataBundle(
            courseInfo,
            lessonDetails,
            terms
        )
    }.switchMap { params ->
        val course = params.course
        val lesson = params.lesson
        val terms = params.terms
        // Every event from the flow is re-emitted to observers, in the base-supplied coroutine
        // context.
        liveData(scopeCoroutineContext) {
            getLessonContent(course, lesson, terms)
                .collect(::emit)
        }
    }

    /**
     * Builds cold flows, so nothing here emits until the collector inside lessonContent starts
     * collecting.
     */
    suspend fun getLessonContent(
        course: CourseInfo,
        lesson: CourseLessonDetail,
        terms: Map<String, String>
    ): Flow<LessonContentEvent> {
        Logger.log("getLessonContent: [${course.title}, ${lesson.name}, ${lesson.source}]")
        // Downloaded courses use the stored lesson files; otherwise the lesson is downloaded first.
        val fileFlow = when (course.downloaded) {
            // Only an exact true takes this branch, and any other value means download.
            true -> {
                Logger.log("course is already downloaded")
                // The flow block runs only on collection, and hands its collector, this view
                // model, course and lesson to emitContextAborted.
                flow {
                    emitContextAborted(
                        this,
                        this@ApplicationLessonViewModel,
                        course,
                        lesson
                    )
                }
            }

            else -> {
                Logger.log("downloading lesson files...")
                // downloadLargeLessonUseCase(lesson) is evaluated as soon as this branch is taken,
                // unlike the deferred flow block above.
                LessonContentFlow(
                    downloadLargeLessonUseCase(lesson), this, lesson
                )
            }
        }

        // catch sits before the mapping, so it only handles errors from the file flow, and the
        // handler gets the collector, which lets it emit its own events.
        return LessonMappedFlow(
            fileFlow.catch { GetLessonContentErrorHandler(this@ApplicationLessonViewModel, null).invoke(this, it, null) },
            terms
        )
    }
}
