/*
 * Holds the optional link to a course's details.
 */
package com.beltezo.app.domain.type.course

import com.beltezo.app.domain.type.account.Link

data class CourseInfoLinks(val courseDetails: Link?)
