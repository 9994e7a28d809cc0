/*
 * Carries only the id of the course to enroll in.
 */
package com.beltezo.app.domain.type.course

data class EnrollCourseRequest(val courseId: String)
