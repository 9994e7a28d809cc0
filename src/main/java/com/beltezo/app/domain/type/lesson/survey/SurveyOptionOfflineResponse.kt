package com.beltezo.app.domain.type.lesson.survey

import b.f.a.q_2

/**
 * isCorrect stays null when built by the mapper, which never sets it.
 */
class SurveyOptionOfflineResponse(
    @q_2(name = "Id") val id: String,
    @q_2(name = "Name") val name: String?,
    @q_2(name = "IsCorrect") val isCorrect: Boolean? = null
)
