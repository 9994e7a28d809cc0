/*
 * True only if enrolled, not pending approval, unexpired, and without a future access date.
 */
@file:JvmName("CourseLessonKt")

package com.beltezo.app.domain.type.course

internal fun CourseInfo.isAccessible(): Boolean {
  return enrolled && !hasFutureAccessDate && !isPendingApproval && !isExpired
}
