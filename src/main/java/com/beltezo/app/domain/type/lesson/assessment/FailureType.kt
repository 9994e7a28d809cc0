/*
 * Declares three failure-handling constants whose order sets their ordinal values.
 */
package com.beltezo.app.domain.type.lesson.assessment

enum class FailureType {
    DoNothing,
    RetakeAfter,
    ResetAll
}
