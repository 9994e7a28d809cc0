/*
 * Models a chapter as a CompletableGroup whose completion comes from its status string and whose
 * lessons can be looked up by id.
 */
package com.beltezo.app.domain.type.course

data class CourseChapter(
    val id: String,
    override val name: String,
    override var isLocked: Boolean,
    val status: String,
    val lessons: List<CourseLesson>
) : CompletableGroup {
    /**
     * Set once from status at construction and true only for the exact string Complete.
     */
    override val isComplete = status == "Complete"

    /**
     * Linear scan returning the first lesson with a matching id, or null when none matches or the
     * list is empty.
     */
    fun findLesson(lessonId: String): CourseLesson? {
        for (lesson in lessons) {
            if (lesson.id == lessonId) {
                return lesson
            }
        }

        return null
    }
}
