/*
 * Builds a lesson's launch file URI from its directory and start page.
 */
package com.beltezo.app.domain.type.course.offline

import android.net.Uri
import java.io.File

data class AiccLessonLaunchMeta(
    val lessonId: String,
    private val localDirUri: String,
    private val startPage: String
){
    /**
     * Computed once at construction by joining both strings with the platform file separator.
     */
    val startUrl: Uri = Uri.fromFile(File("$localDirUri${File.separator}$startPage"))
}
