/*
 * Groups a course detail's related-resource links, such as chapters, enrollment or badge; each is
 * nullable, so check before use.
 */
package com.beltezo.app.domain.type.course

import com.beltezo.app.domain.type.account.Link

data class CourseDetailLinks(
    val tags: Link?,
    val prerequisites: Link?,
    val enrollment: Link?,
    val enroll: Link?,
    val badge: Link?,
    val competencies: Link?,
    val resources: Link?,
    val chapters: Link?,
    val recommended: Link?,
    val downloadSize: Link?
)
