/*
 * Wraps an array of course responses, and the array itself may be null.
 */
package com.beltezo.app.domain.type.course

data class CourseInfoList(val courses: Array<CourseInfoResponse>?)
