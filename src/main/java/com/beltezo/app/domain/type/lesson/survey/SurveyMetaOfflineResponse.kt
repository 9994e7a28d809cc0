/*
 * Survey metadata read offline, passing its scalar fields up to SurveyMetaWithoutQuestions and
 * holding the questions itself.
 */
package com.beltezo.app.domain.type.lesson.survey

import com.squareup.moshi.Json

/**
 * Moshi reads questions from the JSON key "Questions".
 */
class SurveyMetaOfflineResponse(
    id: String,
    attemptId: String,
    name: String,
    preMessage: String?,
    postMessage: String?,
    showNavigation: Boolean,
    allowNavigation: Boolean,
    isOnePageLayout: Boolean,
    @Json(name = "Questions")
    val questions: List<SurveyQuestionOfflineResponse>
) : SurveyMetaWithoutQuestions(
    id, attemptId, name,
    preMessage = preMessage, postMessage = postMessage,
    showNavigation = showNavigation, allowNavigation = allowNavigation, isOnePageLayout = isOnePageLayout
)
