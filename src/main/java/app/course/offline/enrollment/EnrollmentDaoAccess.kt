package app.course.offline.enrollment

import app.assessment.data.entity.CourseEnrollmentDao
import com.beltezo.app.data.db.AppDatabase

/**
 * The enrolment DAO of the database, under the name the enrolment repository reads it by.
 */
internal val AppDatabase.lessonDao: CourseEnrollmentDao
    get() = getLessonDao()
