/*
 * Builds the launch data for an offline assessment or survey lesson. The inherited courseInfo,
 * courseDetail and courseLessonDetail streams are combined into a CourseDataBundle, and each
 * bundle is switched into a liveData block on ioDispatcher. That block loads the lesson's
 * metadata, builds an index URL from it and reads a JavaScript asset, then emits a LaunchPackage
 * or passes the failure to emitError. Separately, a shared flow carries xAPI actions, and only
 * submit actions reach submitEvents.
 */
package com.beltezo.app.presentation.course.lesson.assessment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.course.lesson.LessonViewModel
import app.course.lesson.assessment.offline.CourseDataBundle
import app.course.lesson.assessment.offline.LaunchPackage
import app.course.listing.search.binding.LiveDataUtils
import app.domain.assessment.HandleAssessmentRequestUseCase
import app.domain.assessment.AssessmentUrlBuilder
import app.domain.assessment.AssessmentUseCase
import app.course.survey.offline.SurveyRequestHandler
import app.course.survey.offline.SurveyUseCase
import app.brand.usecase.BrandRepositoryHolder
import app.usecase.course.CourseDetailsUseCase
import app.usecase.course.CourseLaunchUseCase
import app.usecase.course.GetCourseInfoByIdUseCase
import app.usecase.course.MarkLessonCompleteUseCase
import app.domain.terms.TermsUseCase
import app.domain.session.SessionResumeUseCase
import app.domain.session.SessionUseCase
import app.storage.csv.CoroutineDispatchers
import app.storage.csv.CsvSource
import app.course.offline.CourseSyncRepository
import app.course.offline.web.WebBridge
import app.course.usecase.xapi.XapiAction
import com.beltezo.app.domain.type.course.LessonContentType.ASSESSMENT
import com.beltezo.app.domain.type.course.LessonContentType.SURVEY
import java.io.InputStreamReader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter

/**
 * Most dependencies go straight to LessonViewModel; the two metadata use cases and the URL builder
 * are used here only inside packageResult.
 */
class AssessmentOfflineViewModel(
        context: Application,
        analyticTracker: CsvSource,
        coroutineDispatcherProvider: CoroutineDispatchers,
        getLanguageTermsUseCase: TermsUseCase,
        observeCourseDetailUseCase: CourseDetailsUseCase,
        observeBrandUseCase: BrandRepositoryHolder,
        getCourseLessonDetailUseCase: CourseLaunchUseCase,
        getCourseInfoByIdUseCase: GetCourseInfoByIdUseCase,
        markLessonCompleteUseCase: MarkLessonCompleteUseCase,
        appWorkManager: CourseSyncRepository,
        getAssessmentOfflineLaunchPageUrlUseCase: AssessmentUrlBuilder,
        val handleAssessmentRequestUseCase: HandleAssessmentRequestUseCase,
        val handleSurveyRequestUseCase: SurveyRequestHandler,
        private val getAssessmentMetaUseCase: AssessmentUseCase,
        private val getSurveyMetaUseCase: SurveyUseCase,
        sessionExpiredUseCase: SessionUseCase,
        recordSessionResumeStateUseCase: SessionResumeUseCase
) : LessonViewModel(
        context,
        analyticTracker,
        coroutineDispatcherProvider,
        getLanguageTermsUseCase,
        observeBrandUseCase,
        observeCourseDetailUseCase,
        getCourseLessonDetailUseCase,
        getCourseInfoByIdUseCase,
        sessionExpiredUseCase,
        appWorkManager,
        markLessonCompleteUseCase,
        recordSessionResumeStateUseCase
) {
    /**
     * loadingHandler is built around this same instance.
     */
    val loadingState = MutableLiveData<Boolean>()
    val loadingHandler = WebBridge(loadingState)

    /**
     * With replay 0 and one extra buffer slot using DROP_OLDEST, emitting never suspends and
     * tryEmit always succeeds. If SubmitAssessment and then another action are emitted before a
     * slow collector resumes, only the later one is kept. Actions emitted while nothing collects
     * are not stored.
     */
    val submitRequests = MutableSharedFlow<XapiAction>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // Only submit actions are passed on to collectors.
    val submitEvents: Flow<XapiAction> = submitRequests.filter { it == XapiAction.SubmitAssessment }

    /**
     * Each new bundle replaces the previous source, so a stale launch result is not kept once the
     * inputs change.
     */
    val packageResult: LiveData<LaunchPackage<Any>> = LiveDataUtils.combine(
            courseInfo, courseDetail, courseLessonDetail
    ) { courseInfo, courseDetail, courseLessonDetail ->
        CourseDataBundle(courseInfo, courseDetail, courseLessonDetail)
    }.switchMap { bundle ->
        liveData(ioDispatcher) {
            try {
                // Both branches need an attempt ID. A null ID throws here and ends in the generic
                // catch below, so nothing is emitted.
                val attemptId = bundle.lessonDetail.attemptId
                        ?: throw RuntimeException(
                                "assessment offline launched without attempt ID"
                        )
                // The content type picks the metadata source, and both branches feed the same URL
                // builder. Any type other than ASSESSMENT or SURVEY throws and is reported through
                // emitError.
                val result: LaunchPackage<Any> = when (bundle.lessonDetail.contentType) {
                    ASSESSMENT -> {
                        // Assessment metadata is looked up by lesson ID alone, while the survey
                        // branch also passes attemptId.
                        val meta =
                                getAssessmentMetaUseCase.assessmentRepository.getAssessmentMeta(
                                        bundle.lessonDetail.id
                                )
                        val launchUrl =
                                getAssessmentOfflineLaunchPageUrlUseCase.buildIndexUrl(meta)
                        // The asset is read in full on every launch, and use closes the reader
                        // even if reading fails.
                        val js = context
                                .assets
                                .open("offlineHttpOverride.js")
                                .reader()
                                .use(InputStreamReader::readText)
                        // The result is typed LaunchPackage<Any> because the two branches carry
                        // different metadata types.
                        LaunchPackage(bundle, attemptId, launchUrl, js, meta)
                    }
                    SURVEY -> {
                        val meta = getSurveyMetaUseCase.surveyRepository.getSurveyMeta(
                                bundle.lessonDetail.id,
                                attemptId
                        )
                        val launchUrl =
                                getAssessmentOfflineLaunchPageUrlUseCase.buildIndexUrl(meta)
                        val js = context
                                .assets
                                .open("offlineHttpOverride.js")
                                .reader()
                                .use(InputStreamReader::readText)
                        LaunchPackage(bundle, attemptId, launchUrl, js, meta)
                    }
                    else -> throw RuntimeException(
                            "unsupported lesson type " +
                                    "${bundle.lessonDetail.contentType}"
                    )
                }
                emit(result)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                // Missing attempt IDs, unsupported types and failures from the metadata, URL or
                // asset steps all land here; no LaunchPackage is emitted for this bundle.
                emitError(ex)
            }
        }
    }
}
