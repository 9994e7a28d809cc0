/*
 * Pairs a MIME type string with the Android Uri of a file.
 */
package com.beltezo.app.domain.type.lesson

import android.net.Uri

data class LessonContentResource(
    val mimeType: String,
    val fileUri: Uri,
)
