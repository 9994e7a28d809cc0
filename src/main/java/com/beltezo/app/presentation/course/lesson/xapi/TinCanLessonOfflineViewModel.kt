/*
 * Backs an offline TinCan (xAPI) lesson screen by passing the shared lesson dependencies to
 * LessonViewModel and adding launch data on top of its inherited lesson LiveData. Each new
 * courseLessonDetail is turned into an offline launch URL on the dispatcher and wrapped with the
 * LMS URL in a LocalFileUriMapper. Course info, course detail and lesson detail are combined into
 * an XapiModelBundle. launchState then pairs the mapper with that bundle for the view. The loading
 * flag is shared: WebBridge writes it and the view reads it through loading.
 */
package com.beltezo.app.presentation.course.lesson.xapi

import android.app.Application
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.course.offline.web.WebBridge
import app.storage.AssetReader
import app.storage.csv.CoroutineDispatchers
import app.storage.csv.CsvSource
import app.domain.usecase.account.LmsUrlProvider
import app.brand.usecase.BrandRepositoryHolder
import app.usecase.course.CourseDetailsUseCase
import app.usecase.course.CourseLaunchUseCase
import app.usecase.course.GetCourseInfoByIdUseCase
import app.usecase.course.MarkLessonCompleteUseCase
import app.course.usecase.offline.OfflineHtmlRewriter
import app.course.usecase.offline.OfflineXapiLessonUseCase
import app.course.usecase.offline.XapiOfflineHandler
import app.domain.session.SessionResumeUseCase
import app.domain.session.SessionUseCase
import app.domain.terms.TermsUseCase
import app.course.offline.CourseSyncRepository
import app.course.lesson.LessonViewModel
import app.ui.xapi.offline.LocalFileUriMapper
import app.ui.xapi.offline.XapiModelBundle
import app.course.listing.search.binding.LiveDataUtils
import java.io.File
import timber.log.Timber

class TinCanLessonOfflineViewModel(
    context: Application,
    analyticTracker: CsvSource,
    coroutineDispatcherProvider: CoroutineDispatchers,
    getLanguageTermsUseCase: TermsUseCase,
    getCourseDetailUseCase: CourseDetailsUseCase,
    observeBrandUseCase: BrandRepositoryHolder,
    getCourseLessonDetailUseCase: CourseLaunchUseCase,
    getCourseInfoByIdUseCase: GetCourseInfoByIdUseCase,
    markLessonCompleteUseCase: MarkLessonCompleteUseCase,
    extractLaunchUriUseCase: OfflineXapiLessonUseCase,
    getLmsUrlUseCase: LmsUrlProvider,
    sessionExpiredUseCase: SessionUseCase,
    appWorkManager: CourseSyncRepository,
    recordSessionResumeStateUseCase: SessionResumeUseCase,
    @JvmField val injectJsUseCase: OfflineHtmlRewriter,
    @JvmField val assetUtils: AssetReader,
    @JvmField val handleOfflineXapiCallsUseCase: XapiOfflineHandler,
    @JvmField val mimeTypeMap: MimeTypeMap,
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
     * The LMS URL is fetched on first read only, and lmsUrl delegates to this same Lazy, so reads
     * through either name share one fetch.
     */
    @JvmField
    val lmsDomain: Lazy<String> = lazy { getLmsUrlUseCase.getLmsUrl() }
    private val lmsUrl: String by lmsDomain

    @JvmField
    val cacheDir: File = context.cacheDir

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    /**
     * WebBridge receives the mutable backing field, so it can post loading changes that observers
     * of loading then see.
     */
    val uiStateHolder = WebBridge(_loading)

    /**
     * switchMap drops the source for the previous lesson detail and starts a new block for each
     * new one. If extracting the launch URL throws, the error is only logged and nothing is
     * emitted for that lesson.
     */
    val urlResolverBase: LiveData<LocalFileUriMapper> = courseLessonDetail.switchMap {
        liveData(dispatcher) {
            try {
                val launchUrl = extractLaunchUriUseCase.getXapiOfflineLaunchUrl(it)
                emit(LocalFileUriMapper(lmsUrl, launchUrl))
            } catch (t: Exception) {
                Timber.e(t, "Not able to extract TinCan launch url")
            }
        }
    }

    val lessonDetails: LiveData<XapiModelBundle> =
        LiveDataUtils.combine(courseInfo, courseDetail, courseLessonDetail) {
                ci,
                cd,
                cld,
            ->
            XapiModelBundle(ci, cd, cld)
        }

    /**
     * Pairs the local URL mapper with the lesson data so the launch can use both together.
     */
    val launchState: LiveData<Pair<LocalFileUriMapper, XapiModelBundle>> =
        LiveDataUtils.combine(urlResolverBase, lessonDetails) { request, details ->
            Pair(request, details)
        }

}
