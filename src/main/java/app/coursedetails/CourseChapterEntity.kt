/*
 * Chapter record; only isLocked can be reassigned after construction.
 */
package app.coursedetails

data class CourseChapterEntity(
    val id: String,
    val name: String,
    var isLocked: Boolean,
    val status: String,
    val lessons: List<CourseLessonEntity>
)
