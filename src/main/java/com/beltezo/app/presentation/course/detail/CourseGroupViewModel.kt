/*
 * Turns the ids set in groupIds into a list of course row view models through a chain of LiveData
 * stages. First the curriculum details are loaded by curriculum id, and the group with the
 * requested id is picked from them. Then the infos of that group's courses are fetched and
 * combined with translations and brand info into rows. Each stage is a switchMap or combine, so
 * setting groupIds again runs the chain again. The top-level functions build each row and its sync
 * and download actions, which call back into this view model.
 */
package com.beltezo.app.presentation.course.detail

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.storage.csv.CoroutineDispatchers
import app.storage.csv.CsvSource
import app.brand.usecase.BrandRepositoryHolder
import app.usecase.course.CourseDetailsUseCase
import app.usecase.course.CourseEnrollmentUseCase
import app.usecase.course.GetCourseInfoByIdUseCase
import app.domain.session.SessionUseCase
import app.domain.terms.TermsUseCase
import app.course.offline.CourseSyncRepository
import app.main.SessionViewModel
import app.course.chapter.CourseGroupErrorHandler
import app.course.chapter.CourseGroupIds
import app.course.chapter.CourseGroupWrapper
import app.course.listing.search.binding.LiveDataUtils
import app.course.item.CourseItemViewModel
import app.ext.toCourseListItemDefaults
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.OfflineCourseStatus
import com.beltezo.app.domain.type.brand.BrandInfo
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseGroup
import kotlinx.coroutines.flow.toCollection
import timber.log.Timber

class CourseGroupViewModel(
    context: Application, analyticTracker: CsvSource,
    private val coroutineDispatcherProvider: CoroutineDispatchers,
    getLanguageTermsUseCase: TermsUseCase,
    observeBrandUseCase: BrandRepositoryHolder,
    sessionExpiredUseCase: SessionUseCase,
    getCourseDetailUseCase: CourseDetailsUseCase,
    private val getCourseInfoByIdUseCase: GetCourseInfoByIdUseCase,
    private val appWorkManager: CourseSyncRepository,
    private val clearOfflineCourseEnrollmentUseCase: CourseEnrollmentUseCase
) : SessionViewModel(context, analyticTracker, coroutineDispatcherProvider, getLanguageTermsUseCase,
    observeBrandUseCase, sessionExpiredUseCase, appWorkManager
){

    /**
     * A getter, so the base class's coroutine context is read each time a liveData builder is
     * created.
     */
    private val scopeContext get() = scopeCoroutineContext

    val groupIds = MutableLiveData<CourseGroupIds>()

    fun showError(t: Throwable) = emitError(t)

    /**
     * Stays true until courseItems first produces a list, then stays false on later
     * recomputations.
     */
    private val loading = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = loading

    /**
     * switchMap cancels the previous block when new ids arrive. Null details emit nothing, so the
     * later stages get no value for that curriculum.
     */
    val courseDetails = groupIds.switchMap { groupIds ->
        liveData(scopeContext) {
            getCourseDetailUseCase.getCourseDetails(groupIds.curriculumId)?.let {
                emit(it)
            }
        }
    }

    /**
     * first throws when the loaded details hold no group whose id matches groupIds.groupId.
     */
    val courseGroup: LiveData<CourseGroup> = LiveDataUtils.combine(groupIds, courseDetails) { groupIds: CourseGroupIds?, details: CourseDetails ->
        details.groups.first { it.id == groupIds!!.groupId }
    }

    /**
     * A missing CurriculaGroupNotice term falls back to an empty template, which is formatted with
     * the group's requiredCourseCount.
     */
    val groupNotice = LiveDataUtils.combine(courseGroup, translations) { group: CourseGroup, terms: Map<String, String> ->
        LiveDataUtils.formatTerm(terms["CurriculaGroupNotice"] ?: "", group.requiredCourseCount)
    }

    /**
     * A new group cancels the fetch for the previous one, so stale course infos are not emitted.
     */
    private val groupCourses: LiveData<CourseGroupWrapper> = courseGroup.switchMap { group ->
        liveData(scopeContext) {
            val courseIds = group.courses.map { it.id }
            Timber.d("get list of courses in the group, $courseIds")
            // The whole flow is collected before anything is emitted, so each group yields a
            // single wrapper holding all of its fetched courses.
            val courses = getCourseInfoByIdUseCase.courseRepository.getCourseInfoByIds(courseIds).toCollection(ArrayList())
            emit(CourseGroupWrapper(group, courses))
        }
    }

    /**
     * Produces one row per fetched course, in fetch order. Each row gets an error handler and sync
     * and download actions that all call back into this view model, and it is locked or not
     * according to the wrapped group.
     */
    val courseItems = LiveDataUtils.combine(groupCourses, translations, brandInfo) { groups: CourseGroupWrapper,
                                          terms: Map<String, String>,
                                          brand: BrandInfo? ->
        val list = groups.courses.map {
            toCourseGroupItem(
                it,
                appWorkManager,
                clearOfflineCourseEnrollmentUseCase,
                coroutineDispatcherProvider,
                CourseGroupErrorHandler(this),
                openCourseAction(this),
                downloadCourseAction(this),
                brand,
                terms,
                groups.group
            )
        }
        // Set inside the combine, so the loading flag drops only once the first full row list is
        // ready.
        loading.value = false
        list
    }
}

