/*
 * Holds item counts, links and embedded course info, each of them nullable.
 */
package com.beltezo.app.domain.type.course

data class CoursesResponse(
    val totalItems: Int?, val returnedItems: Int?,
    val _links: CourseLinks?,
    val _embedded: CourseInfoList?
)
