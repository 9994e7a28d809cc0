/*
 * Turns a course id and an optional curriculum id into the LiveData a course detail screen
 * observes. setInputs fills the two inputs. Through switchMap, courseIdInput drives the database
 * details, the course info with its access check, and the download and sync work observers, while
 * a non-empty curriculumIdInput loads the curriculum info. Most other fields combine these sources
 * with the language terms, brand info and network state. When a course's work finishes,
 * courseWorkProgress prunes finished work and writes the same id back into courseIdInput, which
 * restarts every source keyed on it. A course-level consent request goes out once through
 * termsFlow.
 */
package com.beltezo.app.presentation.course.detail

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.shared.core.data.repository.impl.ResumeRepositoryImpl
import app.submission.SubmissionStatus as EnrollCourseStatus
import app.error2.CourseConsentError as CourseConsentRequiredException
import app.lms.support.course.CourseConsent
import app.data.session.SessionValidity as SessionStatus
import app.storage.csv.CsvSource as AnalyticTracker
import app.storage.csv.CoroutineDispatchers as CoroutineDispatcherProvider
import app.brand.usecase.BrandRepositoryHolder as ObserveBrandUseCase
import app.usecase.course.CheckCourseAccessibleUseCase
import app.usecase.course.EnrollCourseUseCase
import app.usecase.course.CourseDetailsHolder as GetCourseConsentUseCase
import app.usecase.course.GetCourseInfoByIdUseCase
import app.usecase.course.RefreshCourseDetailUseCase
import app.shared.core.domain.usecase.course.ResumeRecentCourseUseCase
import app.domain.terms.TermsUseCase as GetLanguageTermsUseCase
import app.shared.core.domain.usecase.network.CheckNetworkConnectivityUseCase
import app.domain.session.SessionResumeUseCase as RecordSessionResumeStateUseCase
import app.domain.session.SessionUseCase as SessionExpiredUseCase
import app.course.offline.CourseSyncRepository as AppWorkManager
import app.course.offline.WorkerProgress as WorkProgress
import app.main.SessionViewModel as BaseViewModel
import app.error.ErrorDialogModel as ErrorViewData
import app.presentation.terms.TermsSource
import app.course.detail.CourseStatusColors as StatusColors
import app.course.listing.search.binding.LiveDataUtils as UiUtils
import app.course.chapter.CourseActionClickHandler as CourseDownloadClickAction
import app.course.chapter.CourseItemViewModel as CourseDownloadViewData
import app.course.chapter.ProgressMapper as DownloadProgressMapper
import app.course.chapter.BannerState
import app.error.CourseDownloadErrorModel
import app.error.CourseSyncErrorModel
import app.error.NotEnoughStorageModel
import com.beltezo.app.domain.type.brand.BrandInfo
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLesson
import com.beltezo.app.domain.type.course.EnrollmentStatus
import com.beltezo.app.presentation.terms.TermsAndConditionsViewData
import java.text.DecimalFormat
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

/**
 * The dependencies the base view model needs are passed straight on to it, and appWorkManager is
 * passed by name; the rest are kept here for the course streams.
 */
