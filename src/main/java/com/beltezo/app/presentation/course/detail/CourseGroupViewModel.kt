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

    val groupIds = MutableLiveData<CourseGroupIds>()

    private val loading = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = loading

    /**
     * Each new groupIds replaces the previous details source. When the use case returns null,
     * nothing is emitted for that curriculum.
     */
    private val courseDetails = groupIds.switchMap { groupIds ->
        liveData(scopeContext) {
            getCourseDetailUseCase.getCourseDetails(groupIds.curriculumId)?.let {
                emit(it)
            }
        }
    }

    /**
     * This takes the group whose id matches. first throws if the details hold no such group.
     */
    val courseGroup: LiveData<CourseGroup> = LiveDataUtils.combine(groupIds, courseDetails) { groupIds: CourseGroupIds?, details: CourseDetails ->
        details.groups.first { it.id == groupIds!!.groupId }
    }

    val groupNotice = LiveDataUtils.combine(courseGroup, translations) { group: CourseGroup, terms: Map<String, String> ->
        val rule = terms["CurriculaGroupNotice"]?.replace("\\{\\d+\\}".toRegex(), "%s")?: ""
        String.format(rule, group.requiredCourseCount)
    }

    private val groupCourses: LiveData<CourseGroupWrapper> = courseGroup.switchMap { group ->
        liveData(scopeContext) {
            val courseIds = group.courses.map { it.id }
            Timber.d("get list of courses in the group, $courseIds")
            // The whole flow is collected before a single emission, so the list appears all at
            // once rather than course by course.
            val courses = getCourseInfoByIdUseCase.courseRepository.getCourseInfoByIds(courseIds).toCollection(ArrayList())
            emit(CourseGroupWrapper(group, courses))
        }
    }

    val courseItems = LiveDataUtils.combine(groupCourses, translations, brandInfo) { groups: CourseGroupWrapper,
                                          terms: Map<String, String>,
                                          brand: BrandInfo? ->
        val list = groups.courses.map {
            j.p.a.r(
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
        // Loading turns false the first time items are built. Nothing in this class sets it back
        // to true.
        loading.value = false
        list
    }
}
