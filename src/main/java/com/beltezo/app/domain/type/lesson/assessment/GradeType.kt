/*
 * Declares two grading constants; reordering them would change their ordinals.
 */
package com.beltezo.app.domain.type.lesson.assessment

enum class GradeType {
    HighestGrade,
    FirstPassingGrade
}
