/*
 * LessonViewModel holds the state for one lesson screen, and every loader is keyed on launchIds.
 * Each new id pair restarts, through switchMap, the loads of course details, course info and
 * lesson details. Those results are combined into the chapter and lesson title, a signal that
 * fires only when the session has expired, and the completion request. An error dialog model is
 * built from the error events and the translations. Completion begins when markComplete stores an
 * attempt id. markCompleteStatus then joins that id with the three loaded values and reports
 * SENDING_REQUEST, then SUCCESS or ERROR. finish records the course as the point where the session
 * resumes.
 */
package app.course.lesson

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.brand.usecase.BrandRepositoryHolder
import app.course.listing.search.binding.LiveDataUtils
import app.course.offline.CourseSyncRepository
import app.data.session.SessionValidity
import app.domain.session.SessionResumeUseCase
import app.domain.session.SessionUseCase
import app.domain.terms.TermsUseCase
import app.error.ErrorDialogModel
import app.main.SessionViewModel
import app.storage.csv.CoroutineDispatchers
import app.storage.csv.CsvSource
import app.usecase.course.CourseDetailsUseCase
import app.usecase.course.CourseLaunchUseCase
import app.usecase.course.GetCourseInfoByIdUseCase
import app.usecase.course.GetLessonDetailsCoroutine
import app.usecase.course.MarkLessonCompleteUseCase
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.presentation.course.lesson.LessonLaunchIds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import timber.log.Timber

