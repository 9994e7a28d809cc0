/*
 * Parses AICC-style INI text into raw status, location, score, time and suspend data. parse walks
 * the lines once, switching between the [core] and [core_lesson] sections; key=value lines in core
 * fill the matching fields, while every line in core_lesson is kept verbatim. lessonStatus maps
 * the raw status to a status word on first access.
 */
package com.beltezo.app.domain.type.lesson.aicc

data class AiccStateData(
    val attemptId: String,
    val status: String,
    val lessonLocation: String,
    val score: String,
    val time: String,
    val suspendData: String
) {
    /**
     * AICC statuses are told by their first letter, in either case ("c", "completed", "Passed");
     * any other value, including empty, gives "NotStarted".
     */
    val lessonStatus: String by lazy {
        when (status.take(1)) {
            "b", "B" -> "InProgress"
            "i", "I" -> "InProgress"
            "c", "C" -> "Complete"
            "n", "N" -> "NotStarted"
            "p", "P" -> "Complete"
            "f", "F" -> "Failed"
            else -> "NotStarted"
        }
    }

    companion object {

        private const val MODE_CORE = "[core]"
        private const val MODE_CORE_LESSON = "[core_lesson]"

        private const val KEY_LESSON_LOCATION = "lesson_location"
        private const val KEY_LESSON_STATUS = "lesson_status"
        private const val KEY_SCORE = "score"
        private const val KEY_TIME = "time"

        /**
         * Lines before any section header are skipped, since both flags start false.
         */
        fun parse(attemptId: String, data: String): AiccStateData {
            var inCore = false
            var inCoreLesson = false

            val status = StringBuilder()
            val location = StringBuilder()
            val score = StringBuilder()
            val time = StringBuilder()
            val suspendData = StringBuilder()

            data.lines().forEach { line ->
                when {
                    // Headers are checked first, so a header line is never stored as data. Other
                    // bracketed headers leave the flags unchanged, so their lines count toward the
                    // previous section.
                    line.contains(MODE_CORE, ignoreCase = true) -> {
                        inCore = true
                        inCoreLesson = false
                    }

                    line.contains(MODE_CORE_LESSON, ignoreCase = true) -> {
                        inCoreLesson = true
                        inCore = false
                    }

                    // Core lines without "=" are dropped. The key ends at the first "=", so
                    // "score=80=x" gives score "80=x".
                    inCore && line.contains("=") -> {
                        val key = line.substringBefore("=").trim().lowercase()
                        val value = line.substringAfter("=").trim()
                        when (key) {
                            // Values are appended, so a repeated key concatenates: score=80 then
                            // score=90 gives "8090".
                            KEY_LESSON_STATUS -> status.append(value)
                            KEY_LESSON_LOCATION -> location.append(value)
                            KEY_SCORE -> score.append(value)
                            KEY_TIME -> time.append(value)
                        }
                    }

                    inCoreLesson -> {
                        // appendLine adds a line feed after each line, blank ones included, so
                        // non-empty suspendData ends with one.
                        suspendData.appendLine(line)
                    }

                }
            }

            // Missing keys come back as empty strings, never null.
            return AiccStateData(
                attemptId = attemptId,
                status = status.toString(),
                lessonLocation = location.toString(),
                score = score.toString(),
                time = time.toString(),
                suspendData = suspendData.toString()
            )
        }
    }
}
