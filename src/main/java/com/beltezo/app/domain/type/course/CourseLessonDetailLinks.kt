/*
 * Groups the optional links for starting and updating lesson activity.
 */
package com.beltezo.app.domain.type.course

import com.beltezo.app.domain.type.account.Link

data class CourseLessonDetailLinks(
  val startLessonActivity: Link?,
  val updateLessonActivity: Link?,
)
