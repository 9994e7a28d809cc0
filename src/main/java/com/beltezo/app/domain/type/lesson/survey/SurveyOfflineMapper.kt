/*
 * Converts a SurveyMeta into the Moshi-mapped offline survey types, either with its full question
 * list or as settings alone; every SurveyMeta conversion here requires a non-null attemptId.
 */
package com.beltezo.app.domain.type.lesson.survey

/**
 * Throws a RuntimeException when attemptId is null, and replaces a null postCompletionMessage with
 * the literal "DoneSurvey"; fields not passed keep their constructor defaults, such as isSurvey
 * true.
 */
fun SurveyMeta.toSurveyCompleteResult(): SurveyMetaWithoutQuestions {
    return SurveyMetaWithoutQuestions(
        id = this.id,
        attemptId = this.attemptId ?: throw RuntimeException("missing attempt ID in survey meta"),
        name = this.name,
        preMessage = this.introductionMessage,
        postMessage = this.postCompletionMessage ?: "DoneSurvey",
        showNavigation = this.showNavigation,
        allowNavigation = this.allowNavigation,
        isOnePageLayout = this.isOnePageLayout
    )
}

/**
 * Passes postCompletionMessage through even when null, and converts each question in list order.
 */
fun SurveyMeta.toSurveyMetaOffline(): SurveyMetaOfflineResponse {
    return SurveyMetaOfflineResponse(
        id = this.id,
        attemptId = this.attemptId ?: throw RuntimeException("missing attempt ID in survey meta"),
        name = this.name,
        preMessage = this.introductionMessage,
        postMessage = this.postCompletionMessage,
        showNavigation = this.showNavigation,
        allowNavigation = this.allowNavigation,
        isOnePageLayout = this.isOnePageLayout,
        questions = this.questions.map { it.toSurveyQuestionOfflineResponse() }
    )
}

/**
 * Same as toSurveyCompleteResult except that postMessage gets no fallback and may stay null.
 */
fun SurveyMeta.toSurveyMetaOfflineWithoutQuestions(): SurveyMetaWithoutQuestions {
    return SurveyMetaWithoutQuestions(
        id = this.id,
        attemptId = this.attemptId ?: throw RuntimeException("missing attempt ID in survey meta"),
        name = this.name,
        preMessage = this.introductionMessage,
        postMessage = this.postCompletionMessage,
        showNavigation = this.showNavigation,
        allowNavigation = this.allowNavigation,
        isOnePageLayout = this.isOnePageLayout
    )
}

/**
 * isCorrect is left at its null default.
 */
private fun Option.toSurveyOptionOfflineResponse(): SurveyOptionOfflineResponse {
    return SurveyOptionOfflineResponse(
        id = this.id,
        name = this.name
    )
}

/**
 * type takes typeSurvey's value property, but inputType takes freeFormInputType's ordinal, so
 * reordering that enum's constants changes the stored number; isAnswered is passed explicitly
 * rather than derived from responses.
 */
fun Question.toSurveyQuestionOfflineResponse(): SurveyQuestionOfflineResponse {
    return SurveyQuestionOfflineResponse(
        id = this.id,
        name = this.name,
        attachment = this.attachment,
        attachmentUrl = this.attachmentUrl,
        type = this.typeSurvey.value,
        inputType = this.freeFormInputType.ordinal,
        inputCharacterLimit = this.freeFormInputCharacterLimit,
        options = this.questionOptions.map { it.toSurveyOptionOfflineResponse() },
        response = this.responses,
        isAnswered = this.isAnswered
    )
}
