/*
 * Wraps an optional array of Link values; equality compares the array by reference.
 */
package com.beltezo.app.domain.type.course

import com.beltezo.app.domain.type.account.Link

data class CourseLinks(val courses: Array<Link>?)