open class LessonViewModel(
    context: Application,
    analyticTracker: CsvSource,
    coroutineDispatcherProvider: CoroutineDispatchers,
    getLanguageTermsUseCase: TermsUseCase,
    observeBrandUseCase: BrandRepositoryHolder,
    getCourseDetailUseCase: CourseDetailsUseCase,
    getCourseLessonDetailUseCase: CourseLaunchUseCase,
    getCourseInfoByIdUseCase: GetCourseInfoByIdUseCase,
    sessionExpiredUseCase: SessionUseCase,
    appWorkManager: CourseSyncRepository,
    private val markLessonCompleteUseCase: MarkLessonCompleteUseCase,
    val recordSessionResumeStateUseCase: SessionResumeUseCase
) : SessionViewModel(
    context,
    analyticTracker,
    coroutineDispatcherProvider,
    getLanguageTermsUseCase,
    observeBrandUseCase,
    sessionExpiredUseCase,
    appWorkManager
) {
    // The coroutine context of this view model's scope, under a shorter name.
    private val scopeContext get() = scopeCoroutineContext


    /**
     * Setting a value here starts every loader below, and a later value replaces the earlier loads
     * through switchMap.
     */
    val launchIds = MutableLiveData<LessonLaunchIds>()

    val ioDispatcher = coroutineDispatcherProvider.ioDispatcher
    // The same dispatcher under the name the online, SCORM and xAPI lesson loaders use.
    val dispatcher get() = ioDispatcher

    /**
     * If getCourseDetails returns null, nothing is emitted for that launch.
     */
    val courseDetail: LiveData<CourseDetails> = launchIds.switchMap {
        liveData(scopeContext) {
            getCourseDetailUseCase.getCourseDetails(it.courseId)?.let { details -> emit(details) }
        }
    }

    val courseInfo: LiveData<CourseInfo> = launchIds.switchMap {
        liveData(scopeContext) {
            emit(getCourseInfoByIdUseCase.execute(it.courseId))
        }
    }

    /**
     * GetLessonDetailsCoroutine is given the flow's collector, null details are dropped, and each
     * remaining detail is emitted in order.
     */
    val courseLessonDetail: LiveData<CourseLessonDetail> = launchIds.switchMap {
        liveData(scopeContext) {
            flow { GetLessonDetailsCoroutine(getCourseLessonDetailUseCase, it.lessonId).invoke(this) }
                .filterNotNull()
                .collect { detail -> emit(detail) }
        }
    }

    /**
     * A missing translation key falls back to an empty string through orEmpty, so the dialog still
     * builds before the translations arrive.
     */
    val errorDialog = LiveDataUtils.combineLiveData(
        getErrorEventLiveData(),
        translations
    ) { errorEvent, translations ->
        ErrorDialogModel(
            errorEvent,
            translations["Error"].orEmpty(),
            translations["ErrorGeneric"].orEmpty(),
            translations["OK"].orEmpty(),
            null,
            false,
            48
        )
    }

    // Emits the course info only once the session has expired.
    val expiredCourseInfo = LiveDataUtils.combineLiveData(
        courseInfo,
        sessionStatus.distinctUntilChanged()
    ) { course, sessionStatus ->
        course to sessionStatus
    }.switchMap { (course, sessionStatus) ->
        MutableLiveData<CourseInfo>().apply {
            // For any other status the new MutableLiveData never gets a value, so observers see
            // nothing. distinctUntilChanged above stops a repeated status from re-emitting the
            // same course.
            if (sessionStatus == SessionValidity.Expired) {
                value = course
            }
        }
    }

    /**
     * When no chapter contains the lesson id, the chapter part of the pair is an empty string, for
     * example ("", lesson.name).
     */
    val chapterAndLessonName: LiveData<Pair<String, String>> = LiveDataUtils.combineLiveData(
        courseDetail,
        courseLessonDetail
    ) { detail, lesson ->
        val chapterdetails = detail.findChapterContainsLesson(lesson.id)
        (chapterdetails?.name.orEmpty() to lesson.name)
    }

    /**
     * Called once navigation has left the lesson: the session resumes at the course from now on.
     */
    fun finish() {
        // If course info has not loaded yet, nothing is recorded.
        courseInfo.value?.let {
            recordSessionResumeStateUseCase.recordSessionResume(it.id, it.courseType, null)
        }
    }

    enum class LoadState {
        LOADING, SUCCESS, ERROR
    }

    val loadState = MutableLiveData<LoadState>(LoadState.LOADING)


    /**
     * A null attempt id is logged and ignored, so no completion request starts.
     */
    fun markComplete(attemptId: String?) {
        Timber.d("mark complete, $attemptId")
        if (attemptId == null) {
            Timber.d("markComplete: Attempt ID is null")
            return
        }
        // Because of distinctUntilChanged in markCompleteStatus, posting the same id again does
        // not on its own send a second request.
        this.attemptId.value = attemptId
    }

    /**
     * Private source for markCompleteStatus, written only through markComplete.
     */
    private val attemptId = MutableLiveData<String>()

    /**
     * No value is replayed to late collectors. With one buffer slot and DROP_LATEST, an emission
     * made while the slot is full is discarded instead of suspending the sender.
     */
    val markCompleteTrigger = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * Read-only view of markCompleteTrigger for collectors.
     */
    val markCompleteEvents:SharedFlow<Boolean> = markCompleteTrigger


    enum class MarkCompleteState {
        SENDING_REQUEST, SUCCESS, ERROR
    }

    /**
     * A new request starts whenever any of the four inputs changes, not only the attempt id. For
     * example, a course detail reload after an id was set sends the request again with that same
     * id.
     */
    val markCompleteStatus =
        ( LiveDataUtils.combineLiveData4(
            attemptId.distinctUntilChanged(),
            courseInfo,
            courseDetail,
            courseLessonDetail
        ) { attemptId, course, courseDetails, lessonDetails ->
            MarkCompleteParams(course, courseDetails, lessonDetails, attemptId).also {
                Timber.d("mark complete params, $it")
            }
        }).switchMap { params ->
            liveData(scopeContext) {
                try {
                    emit(MarkCompleteState.SENDING_REQUEST)
                    // Downloaded courses are completed locally, others through the attempt activity URL.
                    if (params.course.downloaded) {
                        markLessonCompleteUseCase.executeOffline(
                            params.course,
                            params.courseDetails,
                            params.lessonDetails,
                            params.attemptId
                        )
                    } else {
                        // The online path sends the attempt activity URL that the lesson details
                        // build from the attempt id.
                        markLessonCompleteUseCase.execute(
                            params.lessonDetails.createAttemptActivityUrl(params.attemptId),
                            params.attemptId
                        )
                    }
                    emit(MarkCompleteState.SUCCESS)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    emitError(e)
                    emit(MarkCompleteState.ERROR)
                }
            }
        }
}
