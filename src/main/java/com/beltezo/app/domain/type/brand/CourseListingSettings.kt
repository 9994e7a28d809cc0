/*
 * Per-listing settings: a flag to hide categories, a default view name and a default sort option.
 */
package com.beltezo.app.domain.type.brand

import com.beltezo.app.domain.type.CourseSortingOption

data class CourseListingSettings(
    val hideCategories: Boolean,
    val defaultView: String,
    val defaultSort: CourseSortingOption
)
