/*
 * Builds the launch data for an offline AICC lesson by joining the downloaded lesson's folder and
 * start page with course details. Each lesson id from launchIds is resolved into launchMeta, a
 * folder path and a start file name. The combine helper then joins launchMeta with courseBundle,
 * built from three base-class LiveData sources, into launchData. launchData also adds the LMS URL
 * and the lesson's attempt id. A window-closed flag is exposed through windowClosedState and is
 * shared with the WebBridge request interceptor.
 */
package com.beltezo.app.presentation.course.lesson.aicc

import android.app.Application
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.brand.usecase.BrandRepositoryHolder
import app.course.aicc.offline.AiccRequestHandler
import app.course.aicc.offline.LessonDownloadHolder
import app.course.lesson.LessonViewModel
import app.course.listing.search.binding.combine
import app.course.offline.CourseSyncRepository
import app.course.offline.profile.UserCourseSync
import app.course.offline.web.WebBridge
import app.course.usecase.offline.OfflineHtmlRewriter
import app.data.repository.course.offline.LessonDownloaderImpl
import app.domain.session.SessionResumeUseCase
import app.domain.session.SessionUseCase
import app.domain.terms.TermsUseCase
import app.domain.usecase.account.LmsUrlProvider
import app.lesson.aicc.offline.AiccLaunchConfig
import app.lesson.aicc.offline.CourseBundle
import app.storage.AssetReader
import app.storage.csv.CoroutineDispatchers
import app.storage.csv.CsvSource
import app.usecase.course.CourseDetailsUseCase
import app.usecase.course.CourseLaunchUseCase
import app.usecase.course.GetCourseInfoByIdUseCase
import app.usecase.course.MarkLessonCompleteUseCase
import com.beltezo.app.domain.type.course.offline.AiccLessonLaunchMeta
import java.io.File

class AiccLessonOfflineViewModel(context: Application, analyticTracker: CsvSource, coroutineDispatcherProvider: CoroutineDispatchers, getLanguageTermsUseCase: TermsUseCase, getCourseDetailUseCase: CourseDetailsUseCase, observeBrandUseCase: BrandRepositoryHolder, getCourseLessonDetailUseCase: CourseLaunchUseCase, getCourseInfoByIdUseCase: GetCourseInfoByIdUseCase, markLessonCompleteUseCase: MarkLessonCompleteUseCase, getLmsUrlUseCase: LmsUrlProvider, sessionExpiredUseCase: SessionUseCase, appWorkManager: CourseSyncRepository, recordSessionResumeStateUseCase: SessionResumeUseCase, getAiccOfflineLaunchMetaUseCase: LessonDownloadHolder, val handleAiccRequestOfflineUseCase: AiccRequestHandler, val injectJsUseCase: OfflineHtmlRewriter, val assetUtils: AssetReader, val mimeTypeMap: MimeTypeMap) : LessonViewModel(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase, getCourseDetailUseCase, getCourseLessonDetailUseCase, getCourseInfoByIdUseCase, sessionExpiredUseCase, appWorkManager, markLessonCompleteUseCase, recordSessionResumeStateUseCase) {
    // The coroutine context of this view model's scope, under a shorter name.
    private val scopeContext get() = scopeCoroutineContext


    /**
     * Lazy, so getLmsUrl runs once, on the first read of value inside launchData's combine lambda,
     * not when the view model is built.
     */
    private val lmsUrl: Lazy<String> = lazy {
        getLmsUrlUseCase.getLmsUrl()
    }

    /**
     * switchMap starts a new liveData block for each launchIds value, so launchMeta follows the
     * latest lesson id.
     */
    val launchMeta: LiveData<AiccLessonLaunchMeta> = launchIds.switchMap {
        liveData(scopeContext) {
            val uuid = it.lessonId
            // Resolve the lesson's offline directory and its stored start page
            val lessonDownloader = getAiccOfflineLaunchMetaUseCase.lessonDownloader as LessonDownloaderImpl
            // The casts require these exact implementations; any other implementation fails with
            // ClassCastException.
            val path = lessonDownloader.lessonDirectory(uuid)
            // The start file name comes from the package info stored for this lesson id.
            val startUrl = (lessonDownloader.offlineAiccRepository as UserCourseSync).profileDao.getPackageInfo(uuid).startFileName
            // A null start file name ends the block with an exception instead of emitting, so
            // launchMeta gets no value for that lesson.
            val startUrl1 = startUrl ?: throw RuntimeException("AICC lesson missing start page")
            emit(AiccLessonLaunchMeta(uuid, path, startUrl1))
        }
    }

    /**
     * Bundles course info, course detail and lesson detail in that order, matching the
     * CourseBundle constructor parameters.
     */
    private val courseBundle: LiveData<CourseBundle> = combine(
        courseInfo,
        courseDetail,
        courseLessonDetail,
        ::CourseBundle,
    )

    /**
     * A lesson with no attempt id throws here rather than producing a launch config.
     */
    val launchData: LiveData<AiccLaunchConfig> = combine(launchMeta, courseBundle) { meta, bundle ->
        val attemptId = bundle.lesson.attemptId ?: throw RuntimeException("missing attempt ID")
        AiccLaunchConfig(
            lmsUrl.value,
            meta.startUrl,
            attemptId,
            bundle
        )
    }

    /**
     * The app's cache directory, taken from the Application passed in.
     */
    val cacheDir: File = context.cacheDir

    val windowClosed = MutableLiveData<Boolean>()
    val windowClosedState: LiveData<Boolean> = windowClosed
    /**
     * Receives the same MutableLiveData that windowClosedState exposes, so any value the bridge
     * writes there reaches observers of windowClosedState.
     */
    val webRequestInterceptor = WebBridge(windowClosed)

}
