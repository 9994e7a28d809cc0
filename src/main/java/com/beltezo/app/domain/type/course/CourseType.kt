/*
 * Lists the two course kinds and turns strings into them without throwing.
 */
package com.beltezo.app.domain.type.course

enum class CourseType {
    ONLINE_COURSE,
    CURRICULUM;

    companion object {
        /**
         * Needs an exact, case-sensitive name: "CURRICULUM" maps to CURRICULUM, but "curriculum"
         * returns null.
         */
        fun valueOrNull(type: String): CourseType? {
            return try {
                CourseType.valueOf(type)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
