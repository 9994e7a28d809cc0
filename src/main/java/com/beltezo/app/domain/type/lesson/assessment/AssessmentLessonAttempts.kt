package com.beltezo.app.domain.type.lesson.assessment

import b.f.a.q_2

/**
 * totalItems is held apart from _embedded, so nothing here ties it to the embedded item count.
 */
data class AssessmentLessonAttempts(val totalItems: Int, @q_2(name = "_embedded") val _embedded: Embedded)
