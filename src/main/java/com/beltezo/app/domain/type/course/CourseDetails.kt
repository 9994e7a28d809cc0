/*
 * Holds a course's chapters and groups and derives lesson counts, progress and status from them.
 * Each lesson figure comes from countForLessonThat, which scans every chapter's lessons with a
 * predicate, so values are recomputed on each access.
 */
package com.beltezo.app.domain.type.course

data class CourseDetails(
    val id: String,
    val name: String,
    val courseType: CourseType,
    val downloadSize: Double,
    val hasMetPrerequisites: Boolean,
    val isPacingEnabled: Boolean,
    val allowFailure: Boolean,
    val chapters: List<CourseChapter>,
    val groups: List<CourseGroup>,
) {

    /**
     * Sums, over every chapter, how many lessons pass the filter; with no chapters the result is
     * 0.
     */
    private fun countForLessonThat(filter: (CourseLesson) -> Boolean): Int {
        return chapters.sumBy { chapter ->
            chapter.lessons.count(filter)
        }
    }

    val numLessons: Int
        get() = countForLessonThat { true }

    private val numCompletedOrFailedLessons: Int
        get() = countForLessonThat { it.status == "Failed" || it.status == "Complete" }

    /**
     * Percent of lessons marked Failed or Complete, e.g. 3 of 4 gives 75.0; with no lessons the
     * float division yields NaN.
     */
    @Suppress("MagicNumber")
    fun calculateCourseProgress() =
        ((numCompletedOrFailedLessons.toFloat() / numLessons.toFloat()) * 100)

    fun calculateProgressStatus(): EnrollmentStatus {
        val numMissingCompleted = numLessons - countForLessonThat { it.status == "Complete" }
        val numMissingFailed = numLessons - countForLessonThat { it.status == "Failed" }

        return when {
            // Complete is tested first, so zero lessons give COMPLETED; a mix such as 3 Complete
            // and 1 Failed gives IN_PROGRESS.
            numMissingCompleted == 0 -> EnrollmentStatus.COMPLETED
            numMissingFailed == 0 -> EnrollmentStatus.FAILED
            else -> EnrollmentStatus.IN_PROGRESS
        }
    }

    fun findChapterContainsLesson(lessonId: String) =
        chapters.find { chapter -> chapter.lessons.any { lesson -> lesson.id == lessonId } }

    fun findLesson(lessonId: String) =
        findChapterContainsLesson(lessonId)?.let { chapter ->
            chapter.lessons.find { lesson -> lesson.id == lessonId }
        }

    // Curricula are made of groups, online courses of chapters
    val groupSize: Int
        get() = when (courseType) {
            CourseType.CURRICULUM -> groups.size
            CourseType.ONLINE_COURSE -> chapters.size
        }

    /**
     * With pacing on, each group adds its required course count instead of its full count.
     */
    val numCourses: Int
        get() = groups.sumBy { group ->
            if (isPacingEnabled) group.requiredCourseCount else group.courseCount
        }
}
