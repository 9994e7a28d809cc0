/*
 * Fetches course or curriculum details from the account API, maps them to CourseDetails and stores
 * them through the session DAO, falling back to the stored copy when the network fails.
 * refreshCourseDetail looks up the course info first and chooses the path by its type. Plain
 * courses load every chapter page and an optional download size. Curricula load every group page,
 * sync each group course's enrollment and insert it into the catalog table.
 * loadCourseDetailsFromDb rebuilds the same domain object from the stored entity, field by field.
 */
package app.data.repository.course

import app.lms.support.course.CourseConsent
import app.lms.support.course.CourseDetailsRepository
import app.lms.support.course.CourseRepository
import app.data.course.enrollment.CourseEnrollmentRepository
import app.ext.toCourseType
import app.ext.toEnrollmentStatus
import app.error2.JsonBodies
import app.logging.Logger
import app.network.api.AccountApi
import com.beltezo.app.data.db.AppDatabase
import com.beltezo.app.domain.type.course.Course
import com.beltezo.app.domain.type.course.CourseChapter
import com.beltezo.app.domain.type.course.CourseChaptersResponse
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseGroup
import com.beltezo.app.domain.type.course.CourseGroupsResponse
import com.beltezo.app.domain.type.course.CourseInfoResponse
import com.beltezo.app.domain.type.course.CourseLesson
import com.beltezo.app.domain.type.course.CourseSizeResponse
import com.beltezo.app.domain.type.course.CourseType
import com.beltezo.app.domain.type.course.Enrollment
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/**
 * The two CourseDetailsMapper instances have separate roles: courseDetailsMapper builds
 * CourseDetails from API responses, while courseDetailsEntityMapper turns CourseDetails into the
 * entity written to the session DAO.
 */
