/*
 * Wraps a single attempt id, which may be null.
 */
package com.beltezo.app.domain.type.course

data class CourseLessonAttemptResponse(
    val attemptId: String?
)
