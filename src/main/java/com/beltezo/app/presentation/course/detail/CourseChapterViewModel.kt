/*
 * Turns a requested course chapter into a list of lesson rows and starts lesson launches for this
 * screen. A request set through setChapterRequest drives lessonParams, which loads the course, the
 * optional curriculum and the course details, then picks out the chapter. lessonItems joins those
 * parameters with brand colours and translated terms to build one LessonItemViewModel per lesson.
 * createLaunchFlow builds a flow that fetches lesson launch details, publishes each result on
 * launchEvents and hands failures to emitError. uiState turns error events into dialog models
 * through ErrorStateMapper.
 */
package com.beltezo.app.presentation.course.detail

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.brand.usecase.BrandRepositoryHolder
import app.course.chapter.AttemptLabelMapper
import app.course.chapter.LessonItemViewModel
import app.course.chapter.LessonSelectionHandler
import app.course.listing.search.binding.LiveDataUtils
import app.course.listing.search.binding.combineLatest
import app.course.offline.CourseSyncRepository
import app.domain.lesson.GetOfflineLessonAttemptUseCase
import app.domain.session.SessionUseCase
import app.domain.terms.TermsUseCase
import app.error.ErrorDialogModel
import app.error.GenericErrorModel
import app.error.UnsupportedLessonErrorModel
import app.error.UnsupportedLessonException
import app.main.SessionViewModel
import app.storage.csv.CoroutineDispatchers
import app.storage.csv.CsvSource
import app.submission.LessonLaunchException
import app.usecase.course.CourseDetailsUseCase
import app.usecase.course.CourseLaunchUseCase
import app.usecase.course.GetCourseInfoByIdUseCase
import app.usecase.course.RecentCourseUseCase
import app.usecase.course.RefreshCourseDetailUseCase
import com.beltezo.app.domain.type.course.CourseChapter
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.lesson.LessonAttempt
import com.beltezo.learn.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.logging.Logger

