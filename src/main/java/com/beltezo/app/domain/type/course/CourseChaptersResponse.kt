/*
 * Models a paged chapters payload: the outer object carries paging counts and wraps the chapters,
 * and each chapter nests its lessons and the learner's enrollment state.
 */
package com.beltezo.app.domain.type.course

data class CourseChaptersResponse(
    val _embedded: ChapterList?,
    val limit: Int,
    val offset: Int,
    val returnedItems: Int,
    val totalItems: Int
) {
    data class ChapterList(
        val chapters: List<ChapterResponse>?
    ) {
        /**
         * Every field here is nullable, so callers must handle a missing name, lessons, counts or
         * enrollment.
         */
        data class ChapterResponse(
            val id: String?,
            val name: String?,
            val _embedded: LessonList?,
            val returnedItems: Int?,
            val totalItems: Int?,
            val enrollment: Enrollment?
        ) {
            data class LessonList(
                val lessons: List<LessonResponse>?
            )

            data class Enrollment(
                val isLocked: Boolean?,
                val progress: Float?,
                val status: String?
            )
        }
    }
}
