/*
 * Room database class that exposes one abstract accessor per DAO for Room to implement. The getter
 * names do not match the DAO types they return, for instance getCourseDao returns AiccLessonDao
 * and getResultDao returns MessageDao, so pick an accessor by its return type, not its name.
 */
package com.beltezo.app.data.db

import androidx.room.RoomDatabase
import app.brand.data.BrandInfoDao
import app.course.cache.CourseInfoDao
import app.course.cache.CourseSummaryDao
import app.coursedetails.CourseDetailsDao
import app.assessment.data.entity.AiccLessonDao
import app.assessment.data.entity.AssessmentDao
import app.assessment.data.entity.CourseEnrollmentDao
import app.assessment.data.entity.LessonSessionDao
import app.assessment.data.entity.OfflineStatementDao
import app.assessment.data.entity.TrackingDao
import app.database.lesson.LessonDetailsDao
import app.database.lesson.LessonProgressDao
import app.language.LanguageTermDao
import app.message.MessageDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getCourseDao(): AiccLessonDao
    abstract fun getCatalogDao(): LessonSessionDao
    abstract fun getUserDao(): OfflineStatementDao
    abstract fun getSyncDao(): TrackingDao
    abstract fun getDownloadDao(): AssessmentDao
    abstract fun getCacheDao(): BrandInfoDao
    abstract fun getSessionDao(): CourseDetailsDao
    abstract fun getLessonDao(): CourseEnrollmentDao
    abstract fun getAnalyticsDao(): CourseInfoDao
    abstract fun getEventDao(): LessonDetailsDao
    abstract fun getFileDao(): LanguageTermDao
    abstract fun getBookmarkDao(): LessonProgressDao
    abstract fun getResultDao(): MessageDao
    /**
     * Fourteen accessors, each returning a distinct DAO type.
     */
    abstract fun getTranslationDao(): CourseSummaryDao
}
