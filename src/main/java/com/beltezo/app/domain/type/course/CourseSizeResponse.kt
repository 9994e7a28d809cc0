/*
 * Carries a course size as an optional Double, null when absent.
 */
package com.beltezo.app.domain.type.course

data class CourseSizeResponse(val size: Double?)
