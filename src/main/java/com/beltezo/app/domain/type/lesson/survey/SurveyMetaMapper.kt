/*
 * Turns a SurveyMetaResponse into a SurveyMeta by mapping each question and, within it, each
 * option, resolving attachments against a local file path.
 */
package com.beltezo.app.domain.type.lesson.survey

import com.beltezo.app.domain.type.course.LessonType

/**
 * Arguments go by position, so their order must match Option's constructor.
 */
private fun OptionResponse.toOption() = Option(
    id,
    name,
    order,
    customFieldValue,
    courseIds
)

/**
 * Responses start empty, and attachmentUrl is a local path only when hasAttachment is set.
 */
private fun QuestionResponse.toQuestion(localFilePath: String) = Question(
    id = id,
    name = name,
    typeSurvey = questionType,
    freeFormInputType = freeFormInputType,
    freeFormInputCharacterLimit = freeFormInputCharacterLimit,
    attachment = attachment,
    attachmentUrl = if (hasAttachment) getLocalAttachmentPath(localFilePath) else null,
    questionOptions = questionOptions.map { it.toOption() },
    responses = listOf()
)

/**
 * attemptId starts null, isSinglePageLayout becomes isOnePageLayout, and LessonType.valueOf throws
 * IllegalArgumentException unless type exactly names a constant.
 */
fun SurveyMetaResponse.toSurveyMeta(localFilePath: String) = SurveyMeta(
    id, null, courseId, name, description, introductionMessage, postCompletionMessage,
    isSinglePageLayout, showNavigation, allowNavigation, allowAnswerActions, allowScoredAnswers,
    questions = questions.map {
        it.toQuestion(localFilePath)
    },
    type = LessonType.valueOf(type)
)
