/*
 * Immutable course record holding an id and the canSelfEnroll flag.
 */
package app.coursedetails

data class CourseEntity(
    val id: String,
    val canSelfEnroll: Boolean
)
