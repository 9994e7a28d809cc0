/*
 * Bundles the links an assessment player uses, from its own link and course details to lesson
 * activity start and update calls, and the assessment styles and scripts.
 */
package com.beltezo.app.domain.type.lesson.assessment

data class AssessmentPlayerLinks(
    val self: Link,
    val courseDetails: Link,
    val startLessonActivity: Link,
    val updateLessonActivity: Link,
    val assessmentStyles: Link,
    val assessmentScripts: Link,
    val standaloneAssessmentStyles: Link,
    val standaloneAssessmentScript: Link,
)
