/*
 * Question with its options, feedback replies and an attachment that can be located on disk.
 */
package com.beltezo.app.domain.type.lesson.assessment

import java.io.File

data class QuestionResponse(
    val id: String,
    val name: String,
    val order: Int,
    val attachment: String?,
    val attachmentUrl: String?,
    val correctReply: String?,
    val incorrectReply: String?,
    val type: Int,
    val inputCharacterLimit: Int,
    val weight: Float,
    val options: List<OptionResponse>
) {
    /**
     * Computed once on first access; true only when both the attachment name and the URL are
     * non-blank.
     */
    val hasAttachment by lazy {
        !attachment.isNullOrBlank() && !attachmentUrl.isNullOrBlank()
    }

    /**
     * For example, root "/d", id "q1" and attachment "a.png" give "/d/q1-a.png" where the
     * separator is "/".
     */
    fun getLocalAttachmentPath(rootPath: String): String {
        return "$rootPath${File.separator}$id-$attachment"
    }
}
