/*
 * Holds one course's enrollment data; every field except courseId is var, so holders of an
 * instance can change progress, status, sync flags and dates in place.
 */
package com.beltezo.app.domain.type.course.offline

import com.beltezo.app.domain.type.course.EnrollmentStatus
import java.time.ZonedDateTime

data class CourseEnrollment(
    val courseId: String,
    var progress: Float,
    var enrollmentStatus: EnrollmentStatus,
    var downloaded: Boolean, //Is this course downloaded?
    var syncNeeded: Boolean,
    var failToSyncCount: Int,
    var accessDate: ZonedDateTime,
    var dueDate: ZonedDateTime,
    var expiryDate: ZonedDateTime
)