class CourseDetailsRepositoryImpl(
    val accountApi: AccountApi,
    val courseDetailsMapper: CourseDetailsMapper,
    val courseDetailsEntityMapper: CourseDetailsMapper,
    val courseInfoEntityMapper: CourseInfoMapper,
    val courseInfoMapper: CourseInfoResponseMapper,
    val courseRepository: CourseRepository,
    val courseEnrollmentRepository: CourseEnrollmentRepository,
    val db: AppDatabase
) : CourseDetailsRepository {

    override suspend fun getCourseConsent(courseId: String, consentUrl: String): CourseConsent {
        val response = accountApi.getCourseConsent(consentUrl)
        val text = response.text
        // A consent without an accept link is rejected with a RuntimeException rather than
        // returned without a URL, so callers always get a usable accept URL.
        val url = response.links.acceptTermsAndConditions?.href ?: throw RuntimeException("missing course consent accept URL")
        return CourseConsent(courseId, text, url)
    }

    /**
     * refreshCourseDetailForCourse calls this with the downloadSize link href, not a plain course
     * id.
     */
    suspend fun getCourseSizeResponse(courseId: String): CourseSizeResponse {
        val courseSizeResponse = try {
            accountApi.getCourseSize(courseId)
        } catch (e: Exception) {
            // Every failure, including 404, ends in a size of 0.0 so detail loading goes on; only
            // the log level differs, with a warning for 404 and an error for anything else.
            if (e is HttpException && e.code() == 404) {
                Logger.warn("Cannot find course size. This might be expected. ${e.response()?.raw()} ")
            } else {
                Logger.error(e)
            }
            CourseSizeResponse(0.0)
        }
        return courseSizeResponse
    }

    /**
     * refreshCourseDetailForCourse passes the chapters link href here; any error from page 0
     * reaches the caller.
     */
    suspend fun loadAllChapters(courseId: String): CourseChaptersResponse {
        // a failing first page is passed on, failing later pages keep what was loaded so far
        val chaptersResponse = accountApi.getCourseChapters(courseId, 0)
        val totalItems = chaptersResponse.totalItems
        var returnedItems = chaptersResponse.returnedItems
        val list = mutableListOf<CourseChaptersResponse.ChapterList.ChapterResponse?>()
        list.addAll(chaptersResponse._embedded?.chapters ?: emptyList())
        var pageIndex = 0
        try {
            // Pages are requested until the summed returnedItems reach totalItems or a page is empty. For example,
            // with totalItems 45 and 20 items per page, pages 0, 1 and 2 are requested.
            while (returnedItems < totalItems) {
                pageIndex++
                val chaptersPageResponse = accountApi.getCourseChapters(courseId, pageIndex)
                // An empty page ends the loop even when totalItems is not reached, so a server
                // that over-reports totalItems cannot cause endless requests.
                if (chaptersPageResponse.returnedItems == 0) break
                returnedItems += chaptersPageResponse.returnedItems
                list.addAll(chaptersPageResponse._embedded?.chapters ?: emptyList())
            }
        } catch (ex: Exception) {
            Logger.error(ex, "error on paging course chapters")
        }
        // Every count argument receives totalItems, whatever was actually collected, and pageIndex
        // is the last page requested; null chapter entries are dropped.
        return CourseChaptersResponse(
            CourseChaptersResponse.ChapterList(list.filterNotNull()),
            totalItems,
            pageIndex,
            totalItems,
            totalItems
        )
    }

    /**
     * Pages curriculum groups the same way as loadAllChapters, keyed by the course id itself
     * rather than a link; page 0 failures propagate.
     */
    suspend fun loadAllGroups(courseId: String): CourseGroupsResponse {
        // a failing first page is passed on, failing later pages keep what was loaded so far
        val groupsResponse = accountApi.getCourseGroups(courseId, 0)
        val totalItems = groupsResponse.totalItems
        var returnedItems = groupsResponse.returnedItems
        val list = mutableListOf<CourseGroupsResponse.GroupList.GroupResponse?>()
        list.addAll(groupsResponse._embedded?.curriculumGroups ?: emptyList())
        var pageIndex = 0
        try {
            while (returnedItems < totalItems) {
                pageIndex++
                val groupsPageResponse = accountApi.getCourseGroups(courseId, pageIndex)
                if (groupsPageResponse.returnedItems == 0) break
                returnedItems += groupsPageResponse.returnedItems
                list.addAll(groupsPageResponse._embedded?.curriculumGroups ?: emptyList())
            }
        } catch (ex: Exception) {
            Logger.error(ex, "error on paging curriculum groups")
        }
        // As with chapters, the counts are all totalItems and null groups are removed before
        // wrapping.
        return CourseGroupsResponse(CourseGroupsResponse.GroupList(list.filterNotNull()), totalItems, pageIndex, totalItems, totalItems)
    }

    /**
     * Returns null without any API call when the course info is not known locally.
     */
    override suspend fun refreshCourseDetail(courseId: String): CourseDetails? {
        Logger.debug("refreshCourseDetail($courseId)")
        val courseInfo = courseRepository.getCourseInfoById(courseId) ?: return null
        return try {
            if (courseInfo.courseType == CourseType.CURRICULUM) {
                refreshCourseDetailForCurriculum(courseInfo.id)
            } else {
                refreshCourseDetailForCourse(courseInfo.id)
            }
        } catch (error: IOException) {
            Logger.debug("Cannot get course details from API, load from DB, ${courseInfo.id}")
            loadCourseDetailsFromDb(courseInfo.id)
        } catch (error: HttpException) {
            Logger.warn(error)
            if (error.code() == 404) {
                // a missing course is passed on with the code 2019
                val errorBody = error.response()?.errorBody() ?: JsonBodies.emptyJsonBody
                throw HttpException(Response.error<CourseInfoResponse>(2019, errorBody))
            }
            loadCourseDetailsFromDb(courseInfo.id)
        }
    }

    /**
     * The steps run in order: online course, then chapters through its link, then size, then
     * mapping; the result is stored before it is returned, so a later offline call to
     * loadCourseDetailsFromDb can find it.
     */
    suspend fun refreshCourseDetailForCourse(courseId: String): CourseDetails {
        val courseDetailsResponse = accountApi.getOnlineCourse(courseId)
        val chaptersUrl = courseDetailsResponse._links?.chapters?.href ?: throw RuntimeException("course chapter HAL is missing")
        val coursesChaptersResponse = loadAllChapters(chaptersUrl)
        val sizeUrl = courseDetailsResponse._links?.downloadSize?.href
        // With no size link, no request is made and the size is 0.0.
        val courseSizeResponse: CourseSizeResponse = if (sizeUrl == null) CourseSizeResponse(0.0) else getCourseSizeResponse(sizeUrl)
        val courseDetails = courseDetailsMapper.mapCourseDetails(coursesChaptersResponse, courseSizeResponse, courseDetailsResponse)
        db.getSessionDao().insert(courseDetailsEntityMapper.map(courseDetails))
        return courseDetails
    }

    suspend fun refreshCourseDetailForCurriculum(courseId: String): CourseDetails {
        Logger.debug("refreshCourseDetailForCurriculum($courseId)")
        val courseDetailsResponse = accountApi.getCurriculumDetails(courseId)
        // Groups are fetched by the course id, unlike chapters, which follow a link from the
        // details response.
        val groupsResponse = loadAllGroups(courseId)
        // My courses' ids, read before any group course is inserted below; contains() marks a
        // group course as one of them.
        val courseIds: List<String> = db.getTranslationDao().getAll().map { it.courseId }
        // Missing fields get defaults: empty strings for id and name, true for
        // hasMetPrerequisites, and false for pacing and failure flags; curricula carry no chapters
        // and a size of 0.0.
        val courseDetails = courseDetailsResponse.let {
            CourseDetails(
                id = it.id ?: "",
                name = it.name ?: "",
                courseType = CourseType.CURRICULUM,
                downloadSize = 0.0,
                hasMetPrerequisites = it.hasMetPrerequisites ?: true,
                isPacingEnabled = it.isPacingEnabled ?: false,
                allowFailure = it.allowFailure ?: false,
                chapters = emptyList(),
                groups = groupsResponse._embedded?.curriculumGroups?.mapNotNull { group ->
                    if (group == null) {
                        null
                    } else {
                        CourseGroup(
                            group.id ?: "",
                            group.name ?: "",
                            group.requiredCourseCount ?: 0,
                            group.enrollment?.isLocked ?: false,
                            group.enrollment?.isComplete ?: false,
                            group.courses?.map { groupCourse ->
                                // extra step to get the course info into the catalog
                                runBlocking {
                                    // Each group course's enrollment is synced and awaited before
                                    // its catalog row is written.
                                    courseEnrollmentRepository.syncCourseEnrollment(groupCourse.id, groupCourse.enrolled, toEnrollmentStatus(groupCourse.enrollmentStatus))
                                }
                                val info = courseInfoMapper.map(groupCourse)
                                Logger.debug("insert course into catalog course tablet from curriculum, courseId=${info.id}, name={${info.title}")
                                // The second argument is true only when the course id was in the
                                // list read before this loop; for example, a group course with id
                                // "c7" is flagged only if "c7" already had a translation entry.
                                db.getAnalyticsDao().insert(courseInfoEntityMapper.toDisplayModel(info, courseIds.contains(info.id)))
                                // The group keeps only the id and self-enroll flag; the full info
                                // lives in the catalog row inserted above.
                                Course(info.id, info.canSelfEnroll)
                            } ?: emptyList()
                        )
                    }
                } ?: emptyList()
            )
        }
        // Courses are refreshed only after all group courses are inserted into the catalog, and
        // before the curriculum details are stored.
        courseRepository.refreshCourses()
        db.getSessionDao().insert(courseDetailsEntityMapper.map(courseDetails))
        return courseDetails
    }

    /**
     * Removes every stored course detail entry, not just one course.
     */
    override fun clearCourseDetails() {
        db.getSessionDao().deleteAll()
    }

    /**
     * Returns null when nothing is stored for the id; otherwise each nested chapter, lesson and
     * group entity is copied into its domain type.
     */
    override fun loadCourseDetailsFromDb(courseId: String): CourseDetails? {
        Logger.debug("load course details from DB, $courseId")
        // Unlike the refresh paths, this read is not a suspend call and runs on the caller's
        // thread.
        val courseDetailsEntity = db.getSessionDao().findById(courseId)
        return courseDetailsEntity?.let {
            CourseDetails(
                id = it.id,
                name = it.name,
                courseType = toCourseType(it.courseType),
                downloadSize = it.downloadSize,
                hasMetPrerequisites = it.hasMetPrerequisites,
                isPacingEnabled = it.isPacingEnabled,
                allowFailure = it.allowFailure,
                chapters = it.chapters.map { chapter ->
                    CourseChapter(
                        id = chapter.id,
                        name = chapter.name,
                        isLocked = chapter.isLocked,
                        status = chapter.status,
                        lessons = chapter.lessons.map { lesson ->
                            CourseLesson(
                                id = lesson.id,
                                name = lesson.name,
                                description = lesson.description,
                                link = lesson.link,
                                enrollment = Enrollment(
                                    attempts = lesson.enrollment.attempts,
                                    discriminator = lesson.enrollment.discriminator,
                                    isAllowedRetake = lesson.enrollment.isAllowedRetake,
                                    maxAttempts = lesson.enrollment.maxAttempts,
                                    progress = lesson.enrollment.progress,
                                    status = lesson.enrollment.status,
                                    assessmentAttemptIds = lesson.enrollment.assessmentAttemptIds?.toSet() ?: linkedSetOf()
                                ),
                                isNotAvailable = lesson.isNotAvailable,
                                consumeLicenseLink = lesson.consumeLicense
                            )
                        }
                    )
                },
                groups = it.groups.map { group ->
                    CourseGroup(
                        id = group.id,
                        name = group.name,
                        requiredCourseCount = group.requiredCourseCount,
                        isLocked = group.isLocked,
                        isComplete = group.isComplete,
                        courses = group.courses.map { course ->
                            Course(course.id, course.canSelfEnroll)
                        }
                    )
                }
            )
        }
    }
}