/**
 * The row of a course in a curriculum group: a course list row whose download icon downloads the
 * course and whose sync icon syncs it. A course of a locked group is shown but cannot be opened.
 */
fun toCourseGroupItem(
    course: CourseInfo,
    appWorkManager: CourseSyncRepository,
    clearOfflineCourseEnrollmentUseCase: CourseEnrollmentUseCase,
    coroutineDispatcherProvider: CoroutineDispatchers,
    errorEvent: Function1<*, *>,
    syncAction: (CourseItemViewModel, String) -> Unit,
    downloadAction: (CourseItemViewModel, String) -> Unit,
    brandInfo: BrandInfo?,
    terms: Map<String, String>,
    group: CourseGroup,
): CourseItemViewModel {
    // The default list row is built first, and a locked group only adjusts it.
    val item = toCourseListItemDefaults(
        course, appWorkManager, clearOfflineCourseEnrollmentUseCase, coroutineDispatcherProvider,
        errorEvent as (Throwable) -> Unit, downloadAction, syncAction,
        brandInfo, terms,
    )
    // Rows of an unlocked group are returned as the defaults built them.
    if (!group.isLocked) return item
    return with(item) {
        // Every field is copied from the default row in constructor order, except the argument
        // after hasFutureAccessDate, which is forced to false. Reordering the constructor's
        // parameters would silently shift these positional values.
        CourseItemViewModel(
            id, title, description, courseType, thumbnail, enrollmentStatus, courseStatusText,
            courseStatusBackgroundColor, courseCountText, isEnrolled, isDownloadable, downloadIconImage,
            downloadIconDescription, downloadSuccessMessage, progressText, progress, downloaded,
            isSyncNeeded, failedToSyncCount, isCourseRatingEnabled, ratings, displayTotalRatings,
            hasFutureDueDate, hasExpirationDate, hasFutureAccessDate, false, errorEvent, brandInfo,
            initialActionTintColor, appWorkManager, downloadAction, syncAction,
            clearOfflineCourseEnrollmentUseCase, coroutineDispatcherProvider,
        )
    }
}

/**
 * Sync action of a group row: the row shows SYNCING and the downloaded course is synced.
 */
fun openCourseAction(viewModel: CourseGroupViewModel): (CourseItemViewModel, String) -> Unit = { item, courseId ->
    item.offlineStatus.postValue(OfflineCourseStatus.SYNCING)
    viewModel.syncCourse(courseId)
}

/**
 * Download action of a group row: the row shows DOWNLOADING and the course download is enqueued.
 */
fun downloadCourseAction(viewModel: CourseGroupViewModel): (CourseItemViewModel, String) -> Unit = { item, courseId ->
    item.offlineStatus.postValue(OfflineCourseStatus.DOWNLOADING)
    viewModel.downloadCourse(courseId)
}
