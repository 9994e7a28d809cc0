/*
 * Holds a total item count and the object read from the JSON key _embedded.
 */
package com.beltezo.app.domain.type.lesson.assessment

import com.squareup.moshi.Json

data class AssessmentLessonAttempts(val totalItems: Int, @Json(name = "_embedded") val _embedded: Embedded)