class CourseDetailsViewModel(
    context: Application,
    private val analyticTracker: AnalyticTracker,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    getLanguageTermsUseCase: GetLanguageTermsUseCase,
    observeBrandUseCase: ObserveBrandUseCase,
    sessionExpiredUseCase: SessionExpiredUseCase,
    getCourseInfoByIdUseCase: GetCourseInfoByIdUseCase,
    checkCourseAccessibleUseCase: CheckCourseAccessibleUseCase,
    val enrollCourseUseCase: EnrollCourseUseCase,
    private val refreshCourseDetailUseCase: RefreshCourseDetailUseCase,
    @JvmField val appWorkManager: AppWorkManager,
    private val resumeRecentCourseUseCase: ResumeRecentCourseUseCase,
    private val checkNetworkConnectivityUseCase: CheckNetworkConnectivityUseCase,
    @JvmField val recordSessionResumeStateUseCase: RecordSessionResumeStateUseCase,
    private val getCourseConsentUseCase: GetCourseConsentUseCase,
) : BaseViewModel(
    context,
    analyticTracker,
    coroutineDispatcherProvider,
    getLanguageTermsUseCase,
    observeBrandUseCase,
    sessionExpiredUseCase,
    appWorkManager = appWorkManager
) {

    /**
     * An empty string stands for no curriculum: curriculumInfo then finishes without a value, and
     * the date fields fall back to the course.
     */
    val curriculumIdInput = MutableLiveData<String>()
    /**
     * Every write restarts courseDetails, courseInfo, downloadProgress and syncProgress, even when
     * the id is unchanged, because switchMap calls its function again on each emission.
     * courseWorkProgress uses this to reload the course.
     */
    val courseIdInput = MutableLiveData<String>()
    /**
     * Starts at NONE so enrollStatus can combine before any enrollment is requested.
     */
    // The base view model's members under the names this view model uses.
    private val languageTerms: LiveData<Map<String, String>> get() = translations
    private val ioContext get() = scopeCoroutineContext
    private val errorEvent: LiveData<Throwable> get() = getErrorEventLiveData()
    private fun handleError(e: Throwable) = emitError(e)

    /**
     * Public and mutable, so it can be written from outside this class; enrollStatus combines it
     * with courseInfo.
     */
    @JvmField
    val enrollStatusInput = MutableLiveData(EnrollCourseStatus.NONE)

    /**
     * Uses setValue, so it must be called on the main thread. courseType is not used, and a null
     * curriculum id becomes the empty string.
     */
    fun setInputs(curriculumId: String?, courseId: String, courseType: String?) {
        curriculumIdInput.value = curriculumId ?: ""
        courseIdInput.value = courseId
    }

    /**
     * Rendezvous channel, so send suspends until termsFlow is being collected; receiveAsFlow
     * lets the screen collect it again after its view is rebuilt.
     */
    private val _termsFlow = Channel<CourseConsent>()
    /**
     * The heading is built when each consent is received, from whatever terms are loaded at that
     * moment; a missing key gives an empty string.
     */
    val termsFlow: Flow<TermsAndConditionsViewData> = _termsFlow.receiveAsFlow().map { consent ->
        TermsAndConditionsViewData(
            TermsSource.CourseDetails,
            UiUtils.formatTerm(
                languageTerms.value?.get("CourseTermsAndConditionsRequired") ?: "",
                languageTerms.value?.get("TermsAndConditions") ?: ""
            ),
            consent.text,
            consent.acceptUrl,
            consent.courseId
        )
    }

    /**
     * Converts the network monitor's flow; asLiveData collects it only while this LiveData is
     * observed.
     */
    val isNetworkAvailable: LiveData<Boolean> =
        checkNetworkConnectivityUseCase.networkMonitor.observeNetworkAvailability().asLiveData()

    /**
     * Starts true so the screen shows loading before the first details load begins.
     */
    private val _isLoading = MutableLiveData(true)
    @JvmField
    val showLoading: LiveData<Boolean> = _isLoading

    /**
     * Tries the specific error models in order, and the first that does not return null wins. Any
     * other throwable becomes a generic dialog built from the Error, ErrorGeneric and OK terms,
     * with an empty string for each missing term.
     */
    val errorViewData: LiveData<ErrorViewData> =
        UiUtils.combine(errorEvent, languageTerms) { exception: Throwable, termsMap: Map<String, String> ->
            NotEnoughStorageModel.fromThrowable(exception, termsMap)
                ?: CourseDownloadErrorModel.fromThrowable(context, exception, termsMap)
                ?: CourseSyncErrorModel.fromThrowable(context, exception, termsMap)
                ?: ErrorViewData(
                    exception,
                    termsMap["Error"] ?: "",
                    termsMap["ErrorGeneric"] ?: "",
                    termsMap["OK"] ?: "",
                    null,
                    false,
                    0
                )
        }

    val courseDetails: LiveData<CourseDetails> = courseIdInput.switchMap {
        // The block runs on the base scope's context, off the main thread, so the loading flag is
        // set with postValue.
        liveData(ioContext) {
            // onCompletion sits before catch, so the loading flag is cleared even when loading
            // fails. The failure is then passed to the base error event, which keeps it from
            // ending the liveData block.
            refreshCourseDetailUseCase.loadCourseDetailsFromDb(it)
                .onStart { _isLoading.postValue(true) }
                .onCompletion { _isLoading.postValue(false) }
                .catch { e -> handleError(e) }
                .collect { details -> emit(details) }
        }
    }

    @JvmField
    val courseInfo: LiveData<CourseInfo> = courseIdInput.switchMap { id ->
        liveData(ioContext) {
            // The info is loaded before the access check, so it can be emitted whether or not
            // consent is needed.
            val info = getCourseInfoByIdUseCase.getCourseInfo(id)
            try {
                checkCourseAccessibleUseCase.execute(info)
            } catch (e: CourseConsentRequiredException) {
                Timber.d("must accept terms and conditions on course level")
                // send suspends until termsFlow is being collected, so emit(info) waits for the
                // screen to collect the consent request.
                _termsFlow.send(getCourseConsentUseCase.getConsent(e.courseId, e.url))
            }
            emit(info)
        }
    }

    // Emits the course only once the session has expired.
    val expiredCourseInfo: LiveData<CourseInfo> =
        UiUtils.combine(courseInfo, sessionStatus.distinctUntilChanged()) { courseInfo: CourseInfo, sessionStatus: SessionStatus ->
            Pair(courseInfo, sessionStatus)
        }.switchMap { (info, status) ->
            val result = MutableLiveData<CourseInfo>()
            // When the status is anything other than Expired, the new LiveData is returned empty,
            // so observers get nothing for that pair. distinctUntilChanged keeps a repeated
            // session status from rebuilding it.
            if (status == SessionStatus.Expired) {
                result.value = info
            }
            result
        }

    @JvmField
    val shouldDisplayDetails: LiveData<Boolean> =
        UiUtils.combine(courseInfo, isNetworkAvailable) { info: CourseInfo, networkAvailable: Boolean ->
            val shouldDisplay = if (!networkAvailable) info.isAvailableOffline() else true
            Timber.d("shouldDisplayDetails=$shouldDisplay")
            shouldDisplay
        }

    /**
     * Always false online. Offline, a curriculum always gets the warning, while a single course
     * gets it only when it is not available offline.
     */
    val showOfflineWarning: LiveData<Boolean> =
        UiUtils.combine(courseInfo, isNetworkAvailable) { courseInfo: CourseInfo, networkAvailable: Boolean ->
            !networkAvailable && (if (courseInfo.isCurriculum) !networkAvailable else !courseInfo.isAvailableOffline())
        }

    /**
     * While the warning is shown, the banner follows the terms, so its texts update when the
     * translations change; otherwise it is a constant Hide.
     */
    val offlineBanner: LiveData<BannerState> = showOfflineWarning.switchMap { show ->
        if (show) {
            languageTerms.map { terms ->
                BannerState.Show(
                    terms["CheckInternetConnection"] ?: "",
                    terms["Dismiss"] ?: ""
                )
            }
        } else {
            MutableLiveData<BannerState>(BannerState.Hide)
        }
    }

    val isEnrolled: LiveData<Boolean> = courseInfo.map { it.enrolled }

    val curriculumInfo: LiveData<CourseInfo> = curriculumIdInput.switchMap { id ->
        liveData(ioContext) {
            // With no curriculum id the block ends without emitting, so curriculumInfo keeps no
            // value.
            if (id.isNotEmpty()) {
                emit(getCourseInfoByIdUseCase.getCourseInfo(id))
            }
        }
    }

    @JvmField
    val courseTypeLabel: LiveData<String> =
        UiUtils.combine(courseInfo, languageTerms) { courseInfo: CourseInfo, terms: Map<String, String> ->
            courseInfo.toTypeLabel(terms)
        }

    @JvmField
    val enrollmentStatus: LiveData<EnrollmentStatus> = courseInfo.map { it.status }

    @JvmField
    val statusText: LiveData<String> = courseInfo.map { it.formattedStatus() }

    @JvmField
    val progress: LiveData<Int> = courseInfo.map { it.progressPercentage() }

    /**
     * The fold adds one per course in each group, which is the total number of courses. For
     * example, groups holding 2 and 3 courses give 5.
     */
    @JvmField
    val coursesCount: LiveData<Int> = Transformations.map(courseDetails) {
        it?.let { details ->
            details.groups.fold(0) { sum, group ->
                sum + group.courses.fold(0) { courseSum, _ ->
                    courseSum + 1
                }
            }
        }
    }

    @JvmField
    val coursesCountText: LiveData<String> =
        UiUtils.combine(coursesCount, languageTerms) { count: Int, terms: Map<String, String> ->
            "<b>$count</b> ${terms[if (count == 1) "Course" else "Courses"]}"
        }

    val hasMetPrerequisites: LiveData<Boolean> = courseDetails.map { it.hasMetPrerequisites }

    /**
     * The curriculum's flag decides whenever a curriculum is loaded; the course's flag is used
     * only without one, and false when neither is present. hasExpirationDate and hasFutureDueDate
     * below follow the same order.
     */
    val hasFutureAccessDate: LiveData<Boolean> =
        UiUtils.combineNullable(courseInfo, curriculumInfo) { info: CourseInfo?, curriculum: CourseInfo? ->
            curriculum?.hasFutureAccessDate ?: info?.hasFutureAccessDate ?: false
        }

    val accessDateText: LiveData<String> =
        UiUtils.combineNullable(courseInfo, curriculumInfo, languageTerms) { info: CourseInfo?, curriculum: CourseInfo?, terms: Map<String, String>? ->
            if (terms == null) {
                // Gives no text until the terms are available.
                null
            } else {
                when {
                    // The curriculum's date wins over the course's, matching hasFutureAccessDate.
                    // The empty string is reached only when neither is known.
                    curriculum != null -> formatFutureAccessDate(terms, curriculum)
                    info != null -> formatFutureAccessDate(terms, info)
                    else -> ""
                }
            }
        }

    val hasExpirationDate: LiveData<Boolean> =
        UiUtils.combineNullable(courseInfo, curriculumInfo) { info: CourseInfo?, curriculum: CourseInfo? ->
            curriculum?.hasExpirationDate ?: info?.hasExpirationDate ?: false
        }

    @JvmField
    val expirationDateText: LiveData<String> =
        UiUtils.combineNullable(courseInfo, curriculumInfo, languageTerms) { info: CourseInfo?, curriculum: CourseInfo?, terms: Map<String, String>? ->
            if (terms == null) {
                null
            } else {
                when {
                    // Same curriculum-first order as the access date.
                    curriculum != null -> formatExpirationDate(terms, curriculum)
                    info != null -> formatExpirationDate(terms, info)
                    else -> ""
                }
            }
        }

    val hasFutureDueDate: LiveData<Boolean> =
        UiUtils.combineNullable(courseInfo, curriculumInfo) { info: CourseInfo?, curriculum: CourseInfo? ->
            curriculum?.hasFutureDueDate ?: info?.hasFutureDueDate ?: false
        }

    @JvmField
    val dueDateText: LiveData<String> =
        UiUtils.combineNullable(courseInfo, curriculumInfo, languageTerms) { info: CourseInfo?, curriculum: CourseInfo?, terms: Map<String, String>? ->
            if (terms == null) {
                null
            } else {
                when {
                    // Same curriculum-first order as the access date.
                    curriculum != null -> formatDueDate(terms, curriculum)
                    info != null -> formatDueDate(terms, info)
                    else -> ""
                }
            }
        }

    @JvmField
    val statusColors: LiveData<StatusColors> =
        UiUtils.combine(courseInfo, courseDetails, brandInfo) { info: CourseInfo, details: CourseDetails, brand: BrandInfo? ->
            if (!details.hasMetPrerequisites) {
                // Unmet prerequisites override every other status. Without a brand, both colors
                // fall back to black.
                StatusColors(brand?.warningDark ?: Color.BLACK, brand?.warning ?: Color.BLACK)
            } else {
                // This branch reads only the course's own dates, even when a curriculum is loaded.
                StatusColors.fromStatus(
                    info.hasFutureDueDate,
                    info.hasExpirationDate,
                    info.hasFutureAccessDate,
                    info.enrollmentStatusWithExpiryAffects,
                    brand
                )
            }
        }

    /**
     * Each course id gets its own work observer from appWorkManager.
     */
    val downloadProgress: LiveData<WorkProgress> = courseIdInput.switchMap {
        appWorkManager.observeDownloadProgress(it)
    }

    /**
     * Each course id gets its own sync observer, alongside downloadProgress.
     */
    val syncProgress: LiveData<WorkProgress> = courseIdInput.switchMap {
        appWorkManager.observeSyncProgress(it)
    }

    // The finished work that reloaded the course last: the reload's own course emissions see it again
    // before the restarted work sources answer, and must not reload once more (that never ended).
    private var reloadedBy: Any? = null

    // Downloaded or non-downloadable courses follow the sync work; a finished work reloads the course.
    val courseWorkProgress: LiveData<WorkProgress> =
        UiUtils.combine(courseInfo, downloadProgress, syncProgress) { courseInfo: CourseInfo, downloadProgress: WorkProgress, syncProgress: WorkProgress ->
            val progress = if (courseInfo.downloaded || !courseInfo.isDownloadable()) {
                // A downloaded or non-downloadable course with nothing to sync gets a progress
                // with no work, which isWorkInProgress reads as false.
                if (courseInfo.syncNeeded) syncProgress else WorkProgress(courseInfo.id, null)
            } else {
                downloadProgress
            }
            // The check uses identity (!==). Worked through: a finished progress P triggers the
            // reload, and reloadedBy becomes P. When the restarted courseInfo emits with the same
            // P, the condition fails and nothing reloads again. pruneWork removes the finished
            // work records from WorkManager.
            if (progress.progress?.state?.isFinished == true && progress.progress !== reloadedBy) {
                reloadedBy = progress.progress
                appWorkManager.workManager.pruneWork()
                courseIdInput.value = courseInfo.id
            }
            progress
        }

    /**
     * True only while there is a work progress that has not reached a finished state.
     */
    @JvmField
    val isWorkInProgress: LiveData<Boolean> = courseWorkProgress.map { progress ->
        progress.progress?.let { !it.state.isFinished } ?: false
    }

    val downloadViewData: LiveData<CourseDownloadViewData> =
        UiUtils.combine(courseInfo, courseDetails, languageTerms, brandInfo) { course: CourseInfo, details: CourseDetails, languageTerms: Map<String, String>, brand: BrandInfo? ->
            val downloadStatus = languageTerms[
                when {
                    course.syncNeeded -> "ContainsUnsyncedActivities"
                    course.downloaded -> "Downloaded"
                    course.isDownloadable() -> "DownloadToDevice"
                    else -> "CourseNotDownloadable"
                }
            ] ?: ""
            // Size in bytes shown with a binary unit; no text for an empty size.
            val downloadSize = details.downloadSize.takeIf { it != 0.0 }?.let { size ->
                val format = DecimalFormat("#.##")
                // DecimalFormat("#.##") keeps up to two decimals. For example, 1536.0 bytes gives
                // "1.5KB" and 512.0 gives "512B".
                when {
                    size < 1024.0 -> format.format(size) + "B"
                    size < 1048576.0 -> format.format(size / 1024.0) + "KB"
                    size < 1073741824.0 -> format.format(size / 1048576.0) + "MB"
                    else -> format.format(size / 1073741824.0) + "GB"
                }
            } ?: ""
            // The view data gets live streams instead of snapshots: the work progress is mapped to
            // an Int, and the click action is bound to this view model.
            CourseDownloadViewData(
                course,
                brand,
                downloadStatus,
                downloadSize,
                Transformations.map(courseWorkProgress, DownloadProgressMapper<WorkProgress, Int>() as androidx.arch.core.util.Function<WorkProgress, Int>),
                isWorkInProgress,
                CourseDownloadClickAction(this) as (CourseInfo) -> Unit
            )
        }

    @JvmField
    val enrollStatus: LiveData<EnrollCourseStatus> =
        UiUtils.combine(enrollStatusInput, courseInfo) { requested: EnrollCourseStatus?, course: CourseInfo ->
            // Statuses with ordinal 2 and 4 are kept; the others give way to a pending approval.
            val keepRequested = requested != null && (requested.ordinal == 2 || requested.ordinal == 4)
            // A pending approval on the course replaces the requested status, for example NONE
            // becomes PENDING_APPROVAL, unless the request is one of the kept statuses.
            val status = if (!keepRequested && course.isPendingApproval) {
                EnrollCourseStatus.PENDING_APPROVAL
            } else {
                requested
            }
            Timber.d("enrollCourseStatus = $status [$requested, ${course.title}, ${course.enrolled}, ${course.status}]")
            status
        }

    /**
     * Prerequisites must be met in every case. For example, an enrolled course that is not
     * pending, with status NONE, gives false.
     */
    @JvmField
    val canEnroll: LiveData<Boolean> =
        UiUtils.combine(courseInfo, enrollStatus, courseDetails) { course: CourseInfo, status: EnrollCourseStatus, details: CourseDetails ->
            (!course.enrolled || course.isPendingApproval || status == EnrollCourseStatus.SUCCESS) && details.hasMetPrerequisites
        }

    // The tabs are hidden while the details are not to be displayed.
    val detailsHidden: LiveData<Boolean> = shouldDisplayDetails.map { !it }

    @JvmField
    val showPrerequisites: LiveData<Boolean> = hasMetPrerequisites.map { !it }

    @JvmField
    val showRatingBlock: LiveData<Boolean> = courseInfo.map { it.isCourseRatingEnabled }

    // The enrolment block stays for a course not yet enrolled, pending approval or just enrolled.
    @JvmField
    val showEnrollmentBlock: LiveData<Boolean> =
        UiUtils.combine(courseInfo, enrollStatus) { course: CourseInfo, status: EnrollCourseStatus ->
            !course.enrolled || course.isPendingApproval || status == EnrollCourseStatus.SUCCESS
        }

    /**
     * The overlay shows only while the enrollment request is being sent.
     */
    @JvmField
    val loadingOverlay: LiveData<Boolean> = enrollStatus.map { it == EnrollCourseStatus.SENDING_REQUEST }

    @JvmField
    val overallDescriptionHeading: LiveData<String> = translations.map { it["Description"] ?: "" }

    /**
     * Returns the lesson to open when resuming through the recent curriculum. It returns null when
     * there is no curriculum trail or the trail is urgent.
     */
    fun resolveResumeLessonId(courseDetails: CourseDetails): String? {
        val curriculumTrail =
            (resumeRecentCourseUseCase.resumeRecentCourse as ResumeRepositoryImpl).continueCurriculum
                ?: return null
        if (curriculumTrail.isUrgent) {
            return null
        } else {
            val curriculumLessonId = curriculumTrail.learningTrail.lessonId
            // All chapters' lessons are joined in order, so the next lesson after a completed one
            // can lie in the following chapter.
            val lessons = ArrayList<CourseLesson>()
            courseDetails.chapters.forEach {
                lessons.addAll(it.lessons)
            }
            // An empty trail lesson id becomes null, so no lesson is resumed.
            val resumeLesson = curriculumLessonId.ifEmpty {
                null
            }
            val destScreenLesson = courseDetails.findLesson(curriculumLessonId)

            // A lesson id that is not in this course is still returned as it is.
            return if (destScreenLesson == null) {
                Timber.d("lesson not found in the course $curriculumLessonId")
                resumeLesson
            } else {
                if (destScreenLesson.isComplete) {
                    Timber.d("resumed lesson is completed")
                    // Move on to the lesson that follows the completed one.
                    val index = lessons.indexOf(destScreenLesson) + 1
                    if (index < lessons.size) {
                        val nextLesson = lessons[index]
                        Timber.d("resume to next lesson, ${nextLesson.name}")
                        nextLesson.id
                    } else {
                        Timber.d("no next lesson, stay at the course detail")
                        null
                    }
                } else {
                    Timber.d("resume on lesson ${destScreenLesson.name}")
                    // An unfinished lesson is resumed where the trail points.
                    resumeLesson
                }
            }
        }
    }

    companion object {
        private const val limitPrice = 0
    }
}
