package com.beltezo.app.domain.type.course

/**
 * Only attemptId is mutable, so it can be set once an attempt exists. videoSource and
 * videoMimeType are worked out on first read and then kept.
 */
data class CourseLessonDetail(
  /** ID of the lesson. */
  val id: String,

  /** Name of the lesson. */
  val name: String,

  /** URL of the poster image. */
  val posterUrl: String,

  /** True if seeking is disabled for this lesson. */
  val isSeekingDisabled: Boolean,

  /** Main media source url. */
  val source: String,

  /** Main media source mime type. */
  val mimeType: String,

  /** Lesson format. */
  val lessonFormat: String,

  /** Content type of this lesson. */
  val contentType: LessonContentType,

  /** Video sources. */
  val sources: List<LessonVideoSource>,

  /** Video subtitles. */
  val subtitles: Map<String, LessonVideoSubtitles>,

  /** URL to use when updating the lesson activity. */
  val activityUrl: String,

  /**
   * Attempt activity URL.
   *
   * @see createAttemptActivityUrl
   */
  val attemptActivityUrl: String,

  /** Attempt ID. */
  var attemptId: String?,

  /** External ID. */
  val externalId: String?,

  /** True if this lesson has an assessment. */
  val hasAssessment: Boolean = false,

  /** Type of the lesson. */
  val type: LessonType,
) {
  /** Main media source: the first video source's url, or [source] if there is none. */
  val videoSource: String by lazy { sources.firstOrNull()?.url ?: source }

  /** Main media mime type: the first video source's mime type, or [mimeType] if there is none. */
  val videoMimeType: String by lazy { sources.firstOrNull()?.mimeType ?: mimeType }

  /** Creates an attempt activity url with the given [attemptId]. */
  fun createAttemptActivityUrl(attemptId: String): String {
    // Uses the attemptId argument, not the property. For example, activityUrl "a/lesson" with "42"
    // gives "a/lesson/attempts/42". No slash is trimmed, so an activityUrl ending in "/" yields a
    // double slash.
    return buildString {
      append(activityUrl)
      append("/attempts/")
      append(attemptId)
    }
  }
}
