/*
 * Carries lesson detail fields where all but type may be null; subtitles come as a list, and links
 * sit under _links.
 */
package com.beltezo.app.domain.type.course

data class CourseLessonDetailResponse(
  val id: String?,
  val name: String?,
  val posterUrl: String?,
  val isSeekingDisabled: Boolean?,
  val source: String?,
  val mimeType: String?,
  val sources: List<LessonSourceResponse>?,
  val subtitles: List<LessonSubtitleResponse>?,
  val lessonFormat: String?,
  val _links: CourseLessonDetailLinks?,
  val externalId: String?,
  val hasAssessment: Boolean?,
  val type: String,
)
