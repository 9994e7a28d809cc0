/*
 * Carries a verb and status pair, and its companion object prebuilds the Finish and Complete pair.
 */
package com.beltezo.app.domain.type.course

data class UpdateLessonActivityRequest(
    val verb: String,
    val status: String
) {
    companion object {
        val complete = UpdateLessonActivityRequest("Finish", "Complete")
    }
}
