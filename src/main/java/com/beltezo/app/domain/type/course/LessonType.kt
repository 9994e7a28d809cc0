/*
 * Enumerates twelve lesson kinds, with Unknown declared last.
 */
package com.beltezo.app.domain.type.course

/**
 * Declaration order sets each constant's ordinal, so reordering changes ordinal values and
 * comparisons.
 */
enum class LessonType() {
    Exam,
    FlashLesson,
    ThirdPartyLesson,
    LinkedInLearningLesson,
    BizLibraryLesson,
    SkillsoftLesson,
    ObjectLesson,
    Survey,
    TaskLesson,
    VideoLesson,
    ContentLibraryLesson,
    Unknown
}
