/*
 * Assessment settings exposed as read-only properties; Assessment inherits them by forwarding its
 * constructor arguments. The class fulfils OnePageLayout by overriding isOnePageLayout.
 */
package com.beltezo.app.domain.type.lesson.assessment

import com.beltezo.app.domain.type.lesson.OnePageLayout

open class AssessmentMeta(
    val id: String,
    val name: String,
    val description: String?,
    val passingScore: Float?,
    val preMessage: String?,
    val postMessage: String?,
    val failMessage: String?,
    val showAnswers: Boolean,
    val showFeedback: Boolean,
    val showNavigation: Boolean,
    val allowNavigation: Boolean,
    val maxTimeAllowed: Long?,
    override val isOnePageLayout: Boolean,
    val failureType: FailureType,
    val gradeType: GradeType,
    val allowFailure: Boolean,
    val allowMultipleAttempts: Boolean,
    val allowAdditionalAttemptAfterPass: Boolean?,
    val maxAttempts: Int?,
    val isWeighted: Boolean
) : OnePageLayout{
    /**
     * Computed on first read, then cached. It is true only when multiple attempts are allowed and
     * maxAttempts is null, so allowMultipleAttempts true with maxAttempts 3 gives false.
     */
    val allowInfiniteAttempt by lazy { allowMultipleAttempts && maxAttempts == null }
}
