package app.util

/**
 * The course ids a work tag names, separated by commas.
 */
fun String.parseCourseIds(): List<String> = split(",").filter { it.isNotBlank() }
