/*
 * Holds two optional Link values, self and consumeLicense, for a lesson.
 */
package com.beltezo.app.domain.type.course

import com.beltezo.app.domain.type.account.Link

data class LessonLinks(
    val self: Link?,
    val consumeLicense: Link?,
)
