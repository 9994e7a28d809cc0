/*
 * Course group record; isLocked and isComplete can be reassigned, other fields cannot.
 */
package app.coursedetails

data class CourseGroupEntity(
    val id: String,
    val name: String,
    val requiredCourseCount: Int,
    var isLocked: Boolean,
    var isComplete: Boolean,
    val courses: List<CourseEntity>
)
