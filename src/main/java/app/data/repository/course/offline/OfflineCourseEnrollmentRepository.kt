/*
 * Keeps locally stored course state current while offline by recounting completions and writing
 * progress back through the enrollment repository. updateCurriculum checks each group's courses
 * through courseRepository lookups. When pacing is on, it marks groups complete and unlocks the
 * groups after them, and copies those flags into the stored session entity. It then derives a
 * percentage and an enrollment status. updateScormLessonStatus turns SCORM cmi JSON into a lesson
 * status for markLessonStatus, which updates the matching lesson through applyLessonStatus and
 * then recalculates course progress and status. applyLessonStatus mirrors the lesson into the
 * database entity, unlocks chapters after fully completed ones, and saves the entity with a
 * find-then-update round trip on the session DAO.
 */
package app.data.repository.course.offline

import app.lms.support.course.CourseRepository
import app.data.course.enrollment.CourseEnrollmentRepository
import app.data.offline.OfflineEventSink
import app.net.encryption.JsonAdapterProvider
import com.beltezo.app.data.db.AppDatabase
import com.beltezo.app.domain.type.course.CourseDetails
import com.beltezo.app.domain.type.course.CourseGroup
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.domain.type.course.CourseLesson
import com.beltezo.app.domain.type.course.CourseLessonDetail
import com.beltezo.app.domain.type.course.EnrollmentStatus
import com.beltezo.app.domain.type.course.offline.ScormLessonProgressResponse
import com.beltezo.app.domain.type.course.offline.status
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class OfflineCourseEnrollmentRepository(
    private val db: AppDatabase,
    private val courseEnrollmentRepository: CourseEnrollmentRepository,
    private val courseRepository: CourseRepository,
    private val responseConversionAdapter: JsonAdapterProvider
) : OfflineEventSink {

    /**
     * Counts the courses in the group whose looked-up enrollment status is COMPLETED. A course
     * with no info counts as not completed, and an empty group gives 0. Each course costs one
     * repository lookup.
     */
    private suspend fun getNumCompletedCourses(group: CourseGroup): Int {
        var numCompleted = 0
        for (course in group.courses) {
            val courseInfo = courseRepository.getCourseInfoById(course.id)
            if (courseInfo?.status == EnrollmentStatus.COMPLETED) {
                numCompleted++
            }
        }
        return numCompleted
    }

    override suspend fun updateCurriculum(courseDetails: CourseDetails) {
        val courseInfo = courseRepository.getCourseInfoById(courseDetails.id)
        // Without course info there is nothing to record progress against, so the whole update is
        // skipped, including the group flags.
        if (courseInfo === null) {
            Timber.e("updateCurriculum, courseDetails not found")
            return
        }
        val isCurriculum = courseInfo.isCurriculum
        Timber.d("update curriculum offline")

        // Group completion and locking are recomputed only when pacing is on. Without pacing, only
        // the progress and enrollment status below are written.
        if (courseDetails.isPacingEnabled) {

            // process paced curriculum
            for (group in courseDetails.groups) {
                val requiredCount = group.requiredCourseCount
                val numCompleted = getNumCompletedCourses(group)
                // A group becomes complete once its completed courses reach the required count,
                // for example 2 required and 3 completed. This step never sets a group back to
                // incomplete.
                if (requiredCount <= numCompleted) {
                    group.isComplete = true
                }

            }
            // unlock
            for (i in 1 until courseDetails.groups.size) {
                // Each group from the second onward is unlocked when the group before it is
                // complete. Both branches apply the same rule, and no group is ever relocked here.
                val curriculumInfoExtension = courseDetails.groups[i - 1]
                if (isCurriculum && curriculumInfoExtension.isComplete == true) {
                    courseDetails.groups[i].isLocked = false
                } else if (!isCurriculum && courseDetails.groups[i - 1].isComplete) {
                    courseDetails.groups[i].isLocked = false
                }
            }

            // Flags are copied into the stored entity by position, so group i of the entity
            // receives the flags of group i of courseDetails.
            val courseDetailsEntity = db.getSessionDao().findById(courseDetails.id)
            if (courseDetailsEntity != null) {
                val numGroups = courseDetailsEntity.groups.size
                if (numGroups > 0) {
                    for (i in 0 until numGroups) {
                        val coursesCurriculumInfo = courseDetails.groups[i]
                        val coursesCurriculumInfoEntity = courseDetailsEntity.groups[i]
                        coursesCurriculumInfoEntity.isComplete = coursesCurriculumInfo.isComplete == true
                        coursesCurriculumInfoEntity.isLocked = coursesCurriculumInfo.isLocked
                    }
                }
                // The entity is saved even when it has no groups.
                db.getSessionDao().update(courseDetailsEntity)
            }


        }


        // update course progress and enrollment status
        var numComplete = 0
        val total = courseDetails.numCourses

        courseDetails.groups.forEach {
            val requiredCourseCount = if (courseDetails.isPacingEnabled) it.requiredCourseCount else it.courseCount
            // Each group adds at most its required count under pacing, or its course count
            // otherwise, so surplus completions in one group cannot make up for another. For
            // example, groups requiring 2 and 3 with 4 and 1 completed add 2 + 1 = 3.
            numComplete += minOf(requiredCourseCount, getNumCompletedCourses(it))
        }

        // Continuing the example with numCourses of 5, this gives 3 / 5 * 100 = 60.0. A total of 0
        // makes the float division yield NaN or infinity.
        val percent = (numComplete.toFloat() / total.toFloat()) * 100.0f
        courseEnrollmentRepository.updateCourseProgress(courseInfo, percent)
        // COMPLETED once counted completions reach numCourses, otherwise IN_PROGRESS. A course can
        // therefore move back from COMPLETED.
        val currentEnrollmentStatus = if (numComplete >= total) {
            EnrollmentStatus.COMPLETED
        } else {
            EnrollmentStatus.IN_PROGRESS
        }
        courseEnrollmentRepository.updateCourseEnrollmentStatus(courseInfo, currentEnrollmentStatus)
    }

    /**
     * The SCORM data's success and completion statuses decide the lesson status; data that does
     * not parse, or an unknown status, changes nothing.
     */
    override fun updateScormLessonStatus(courseInfo: CourseInfo, courseDetails: CourseDetails, lesson: CourseLessonDetail, cmiData: String) {
        // optString does not throw for absent keys, so only text that is not a JSON object reaches
        // the catch and becomes Unknown.
        val status = try {
            JSONObject(cmiData).run {
                ScormLessonProgressResponse(
                    optString(ScormLessonProgressResponse.JSON_KEY_COMPLETION_STATUS),
                    optString(ScormLessonProgressResponse.JSON_KEY_SUCCESS_STATUS)
                ).status()
            }
        } catch (e: JSONException) {
            ScormLessonProgressResponse.ProgressStatus.Unknown
        }
        // Passed maps to "Complete", Failed to "Failed" and InProgress to "InProgress". Each of
        // these calls also recalculates course progress and status.
        when (status) {
            ScormLessonProgressResponse.ProgressStatus.Passed -> markLessonStatus(courseInfo, courseDetails, lesson, "Complete")
            ScormLessonProgressResponse.ProgressStatus.Failed -> markLessonStatus(courseInfo, courseDetails, lesson, "Failed")
            ScormLessonProgressResponse.ProgressStatus.InProgress -> markLessonStatus(courseInfo, courseDetails, lesson, "InProgress")
            ScormLessonProgressResponse.ProgressStatus.Unknown -> Timber.d("SCORM status unknown, ${lesson.id}")
        }
    }

    override fun markLessonStatus(courseInfo: CourseInfo, courseDetails: CourseDetails, lesson: CourseLessonDetail, lessonStatus: String) {
        // Status strings are matched exactly. Any other value changes no lesson, but course
        // progress and status are still recalculated and written below.
        when(lessonStatus) {
            "Complete" -> {
                Timber.d("mark lesson completed, ${lesson.id}")
                // update statuses locally
                val local = courseDetails.findLesson(lesson.id)
                if (local !== null) {
                    applyLessonStatus(local, lesson, courseDetails, "Complete")
                } else {
                    Timber.e("Cannot find lesson, ${lesson.id}")
                }
            }
            "PendingOffline" -> {
                Timber.d("mark lesson pending for offline, ${lesson.id}")
                val local = courseDetails.findLesson(lesson.id)
                if (local !== null) {
                    applyLessonStatus(local, lesson, courseDetails, "PendingOffline")
                } else {
                    Timber.e("Cannot find lesson, ${lesson.id}")
                }
            }
            "InProgress" -> {
                Timber.d("attempt to mark lesson in progress, ${lesson.id}")
                val local = courseDetails.findLesson(lesson.id)
                if (local !== null) {
                    // InProgress applies only to a lesson that has not started, so a Complete or
                    // Failed lesson is not downgraded.
                    if (local.status.isEmpty() || local.status == "NotStarted") {
                        applyLessonStatus(local, lesson, courseDetails, "InProgress")
                    }
                } else {
                    Timber.e("Cannot find lesson, ${lesson.id}")
                }
            }
            "Failed" -> {
                Timber.d("attempt to mark lesson failed, ${lesson.id}")
                // update statuses locally
                val local = courseDetails.findLesson(lesson.id)
                if (local !== null) {

                    // there must be an assessment for a lesson to be failed
                    if (lesson.hasAssessment) {
                        applyLessonStatus(local, lesson, courseDetails, "Failed")
                    } else {
                        Timber.w("attempt to fail a lesson that does not contain assessment")
                    }

                } else {
                    Timber.e("Cannot find lesson, ${lesson.id}")
                }
            }
        }

        // get new updated percent
        val courseProgress = courseDetails.calculateCourseProgress()
        // update course progress
        courseEnrollmentRepository.updateCourseProgress(courseInfo, courseProgress)
        // update course status
        val status2 = courseDetails.calculateProgressStatus()
        courseEnrollmentRepository.updateCourseEnrollmentStatus(courseInfo, status2)
    }

    /**
     * Updates the in-memory lesson first and then the stored entity. Without an attempt ID the
     * in-memory update is skipped, but the database step still runs and copies whatever status the
     * lesson already has.
     */
    private fun applyLessonStatus(lesson: CourseLesson, conveyable: CourseLessonDetail, details: CourseDetails, status: String) {
        val attemptId = conveyable.attemptId
        if (attemptId == null) {
            Timber.e("attempt ID is null")
        } else {
            lesson.updateStatus(status, attemptId)
        }

        // apply locally
        val courseDetailsEntity = db.getSessionDao().findById(details.id)
        if (courseDetailsEntity !== null) {

            val targetLocalLessonId = lesson.id
            // Searches every chapter for the lesson id; the first chapter and the first lesson
            // that match are used.
            val targetChapter = courseDetailsEntity.chapters.firstOrNull { chapter ->
                chapter.lessons.any { it.id == targetLocalLessonId } // chapter containing the target lesson
            }
            val targetLesson = targetChapter?.lessons?.firstOrNull { it.id == targetLocalLessonId }
            if (targetLesson != null) {
                // The entity receives the in-memory lesson's status and assessment attempt IDs, so
                // it mirrors that lesson rather than the requested status string.
                targetLesson.updateStatus(lesson.status, lesson.enrollment.assessmentAttemptIds)
            } else {
                Timber.e("Cannot find lesson when updateLessonStatus, ${lesson.id}")
            }

            // unlock a chapter once every lesson of the previous chapter is complete
            for (i in 1 until courseDetailsEntity.chapters.size) {
                // Chapter i is unlocked when every lesson of chapter i - 1 has enrollment status
                // "Complete". For example, 3 of 3 complete unlocks it, while 2 of 3 leaves it
                // unchanged. A chapter with no lessons counts as complete, and no chapter is
                // relocked.
                val current = courseDetailsEntity.chapters[i - 1]
                val unlockable = courseDetailsEntity.chapters[i]

                val lessons = current.lessons
                val totalLessons = lessons.size
                var completedCount = 0
                lessons.forEach { c ->
                    if (c.enrollment.status == "Complete") {
                        completedCount++
                    }
                }

                if (completedCount >= totalLessons) {
                    unlockable.isLocked = false
                }
            }

            // A single write stores both the lesson status and any chapter unlocks.
            db.getSessionDao().update(courseDetailsEntity)
        } else {
            Timber.e("course details not found ${lesson.name}")
        }
    }
}
