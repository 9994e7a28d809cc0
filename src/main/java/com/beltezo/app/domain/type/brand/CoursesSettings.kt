/*
 * Holds separate listing settings for the catalog and for myCourses.
 */
package com.beltezo.app.domain.type.brand

data class CoursesSettings(
    val catalog: CourseListingSettings,
    val myCourses: CourseListingSettings,
)