class CourseChapterViewModel(
	context: Application,
	@JvmField val analyticTracker: CsvSource,
	coroutineDispatcherProvider: CoroutineDispatchers,
	getLanguageTermsUseCase: TermsUseCase,
	observeBrandUseCase: BrandRepositoryHolder,
	sessionExpiredUseCase: SessionUseCase,
	val refreshCourseDetailUseCase: RefreshCourseDetailUseCase,
	getCourseDetailUseCase: CourseDetailsUseCase,
	private val getCourseLessonDetailUseCase: CourseLaunchUseCase,
	private val getCourseInfoByIdUseCase: GetCourseInfoByIdUseCase,
	val recordRecentCourseUseCase: RecentCourseUseCase,
	val getOfflineLessonAttemptUseCase: GetOfflineLessonAttemptUseCase,
	appWorkManager: CourseSyncRepository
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

	var scope: Job? = null

	/**
	 * The only input of the loading chain: each new value restarts the lessonParams load for that
	 * course and chapter.
	 */
	private val chapterRequest = MutableLiveData<CourseDetailsIdBundle>()

	fun setChapterRequest(request: CourseDetailsIdBundle) {
		chapterRequest.value = request
	}

	/**
	 * With no replay or buffer, a launch package emitted while nothing collects launchEvents is
	 * dropped, and emit suspends until every active collector has received it.
	 */
	private val mutableLaunchEvents = MutableSharedFlow<CourseLessonLaunchPackage>()
	val launchEvents: SharedFlow<CourseLessonLaunchPackage> = mutableLaunchEvents

	/**
	 * Combines error events with the translated terms, so the dialog text comes from the current
	 * terms map.
	 */
	val uiState: LiveData<ErrorDialogModel?> =
		LiveDataUtils.combine(getErrorEventLiveData(), translations, ErrorStateMapper)

	val lessonParams: LiveData<BuildLessonViewModelRequiredParams> =
		chapterRequest.switchMap { request ->
			liveData(context = scopeContext) {
				val courseInfo = getCourseInfoByIdUseCase.execute(request.courseId)
				val curriculumId = request.curriculumId
				// A null or empty curriculum id skips the second lookup and leaves curriculumInfo
				// null.
				val curriculumInfo = if (curriculumId.isNullOrEmpty()) {
					null
				} else {
					getCourseInfoByIdUseCase.execute(curriculumId)
				}
				val courseDetails = getCourseDetailUseCase.getCourseDetails(request.courseId)
				if (courseDetails != null) {
					// The requested chapterId must exist among the course's chapters, since first
					// throws when no element matches.
					val chapter: CourseChapter = courseDetails.chapters.first {
						it.id == request.chapterId
					}
					emit(BuildLessonViewModelRequiredParams(chapter, courseInfo, courseDetails, curriculumInfo))
				} else {
					// When details are missing nothing is emitted, so lessonItems keeps whatever
					// it last showed.
					Logger.error("Cannot find course details")
				}
			}
		}

	val lessonItems: LiveData<List<LessonItemViewModel>> =
		lessonParams.combineLatest(brandInfo, translations) { params, brand, terms ->
			val lessons = params.courseChapter.lessons
			lessons.map { lesson ->
				Logger.debug(lesson.toString())
				val id = lesson.id
				val name = lesson.name
				val description = lesson.description
				val link = lesson.link
				val consumeLinkLink = lesson.consumeLicenseLink
				val isAccessible = lesson.isAccessible(
					chapter = params.courseChapter,
					courseDetails = params.courseDetails,
					course = params.courseInfo,
					curriculum = params.curriculumInfo
				)
				val chapterId = params.courseChapter.id
				// The status picks a term key, then getTerm looks it up with a fallback resource:
				// for example an available lesson with status "InProgress" maps to key "Resume",
				// and a null status becomes the key "".
				val statusText = when (lesson.isNotAvailable) {
					true -> "NotAvailable"
					else -> when (lesson.status) {
						"NotStarted" -> "Start"
						"PendingOffline" -> "Pending"
						"InProgress" -> "Resume"
						"NotComplete" -> "Start"
						else -> lesson.status
					}
				}.let { statusKey ->
					getTerm(statusKey ?: "", R.string.lesson_status_unknown)
				}
				// Without brand data every status uses the default teal colour; with it, Complete
				// and Failed get their own colours and any other status uses the primary colour.
				val statusColor = if (brand == null) {
					ContextCompat.getColor(context, R.color.teal_blue_50)
				} else when (lesson.status) {
					"Complete" -> brand.success
					"Failed" -> brand.failure
					else -> brand.primary
				}
				// An unavailable lesson always shows the block icon, whatever its status.
				val statusIcon = if (lesson.isNotAvailable) {
					R.drawable.ic_block
				} else {
					when (lesson.status) {
						"Complete" -> R.drawable.ic_check
						"PendingOffline" -> R.drawable.ic_access_time
						"InProgress" -> R.drawable.ic_resume_course
						"Failed" -> R.drawable.ic_baseline_close_24
						else -> R.drawable.ic_play
					}
				}
				val color = ContextCompat.getColor(context, R.color.white)
				val hasAttemptLimits = lesson.hasMaxAttempt
				// The PendingSync term wins over the bundled warning string; lessons without a
				// pending warning get null.
				val pendingWarningText = if (lesson.hasPendingWarning) {
					terms["PendingSync"]
						?: context.getString(R.string.assessment_pending_warning_text)
				} else {
					null
				}
				val isOfflineCourse = params.courseInfo.downloaded
				val attemptsDataLiveData: LiveData<LessonAttempt?>
				// Attempt data comes from one of three sources: lessons without a maximum get an
				// empty LiveData that never holds a value, downloaded courses load the attempt
				// asynchronously, and online courses use the enrollment counts, e.g. attempts 1
				// and maxAttempts 3 give LessonAttempt(1, 3).
				if (!lesson.hasMaxAttempt) {
					attemptsDataLiveData = MutableLiveData()
				} else if (isOfflineCourse) {
					attemptsDataLiveData = liveData(context = scopeContext) {
						emit(getOfflineLessonAttemptUseCase.execute(lesson))
					}
				} else {
					val attempts = lesson.enrollment.attempts
					val maxAttempts = lesson.enrollment.maxAttempts
					attemptsDataLiveData = MutableLiveData(LessonAttempt(attempts, maxAttempts))
				}
				// Each attempt value is turned into a label using the current context and terms.
				val attemptData = attemptsDataLiveData.map(AttemptLabelMapper(context, terms))
				val onSelect = LessonSelectionHandler(this, params)
				LessonItemViewModel(
					id,
					name,
					description,
					link,
					consumeLinkLink,
					isAccessible,
					chapterId,
					statusText,
					statusColor,
					statusIcon,
					color,
					hasAttemptLimits,
					pendingWarningText,
					attemptData,
					onSelect
				)
			}
	}

	/**
	 * Builds a cold flow, so nothing is fetched until it is collected. Downloaded courses get
	 * details from the offline use case, and others go through prepareLessonLaunch with the lesson
	 * and licence links. Each detail becomes a launch event paired with the course info. Errors go
	 * to emitError and are not rethrown, and the loading flag is raised on start and cleared on
	 * completion, including after a caught error.
	 */
	suspend fun createLaunchFlow(
		params: LessonDetailParameters
	): Flow<CourseLessonDetail> {
		return if (params.courseInfo.downloaded) {
			getCourseLessonDetailUseCase.executeForOffline(
				params.courseDetails,
				params.lessonItemViewModel.lessonId
			)
		} else {
			val lessonItem = params.lessonItemViewModel
			val lessonId = lessonItem.lessonId
			val lessonLink = lessonItem.lessonLink
			val consumeLicenseLink = lessonItem.consumeLicenseLink
			Logger.debug("execute($lessonId, $lessonLink, $consumeLicenseLink)")
			val repository = getCourseLessonDetailUseCase.courseLessonDetailRepository
			repository.prepareLessonLaunch(lessonLink, consumeLicenseLink)
		}.onEach { lessonDetail ->
			mutableLaunchEvents.emit(CourseLessonLaunchPackage(params.courseInfo, lessonDetail))
		}.catch { error ->
			emitError(error)
		}.onStart {
			// postValue works from any thread, so the flag can be set wherever the flow is
			// collected.
			params.lessonItemViewModel.isLoading.postValue(true)
		}.onCompletion {
			params.lessonItemViewModel.isLoading.postValue(false)
		}
	}

	/**
	 * Checks the error in order: UnsupportedLessonException gets the unsupported-lesson dialog,
	 * LessonLaunchException gets the licensing-failed dialog, and anything else gets a generic
	 * error dialog. The final fallback means the result is never null. A missing term becomes an
	 * empty string.
	 */
	object ErrorStateMapper : (Throwable, Map<String, String>) -> ErrorDialogModel? {
		override fun invoke(
			error: Throwable,
			termsMap: Map<String, String>
		): ErrorDialogModel? {
			return when (error) {
				is UnsupportedLessonException -> UnsupportedLessonErrorModel(
					error,
					termsMap["UnsupportedLessonType"] ?: "",
					termsMap["UnsupportedLessonFileBlurb"] ?: "",
					termsMap["OK"] ?: "",
					null,
					0
				)
				else -> null
			} ?: when (error) {
				is LessonLaunchException -> GenericErrorModel(
					error,
					termsMap["Error"] ?: "",
					termsMap["CourseLibraryLicensingFailed"] ?: "",
					termsMap["OK"] ?: "",
					null,
					0
				)
				else -> null
			} ?: ErrorDialogModel(
				error,
				termsMap["Error"] ?: "",
				termsMap["ErrorGeneric"] ?: "",
				termsMap["OK"] ?: "",
				null,
				false,
				0
			)
		}
	}

	/**
	 * The data loaded for one chapter; curriculumInfo is null when the request had no curriculum
	 * id.
	 */
	data class BuildLessonViewModelRequiredParams(
		val courseChapter: CourseChapter,
		val courseInfo: CourseInfo,
		val courseDetails: CourseDetails,
		val curriculumInfo: CourseInfo?
	)

	/**
	 * Ids for one chapter request; curriculumId may be null or empty when there is no curriculum.
	 */
	data class CourseDetailsIdBundle(
		val courseId: String,
		val chapterId: String,
		val curriculumId: String?
	)

	/**
	 * The payload of each launch event: the course plus the launch details of one lesson.
	 */
	data class CourseLessonLaunchPackage(
		val courseInfo: CourseInfo,
		val lessonDetail: CourseLessonDetail
	)

	/**
	 * Input to createLaunchFlow; courseInfo.downloaded chooses between the offline and online
	 * launch paths.
	 */
	data class LessonDetailParameters(
		@JvmField
		val lessonItemViewModel: LessonItemViewModel,
		@JvmField
		val courseInfo: CourseInfo,
		val courseDetails: CourseDetails,
	)
}
