/*
 * Kinds of course list: Catalog, MyCourse and Search.
 */
package com.beltezo.app.domain.type

enum class CourseListType {
    Catalog,
    MyCourse,
    Search
}
