/*
 * Keeps a local database copy of each course's enrollment in step with the account API, and
 * mirrors it on the CourseEnrollment attached to a CourseInfo. Server data enters through
 * refresh(courseId), which fetches one enrollment; saveEnrollmentResponse merges it into the
 * stored or newly built entity through the mapper, writes it, and reattaches the result to the
 * CourseInfo. Local edits to downloaded, syncNeeded, status and progress go through
 * updateCourseEnrollment, which changes the in-memory object and one database column together.
 * syncCourseEnrollment reconciles a server-reported state with the stored row, and leaves rows
 * marked syncNeeded alone.
 */
package app.course.offline.enrollment

import app.data.course.enrollment.CourseEnrollmentRepository
import app.error2.CourseConsentError
import app.ext.enrollmentStatusName
import app.network.api.AccountApi
import com.beltezo.app.data.db.AppDatabase
import com.beltezo.app.domain.type.course.CourseEnrollmentResponse
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.EnrollCourseRequest
import com.beltezo.app.domain.type.course.EnrollmentStatus
import com.beltezo.app.domain.type.course.offline.CourseEnrollment
import java.io.IOException
import retrofit2.HttpException
import timber.log.Timber

class CourseEnrollmentRepositoryImpl(
    private val accountApi: AccountApi,
    val db: AppDatabase,
    val courseEnrollmentMapper: EnrollmentMapper,
) : CourseEnrollmentRepository {

    /**
     * Returns quietly when the fetch gives null (I/O failure or 404), so the consent check is
     * skipped then. The response is saved before any throw, so the stored row matches the server
     * even when consent is still required.
     */
    override suspend fun checkCourseTermsAndConditions(courseInfo: CourseInfo) {
        val enrollmentResponse = refresh(courseInfo.id)
        if (enrollmentResponse != null) {
            saveEnrollmentResponse(courseInfo, enrollmentResponse)
            // The flag is nullable, so a null value counts as not required, as does a missing
            // terms link.
            if (enrollmentResponse.mustAcceptTermsAndConditions == true) {
                val url = enrollmentResponse.links?.termsAndConditions?.href
                if (url != null) {
                    throw CourseConsentError(courseInfo.id, url)
                }
            }
        }
    }

    override fun clearCourseEnrollments() {
        // Hands ClearCachesTask to a single database transaction, so its work is committed as one
        // unit.
        db.runInTransaction(ClearCachesTask(this))
    }

    /**
     * Only two failures become null: an I/O error, which is just logged, and a 404. A 404 is taken
     * to mean the course is not enrolled, so any stored row is deleted. Every other HTTP code is
     * rethrown to the caller.
     */
    private suspend fun refresh(courseId: String): CourseEnrollmentResponse? {
        return try {
            return accountApi.getCourseEnrollment(courseId)
        } catch (ioe: IOException) {
            Timber.e(ioe)
            null
        } catch (apiException: HttpException) {
            if (apiException.code() == 404) {
                Timber.e(apiException, "cannot retrieve enrolment for course $courseId from API")
                // This call and syncCourseEnrollment can call each other, but with isEnrolled
                // false it deletes and returns before reaching refresh, so the recursion stops
                // here.
                syncCourseEnrollment(courseId, isEnrolled = false, status = null)
            } else {
                throw apiException
            }
            null
        }
    }

    /**
     * The checks run in order. If the course is not enrolled, an existing row is deleted. If there
     * is no row, nothing is created. A row with unsynced local changes is kept. Only a different,
     * non-null status triggers a refetch.
     */
    override suspend fun syncCourseEnrollment(courseId: String, isEnrolled: Boolean, status: EnrollmentStatus?) {
        val enrollment = db.lessonDao.getEnrollment(courseId)
        if (!isEnrolled && (enrollment != null)) {
            db.lessonDao.deleteEnrollment(courseId)
            Timber.d("Delete course enrollment from DB because the course is NOT enrolled")
            return
        }

        if (enrollment == null) {
            return
        }

        if (enrollment.syncNeeded) {
            Timber.d("Keep the local course enrollment because it is NOT synced")
            return
        }

        // For example, if the local status name differs from the name of the reported status, the
        // server copy is fetched. A null status skips the comparison.
        if (status != null && (enrollment.enrollmentStatus != enrollmentStatusName(status))) {
            Timber.d("enrollment status is different from the server, refresh enrollment status from API, local enrolment status=${enrollment.enrollmentStatus}")
            val enrollmentResponse = refresh(courseId)
            if (enrollmentResponse != null) {
                // Only the stored row is updated here; the enrollment attached to any CourseInfo
                // is not touched.
                val entity = courseEnrollmentMapper.toCourseEnrollment(enrollment)
                val updatedEntity = courseEnrollmentMapper.updateEnrollment(enrollmentResponse, entity)
                db.lessonDao.insertEnrollment(updatedEntity)
            }
        }
    }

    override fun clearCourseDownloaded(courseInfo: CourseInfo) {
        Timber.d("clearCourseDownloaded(${courseInfo.id})")
        updateCourseEnrollment(courseInfo) { courseId, courseEnrollment ->
            courseEnrollment.downloaded = false
            db.lessonDao.updateDownloaded(courseId, false)
        }
    }

    /**
     * Builds the enrollment only from CourseInfo fields and attaches it to courseInfo as a side
     * effect; it writes nothing to the database.
     */
    fun createCourseEnrollment(courseInfo: CourseInfo): CourseEnrollment {
        return CourseEnrollment(
            courseInfo.id, courseInfo.progress, courseInfo.status, courseInfo.downloaded,
            courseInfo.syncNeeded, courseInfo.failToSyncCount, courseInfo.accessDate,
            courseInfo.dueDate, courseInfo.expiryDate
        ).also {
            courseInfo.courseEnrollment = it
        }
    }

    override fun setCourseDownloaded(courseInfo: CourseInfo) {
        Timber.d("setCourseDownloaded(${courseInfo.id})")
        updateCourseEnrollment(courseInfo) { courseId, courseEnrollment ->
            courseEnrollment.downloaded = true
            db.lessonDao.updateDownloaded(courseId, true)
        }
    }

    override fun clearCourseSyncNeeded(courseInfo: CourseInfo) {
        Timber.d("clearCourseSyncNeeded(${courseInfo.id})")
        updateCourseEnrollment(courseInfo) { courseId, courseEnrollment ->
            courseEnrollment.syncNeeded = false
            db.lessonDao.updateSyncNeeded(courseId, false)
        }
    }

    /**
     * If the enroll call throws, the refresh is skipped and the error reaches the caller.
     */
    override suspend fun enrollCourseAsync(courseInfo: CourseInfo) {
        accountApi.enrollCourse(EnrollCourseRequest(courseId = courseInfo.id))

        refresh(courseInfo)
    }

    override fun findCourseEnrollment(courseId: String): CourseEnrollment? {
        val entity = db.lessonDao.getEnrollment(courseId)
        return entity?.let { courseEnrollmentMapper.toCourseEnrollment(it) }
    }

    /**
     * Returns the same instance it was given, updated in place when a response arrived.
     */
    override suspend fun refresh(courseInfo: CourseInfo): CourseInfo {
        val enrollmentResponse = refresh(courseInfo.id)
        if (enrollmentResponse == null) {
            Timber.e("Enrolment not found for course ${courseInfo.id}")
        } else {
            saveEnrollmentResponse(courseInfo, enrollmentResponse)
        }
        return courseInfo
    }

    override fun setCourseSyncNeeded(courseInfo: CourseInfo) {
        Timber.d("setCourseSyncNeeded(${courseInfo.id})")
        updateCourseEnrollment(courseInfo) { courseId, courseEnrollment ->
            courseEnrollment.syncNeeded = true
            db.lessonDao.updateSyncNeeded(courseId, true)
        }
    }

    /**
     * The action changes the in-memory enrollment and returns the number of rows the DAO updated.
     * When that is 0, only an error is logged, and the in-memory change still stands.
     */
    private fun updateCourseEnrollment(courseInfo: CourseInfo, action: (String, CourseEnrollment) -> Int) {
        val courseEnrollment = courseInfo.courseEnrollment ?: createCourseEnrollment(courseInfo)
        if (action(courseInfo.id, courseEnrollment) > 0) {
            Timber.d("course enrollment updated")
        } else {
            Timber.e("course enrollment not exist, courseId=${courseInfo.id}")
        }
    }

    override fun updateCourseEnrollmentStatus(courseInfo: CourseInfo, value: EnrollmentStatus) {
        Timber.d("updateCourseEnrollmentStatus(${courseInfo.id}, $value)")
        updateCourseEnrollment(courseInfo) { courseId, courseEnrollment ->
            courseEnrollment.enrollmentStatus = value
            db.lessonDao.updateEnrollmentStatus(courseId, enrollmentStatusName(value))
        }
    }

    override fun updateCourseProgress(courseInfo: CourseInfo, progress: Float) {
        Timber.d("updateCourseProgress(${courseInfo.id}, $progress)")
        updateCourseEnrollment(courseInfo) { courseId, courseEnrollment ->
            courseEnrollment.progress = progress
            db.lessonDao.updateProgress(courseId, progress)
        }
    }

    fun saveEnrollmentResponse(courseInfo: CourseInfo, enrollmentResponse: CourseEnrollmentResponse) {
        // Prefers the stored row over one built from CourseInfo, so local fields the response does
        // not carry keep their saved values.
        val enrollmentEnt = findCourseEnrollment(courseInfo.id) ?: createCourseEnrollment(courseInfo)
        val entity = courseEnrollmentMapper.updateEnrollment(enrollmentResponse, enrollmentEnt)
        db.lessonDao.insertEnrollment(entity)
        // Replaces the enrollment that createCourseEnrollment may have just attached, so the
        // CourseInfo matches what was written.
        courseInfo.courseEnrollment = courseEnrollmentMapper.toCourseEnrollment(entity)
        Timber.d("update course enrollment from API, $entity")
    }

}
