/*
 * Models a lockable, completable group of courses and finds a course by id.
 */
package com.beltezo.app.domain.type.course

data class CourseGroup(
    val id: String,
    override val name: String,
    val requiredCourseCount: Int,
    override var isLocked: Boolean,
    override var isComplete: Boolean,
    val courses: List<Course>,
) : CompletableGroup {
    val courseCount = courses.size

    fun findCourse(courseId: String): Course? {
        // Returns the first course with that id, or null when none matches.
        return courses.firstOrNull { it.id == courseId }
    }
}
