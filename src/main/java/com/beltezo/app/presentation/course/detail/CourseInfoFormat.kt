package com.beltezo.app.presentation.course.detail

import com.beltezo.app.domain.type.course.CourseInfo
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlin.math.roundToInt

/**
 * A downloaded course can be opened without a network.
 */
fun CourseInfo.isAvailableOffline(): Boolean = downloaded

/**
 * Only an enrolled online course enabled for the mobile app can be downloaded.
 */
fun CourseInfo.isDownloadable(): Boolean = !isCurriculum && enrolled && enableForMobileApp

fun CourseInfo.toTypeLabel(terms: Map<String, String>): String =
    terms[if (isCurriculum) "Curriculum" else "Course"] ?: ""

/**
 * The enrolment status in words, e.g. IN_PROGRESS gives "In Progress".
 */
fun CourseInfo.formattedStatus(): String =
    status.name.split('_').joinToString(" ") { word ->
        word.lowercase().replaceFirstChar { it.uppercase() }
    }

fun CourseInfo.progressPercentage(): Int = progress.roundToInt()

private fun formatDate(terms: Map<String, String>, termId: String, date: ZonedDateTime): String =
    "${terms[termId] ?: ""} ${DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(date)}".trim()

fun formatFutureAccessDate(terms: Map<String, String>, info: CourseInfo): String =
    info.futureAccessDate?.let { formatDate(terms, "AccessDate", it) } ?: ""

fun formatExpirationDate(terms: Map<String, String>, info: CourseInfo): String =
    if (info.hasExpirationDate) formatDate(terms, "ExpirationDate", info.expiryDate) else ""

fun formatDueDate(terms: Map<String, String>, info: CourseInfo): String =
    if (info.hasFutureDueDate) formatDate(terms, "DueDate", info.dueDate) else ""
