/*
 * Turns the three network responses of an online course into one CourseDetails. Chapters come from
 * the chapter response's _embedded list, and each chapter's lessons come from that chapter's own
 * _embedded list. A missing list becomes an empty one. Every nullable field gets a fixed default,
 * so the only null the result can hold is a lesson's consumeLicenseLink. The course type is always
 * ONLINE_COURSE and groups is always empty here. A chapter without enrollment counts as unlocked
 * and has an empty status.
 */
package app.data.repository.course

import com.beltezo.app.domain.type.course.CourseChapter
import com.beltezo.app.domain.type.course.CourseChaptersResponse
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseDetailsResponse
import com.beltezo.app.domain.type.course.CourseLesson
import com.beltezo.app.domain.type.course.CourseSizeResponse
import com.beltezo.app.domain.type.course.CourseType
import com.beltezo.app.domain.type.course.Enrollment
import com.beltezo.app.domain.type.course.LessonResponse

/**
 * An online course's details from its detail, chapter and size responses. Missing fields take the
 * same defaults as a curriculum's: empty id and name, prerequisites met, pacing and failure off.
 */
fun CourseDetailsMapper.mapCourseDetails(
    chaptersResponse: CourseChaptersResponse,
    sizeResponse: CourseSizeResponse,
    detailsResponse: CourseDetailsResponse,
): CourseDetails = CourseDetails(
    id = detailsResponse.id ?: "",
    name = detailsResponse.name ?: "",
    courseType = CourseType.ONLINE_COURSE,
    downloadSize = sizeResponse.size ?: 0.0,
    hasMetPrerequisites = detailsResponse.hasMetPrerequisites ?: true,
    isPacingEnabled = detailsResponse.isPacingEnabled ?: false,
    allowFailure = detailsResponse.allowFailure ?: false,
    chapters = chaptersResponse._embedded?.chapters.orEmpty().map { chapter ->
        CourseChapter(
            id = chapter.id ?: "",
            name = chapter.name ?: "",
            isLocked = chapter.enrollment?.isLocked ?: false,
            status = chapter.enrollment?.status ?: "",
            lessons = chapter._embedded?.lessons.orEmpty().map { it.toCourseLesson() },
        )
    },
    groups = emptyList(),
)

/**
 * A lesson with no enrollment block maps to a fresh state: 0 attempts, 0 progress, retake allowed,
 * Enrollment.UNLIMITED_ATTEMPTS and CourseLesson.STATUS_NOT_STARTED. The link is the self href, so
 * a lesson without _links gets an empty link and a null consumeLicenseLink.
 */
private fun LessonResponse.toCourseLesson() = CourseLesson(
    id = id ?: "",
    name = name ?: "",
    description = description ?: "",
    link = _links?.self?.href ?: "",
    enrollment = Enrollment(
        attempts = enrollment?.attempts ?: 0,
        discriminator = enrollment?.discriminator ?: "",
        isAllowedRetake = enrollment?.isAllowedRetake ?: true,
        maxAttempts = enrollment?.maxAttempts ?: Enrollment.UNLIMITED_ATTEMPTS,
        progress = enrollment?.progress ?: 0f,
        status = enrollment?.status ?: CourseLesson.STATUS_NOT_STARTED,
    ),
    isNotAvailable = isNotAvailable ?: false,
    consumeLicenseLink = _links?.consumeLicense?.href,
)
