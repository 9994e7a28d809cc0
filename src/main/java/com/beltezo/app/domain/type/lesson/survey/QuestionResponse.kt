/*
 * A survey question with its option responses, plus helpers that check for an attachment and build
 * the file path where it is stored locally.
 */
package com.beltezo.app.domain.type.lesson.survey

import java.io.File

data class QuestionResponse(
    val id : String,
    val name : String,
    val questionType: SurveyQuestionType,
    val freeFormInputType: SurveyQuestionFreeFormInputType,
    val freeFormInputCharacterLimit: Int?,
    val attachment: String?,
    val attachmentUrl: String?,
    val questionOptions: List<OptionResponse>
) {

    /**
     * True only when both the attachment name and its URL are non-null.
     */
    val hasAttachment: Boolean by lazy {
        this.attachmentUrl!=null && this.attachment!=null
    }

    fun getLocalAttachmentPath(
        rootPath: String
    ): String{
        // For example, root "/data", id "q1" and attachment "img.png" give "/data/q1-img.png"
        // where the separator is "/".
        return rootPath + File.separator + id +"-"+ attachment
    }
}
