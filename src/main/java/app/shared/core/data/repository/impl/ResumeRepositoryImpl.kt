package app.shared.core.data.repository.impl

import app.data.repository.course.RecentCourseStore

class LearningTrail(val courseId: String, val lessonId: String)

class CurriculumTrail(val learningTrail: LearningTrail, val isUrgent: Boolean)

/**
 * The learner's place to go on with: the lesson last opened, as the recent course store keeps it.
 */
class ResumeRepositoryImpl(private val recentCourseStore: RecentCourseStore) {

    // Null until a lesson has been recorded; a stored trail carries no urgency.
    val continueCurriculum: CurriculumTrail?
        get() {
            val courseId = recentCourseStore.dataStorage.getString("recent.course.id", "") ?: ""
            val lessonId = recentCourseStore.dataStorage.getString("recent.course.lesson.id", "") ?: ""
            return if (lessonId.isEmpty()) null else CurriculumTrail(LearningTrail(courseId, lessonId), false)
        }
}
