/*
 * Describes one course for display by merging server-side "online" values with an optional local
 * enrollment, whose values win wherever they are present. Date checks treat the Unix epoch as "no
 * date" and are fixed when the object is built. The enrollment, status, progress and rating
 * getters re-read courseEnrollment on every access.
 */
package com.beltezo.app.domain.type.course

import android.content.Context
import com.beltezo.app.domain.type.course.offline.CourseEnrollment
import java.io.File
import java.time.Instant
import java.time.ZonedDateTime

class CourseInfo(
    val id: String,
    val title: String,
    val courseType: CourseType,
    val description: String,
    val thumbnail: String,
    val onlineEnrolled: Boolean,
    val onlineEnrollmentStatus: EnrollmentStatus,
    val courseCount: Int,
    val onlineProgress: Float,
    val onlineAccessDate: ZonedDateTime,
    val onlineDueDate: ZonedDateTime,
    val onlineExpiryDate: ZonedDateTime,
    val consentToDownload: Boolean,
    val isCourseRatingEnabled: Boolean,
    val myRating: Int?,
    val totalRatings: Int?,
    val rating: Float?,
    val enableForMobileApp: Boolean,
    val canSelfEnroll: Boolean,
    var courseEnrollment: CourseEnrollment? = null
) {
    // Offline enrollment values take precedence, falling back to the online ones
    val accessDate = courseEnrollment?.accessDate ?: onlineAccessDate

    val dueDate = courseEnrollment?.dueDate ?: onlineDueDate

    val expiryDate = courseEnrollment?.expiryDate ?: onlineExpiryDate

    /**
     * This is evaluated once, at construction. It holds the date only while a real access date is
     * still in the future, and is null otherwise.
     */
    val futureAccessDate = if (accessDate.toInstant() != Instant.EPOCH && ZonedDateTime.now()
            .isBefore(accessDate)
    ) accessDate else null
    val hasFutureAccessDate get() = futureAccessDate != null

    val hasExpirationDate = expiryDate.toInstant() != Instant.EPOCH
    /**
     * The clock is read at construction, so an instance kept past its expiry still reports false.
     */
    val isExpired = hasExpirationDate && ZonedDateTime.now().isAfter(expiryDate)

    val hasFutureDueDate = dueDate.toInstant() != Instant.EPOCH
            && ZonedDateTime.now().isBefore(dueDate)

    /**
     * An enrolled course that is not completed and whose real expiry has passed reports FAILED.
     * Every other case keeps status.
     */
    val enrollmentStatusWithExpiryAffects: EnrollmentStatus
        get() = if (this.enrolled && status != EnrollmentStatus.COMPLETED && expiryDate.toInstant() != Instant.EPOCH && expiryDate.isBefore(
                ZonedDateTime.now()
            )
        ) EnrollmentStatus.FAILED else status

    val isCurriculum get() = courseType == CourseType.CURRICULUM

    val displayTotalRating: Int
        get() {
            // An enrolled user who has not rated sees a count of 0. Otherwise a null total also
            // shows as 0.
            return when {
                !this.enrolled -> totalRatings ?: 0
                myRating == null -> 0
                else -> totalRatings ?: 0
            }
        }

    val displayMyRating: Float
        get() {
            // Enrolled users see their own rating and others see the course average. A null value
            // becomes 0.
            val rating = if (this.enrolled) myRating?.toFloat() else rating
            return rating ?: 0f
        }

    val displayRating: Float
        get() {
            val rating = if (this.enrolled) myRating?.toFloat() else rating
            // An enrolled user who has not rated falls back to the course average, for example
            // myRating null and rating 4.2 gives 4.2.
            return if (this.enrolled && rating == null) {
                this.rating
            } else {
                rating
            } ?: 0f
        }

    /**
     * The offline status decides when present, so assigning courseEnrollment changes this result.
     */
    val enrolled: Boolean get() = courseEnrollment?.enrollmentStatus?.isEnrolled() ?: onlineEnrolled

    val isPendingApproval: Boolean
        get() = this.enrolled && status == EnrollmentStatus.PENDING_APPROVAL
    /**
     * Without an enrollment, these report not downloaded, zero failures and no sync needed.
     */
    val downloaded: Boolean get() = if(courseEnrollment == null) false else courseEnrollment!!.downloaded
    val failToSyncCount get() = if(courseEnrollment == null) 0 else courseEnrollment!!.failToSyncCount
    val syncNeeded get() = if(courseEnrollment == null) false else courseEnrollment!!.syncNeeded
    val status: EnrollmentStatus
        get() = courseEnrollment?.enrollmentStatus ?: onlineEnrollmentStatus
    val progress: Float get() = courseEnrollment?.progress ?: onlineProgress

    companion object {
        fun getThumbnailFile(context: Context, thumbnail: String?): File? {
            return if (thumbnail == null || thumbnail.isBlank()) {
                null
            } else {
                // Equal thumbnail strings give equal hashes, so they map to the same file name.
                File(
                    context.getExternalFilesDir(null),
                    "thumbnail_${thumbnail.hashCode()}"
                )
            }
        }
    }
}
