/*
 * Implements the app's Room database over twenty-four SQLite tables holding courses, lessons,
 * assessments, surveys, xAPI data, messages, branding and language terms, and hands out one DAO
 * per data area. createOpenHelper wraps a schema delegate in a RoomOpenHelper. For a new file that
 * helper runs createAllTables and then onCreate. After a version change it calls onPreMigrate, the
 * migrations, then onValidateSchema, which compares an expected TableInfo for each table with the
 * live one, and finally onPostMigrate. On every open, onOpen stores the connection and starts the
 * invalidation tracker. The same twenty-four table names appear in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so adding or renaming a table
 * means editing all five. The DAO getters share one double-checked locking scheme built on
 * volatile fields and this object's monitor.
 */
package com.beltezo.app.data.db;

import android.content.Context;

import app.db.migration.CourseJsonConverter;
import app.brand.data.BrandInfoDao;
import app.brand.data.BrandInfoDaoImpl;
import app.course.cache.CourseInfoDao;
import app.course.cache.CourseInfoDaoImpl;
import app.course.cache.CourseSummaryDao;
import app.course.cache.MyCourseInfoDaoImpl;
import app.coursedetails.CourseDetailsDao;
import app.coursedetails.CourseDetailsDaoImpl;
import app.database.lesson.LessonDetailsDao;
import app.database.lesson.LessonDetailsDaoImpl;
import app.database.lesson.LessonProgressDao;
import app.database.lesson.LessonProgressDaoImpl;
import app.assessment.data.entity.AiccLessonDao;
import app.assessment.data.entity.AiccLessonRoomDao;
import app.assessment.data.entity.AssessmentDao;
import app.assessment.data.entity.LessonAssessmentDao;
import app.assessment.data.entity.CourseEnrollmentDao;
import app.assessment.data.entity.CourseEnrollmentRoomDao;
import app.assessment.data.entity.LessonSessionDao;
import app.assessment.data.entity.OfflineCourseApiCallDaoImpl;
import app.assessment.data.entity.OfflineStatementDao;
import app.assessment.data.entity.XapiDao;
import app.assessment.data.entity.TrackingDao;
import app.assessment.data.entity.LessonSurveyDaoImpl;
import app.language.LanguageTermDao;
import app.language.LanguageTermDaoImpl;
import app.message.MessageDao;
import app.message.MessageDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Extends AppDatabase with the open helper, invalidation tracker, table wipe, converter map and
 * fourteen DAO getters. mDatabase, mCallbacks and the transaction methods used below are
 * inherited, since none of them is declared in this class.
 */
public final class AppDatabase_Impl extends AppDatabase {

  /**
   * Filled by getAnalyticsDao with a CourseInfoDaoImpl and returned on every later call. It is
   * volatile so the getter's unlocked null check sees either null or a fully constructed object
   * published by another thread under the lock.
   */
  public volatile CourseInfoDao courseInfoDao;

  /**
   * Holds the CourseSummaryDao that getTranslationDao builds. Its concrete class is
   * MyCourseInfoDaoImpl, not a class named after the interface.
   */
  public volatile CourseSummaryDao courseSummaryDao;

  /**
   * Cache for getBookmarkDao, which fills it with a LessonProgressDaoImpl the first time it finds
   * the field null.
   */
  public volatile LessonProgressDao lessonProgressDao;

  /**
   * Set by getCacheDao to a BrandInfoDaoImpl. The field is public, so whatever non-null value it
   * holds is what the getter returns, without rebuilding.
   */
  public volatile BrandInfoDao brandInfoDao;

  /**
   * Set by getFileDao to a LanguageTermDaoImpl the first time that getter sees null here.
   */
  public volatile LanguageTermDao languageTermDao;

  /**
   * Typed as TrackingDao but filled by getSyncDao with a LessonSurveyDaoImpl, so callers reach
   * that implementation only through the TrackingDao interface.
   */
  public volatile TrackingDao trackingDao;

  /**
   * Typed as LessonSessionDao; getCatalogDao stores an OfflineCourseApiCallDaoImpl here.
   */
  public volatile LessonSessionDao lessonSessionDao;

  /**
   * Typed as AssessmentDao; getDownloadDao fills it with a LessonAssessmentDao constructed
   * directly with this database.
   */
  public volatile AssessmentDao assessmentDao;

  /**
   * Set by getEventDao to a LessonDetailsDaoImpl when first requested.
   */
  public volatile LessonDetailsDao lessonDetailsDao;

  /**
   * Set by getSessionDao to a CourseDetailsDaoImpl when first requested.
   */
  public volatile CourseDetailsDao courseDetailsDao;

  /**
   * Typed as CourseEnrollmentDao; getLessonDao stores a CourseEnrollmentRoomDao here.
   */
  public volatile CourseEnrollmentDao courseEnrollmentDao;

  /**
   * Typed as OfflineStatementDao; getUserDao stores an XapiDao here.
   */
  public volatile OfflineStatementDao offlineStatementDao;

  /**
   * Set by getResultDao to a MessageDaoImpl when first requested.
   */
  public volatile MessageDao messageDao;

  /**
   * Typed as AiccLessonDao; getCourseDao stores an AiccLessonRoomDao here.
   */
  public volatile AiccLessonDao aiccLessonDao;

  /**
   * Builds the SQLite helper in three steps. It wraps the schema delegate in a RoomOpenHelper
   * callback, checks the configuration's context, then lets the configuration's factory create the
   * helper. The delegate's schema work runs through that callback when the helper opens the
   * database, so schema mismatches show up on that first access rather than inside this call.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate carries schema version 14, and two strings follow it in the constructor. The
    // first is the identity hash that createAllTables also writes into room_master_table. The
    // second is an alternate hash that RoomOpenHelper accepts too when it checks the stored
    // identity. If the stored hash matches neither, RoomOpenHelper refuses the file, so the
    // literal in createAllTables and the first string must stay equal.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(14) {
      // Runs once for a brand-new database file, after RoomOpenHelper has created the tables. The
      // database argument is not used; the only work is the loop over registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Registered callbacks are only null-checked when the database is created
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // _size is read once, so the loop checks only the entries present when it starts; with
          // two callbacks it tests indexes 0 and 1. Objects.requireNonNull throws
          // NullPointerException for a null entry, which aborts the create step.
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // IF NOT EXISTS lets each statement succeed when its table is already present, but it leaves
      // that table's columns untouched; only onValidateSchema catches a stale layout. Backticks
      // quote every name. None of the tables declares a foreign key, so the creation order is
      // free.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by lessonId alone, so the table holds one row per lesson. attemptId is an ordinary
        // column, which means a row for a second attempt of the same lesson collides on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_progress` (`lessonId` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `progressApiData` TEXT NOT NULL, PRIMARY KEY(`lessonId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `language_terms` (`id` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Forty-nine columns: the id key, two URL strings, and forty-six INTEGER columns in
        // twenty-three pairs, each plain name followed by a name ending in Dark. The pair for
        // default is spelled defaultt and defaultDark, so code reading these columns must use
        // exactly those strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `brand_info` (`id` TEXT NOT NULL, `customerLogoUrl` TEXT NOT NULL, `mobileLogoUrl` TEXT NOT NULL, `background` INTEGER NOT NULL, `backgroundDark` INTEGER NOT NULL, `bannerButton` INTEGER NOT NULL, `bannerButtonDark` INTEGER NOT NULL, `base` INTEGER NOT NULL, `baseDark` INTEGER NOT NULL, `buttonIcon` INTEGER NOT NULL, `buttonIconDark` INTEGER NOT NULL, `danger` INTEGER NOT NULL, `dangerDark` INTEGER NOT NULL, `dashboardContainer` INTEGER NOT NULL, `dashboardContainerDark` INTEGER NOT NULL, `dashboardContainerTitle` INTEGER NOT NULL, `dashboardContainerTitleDark` INTEGER NOT NULL, `dashboardTileIcon` INTEGER NOT NULL, `dashboardTileIconDark` INTEGER NOT NULL, `dashboardTileText` INTEGER NOT NULL, `dashboardTileTextDark` INTEGER NOT NULL, `defaultt` INTEGER NOT NULL, `defaultDark` INTEGER NOT NULL, `failure` INTEGER NOT NULL, `failureDark` INTEGER NOT NULL, `feedback` INTEGER NOT NULL, `feedbackDark` INTEGER NOT NULL, `focus` INTEGER NOT NULL, `focusDark` INTEGER NOT NULL, `headerIcon` INTEGER NOT NULL, `headerIconDark` INTEGER NOT NULL, `highlight` INTEGER NOT NULL, `highlightDark` INTEGER NOT NULL, `hyperlink` INTEGER NOT NULL, `hyperlinkDark` INTEGER NOT NULL, `menuIcon` INTEGER NOT NULL, `menuIconDark` INTEGER NOT NULL, `primary` INTEGER NOT NULL, `primaryDark` INTEGER NOT NULL, `success` INTEGER NOT NULL, `successDark` INTEGER NOT NULL, `tileBackground` INTEGER NOT NULL, `tileBackgroundDark` INTEGER NOT NULL, `tileIcon` INTEGER NOT NULL, `tileIconDark` INTEGER NOT NULL, `titleBody` INTEGER NOT NULL, `titleBodyDark` INTEGER NOT NULL, `warning` INTEGER NOT NULL, `warningDark` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Twenty columns; status, myRating and totalRatings are the only ones that accept NULL.
        // Flags such as enrolled and displayInCatalog and the three date columns are INTEGER,
        // while progress and rating are REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_info` (`id` TEXT NOT NULL, `displayInCatalog` INTEGER NOT NULL, `title` TEXT NOT NULL, `courseType` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `enrolled` INTEGER NOT NULL, `status` TEXT, `courseCount` INTEGER NOT NULL, `progress` REAL NOT NULL, `accessDate` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `expiryDate` INTEGER NOT NULL, `consentToDownload` INTEGER NOT NULL, `isCourseRatingEnabled` INTEGER NOT NULL, `myRating` INTEGER, `totalRatings` INTEGER, `rating` REAL NOT NULL, `enableForMobileApp` INTEGER NOT NULL, `canSelfEnroll` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same layout as course_info minus displayInCatalog, giving nineteen columns; the
        // remaining names, types and nullability match one for one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_course_info` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `courseType` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `enrolled` INTEGER NOT NULL, `status` TEXT, `courseCount` INTEGER NOT NULL, `progress` REAL NOT NULL, `accessDate` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `expiryDate` INTEGER NOT NULL, `consentToDownload` INTEGER NOT NULL, `isCourseRatingEnabled` INTEGER NOT NULL, `myRating` INTEGER, `totalRatings` INTEGER, `rating` REAL NOT NULL, `enableForMobileApp` INTEGER NOT NULL, `canSelfEnroll` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // chapters and groups are single NOT NULL TEXT columns, so any nested structure they carry
        // is encoded into one string per row. downloadSize is REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_details` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `courseType` TEXT NOT NULL, `downloadSize` REAL NOT NULL, `hasMetPrerequisites` INTEGER NOT NULL, `isPacingEnabled` INTEGER NOT NULL, `allowFailure` INTEGER NOT NULL, `chapters` TEXT NOT NULL, `groups` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Fifteen columns, all NOT NULL except externalId. sources and subtitles are single TEXT
        // columns that sit beside the singular source and mimeType.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_lesson_details` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `posterUrl` TEXT NOT NULL, `isSeekingDisabled` INTEGER NOT NULL, `source` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `lessonFormat` TEXT NOT NULL, `sources` TEXT NOT NULL, `subtitles` TEXT NOT NULL, `activityUrl` TEXT NOT NULL, `attemptActivityUrl` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `hasAssessment` INTEGER NOT NULL, `externalId` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The only table whose INTEGER key SQLite fills itself. With AUTOINCREMENT, SQLite hands
        // out ids above any id ever used in the table and records the high mark in
        // sqlite_sequence, so a deleted row's id is not reused. Each row stores a type, url and
        // body together with attempt, course and lesson ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_course_api_call` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attemptId` TEXT NOT NULL, `courseId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `type` TEXT NOT NULL, `url` TEXT NOT NULL, `body` TEXT NOT NULL)");
        // One row per courseId. syncNeeded and failToSyncCount are NOT NULL INTEGER columns with
        // no declared defaults, so every inserted row must carry explicit values for them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_enrollment` (`courseId` TEXT NOT NULL, `progress` REAL NOT NULL, `enrollmentStatus` TEXT NOT NULL, `downloaded` INTEGER NOT NULL, `syncNeeded` INTEGER NOT NULL, `failToSyncCount` INTEGER NOT NULL, `accessDate` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `expiryDate` INTEGER NOT NULL, PRIMARY KEY(`courseId`))");
        // Keyed by the statement id; createdTime is INTEGER and payload a NOT NULL TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `xapi_statements` (`id` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `verb` TEXT NOT NULL, `payload` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Composite key (id, activityId), so the same id may appear once per activity.
        // registrationId is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `xapi_activities_states` (`id` TEXT NOT NULL, `activityId` TEXT NOT NULL, `registrationId` TEXT, `attemptId` TEXT NOT NULL, `agent` TEXT NOT NULL, `payload` TEXT NOT NULL, `lastModifiedTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `activityId`))");
        // Same composite key as xapi_activities_states, but without the agent or registrationId
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `xapi_activities_profiles` (`id` TEXT NOT NULL, `activityId` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `payload` TEXT NOT NULL, `lastModifiedTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `activityId`))");
        // Twenty columns. description, passingScore, the three message columns, secondsRemaining,
        // allowAdditionalAttemptAfterPass and maxAttempts may be NULL; the rest may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_assessment` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `passingScore` REAL, `preMessage` TEXT, `postMessage` TEXT, `failMessage` TEXT, `showAnswers` INTEGER NOT NULL, `showFeedback` INTEGER NOT NULL, `showNavigation` INTEGER NOT NULL, `allowNavigation` INTEGER NOT NULL, `secondsRemaining` INTEGER, `isOnePageLayout` INTEGER NOT NULL, `failureType` INTEGER NOT NULL, `gradeType` INTEGER NOT NULL, `allowFailure` INTEGER NOT NULL, `allowMultipleAttempts` INTEGER NOT NULL, `allowAdditionalAttemptAfterPass` INTEGER, `maxAttempts` INTEGER, `isWeighted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Three-part key (id, assessmentId, attemptId), so the same question id can be stored once
        // for each assessment and attempt pair. The column order is backquoted because ORDER is an
        // SQL keyword and would otherwise break the statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_assessment_question` (`id` TEXT NOT NULL, `assessmentId` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isAnswered` INTEGER NOT NULL, `isCorrect` INTEGER, `correctReply` TEXT, `incorrectReply` TEXT, `response` TEXT NOT NULL, `textAnswers` TEXT NOT NULL, `timeSpent` INTEGER NOT NULL, `inputCharacterLimit` INTEGER, `attachmentUrl` TEXT, `attachment` TEXT, `weight` REAL NOT NULL, PRIMARY KEY(`id`, `assessmentId`, `attemptId`))");
        // Unlike questions, options are keyed by id alone. questionId is an ordinary column, so an
        // option row is not repeated per attempt.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_assessment_option` (`id` TEXT NOT NULL, `questionId` TEXT NOT NULL, `isCorrect` INTEGER NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One row per (assessmentId, attemptId). grade, timeOutAt and retakeAfterDateTime are
        // nullable. retakeAfterDateTime is TEXT, while timeOutAt and lastModified are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_assessment_attempt` (`assessmentId` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `completed` INTEGER NOT NULL, `passed` INTEGER NOT NULL, `grade` REAL, `timeOutAt` INTEGER, `retakeAfterDateTime` TEXT, `lastModified` INTEGER NOT NULL, PRIMARY KEY(`assessmentId`, `attemptId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_survey_meta` (`id` TEXT NOT NULL, `courseId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `introductionMessage` TEXT, `postCompletionMessage` TEXT, `isSinglePageLayout` INTEGER NOT NULL, `showNavigation` INTEGER NOT NULL, `allowNavigation` INTEGER NOT NULL, `allowAnswerActions` INTEGER NOT NULL, `allowScoredAnswers` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Composite key (id, surveyId). freeFormInputType is required, while its character limit
        // may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_survey_questions` (`id` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `freeFormInputType` TEXT NOT NULL, `freeFormInputCharacterLimit` INTEGER, `attachment` TEXT, `attachmentUrl` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`id`, `surveyId`))");
        // Composite key (id, questionId). name may be NULL, but courseIds is a required TEXT
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_survey_question_options` (`id` TEXT NOT NULL, `questionId` TEXT NOT NULL, `name` TEXT, `order` INTEGER NOT NULL, `customFieldValue` TEXT, `courseIds` TEXT NOT NULL, PRIMARY KEY(`id`, `questionId`))");
        // The key lists questionId before attemptId, the reverse of the column order. The
        // validation map mirrors this with primary-key position 1 for questionId and 2 for
        // attemptId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_survey_question_responses` (`attemptId` TEXT NOT NULL, `questionId` TEXT NOT NULL, `responses` TEXT NOT NULL, PRIMARY KEY(`questionId`, `attemptId`))");
        // Keyed by (surveyId, attemptId), again with surveyId first even though attemptId is
        // declared first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_survey_attempts` (`attemptId` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `created` INTEGER NOT NULL, `isSubmitted` INTEGER NOT NULL, PRIMARY KEY(`surveyId`, `attemptId`))");
        // sendDate is TEXT here, unlike the INTEGER date columns of the course tables. sender and
        // senderAvatarUri are the nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `isPriority` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isSystemMessage` INTEGER NOT NULL, `message` TEXT NOT NULL, `sendDate` TEXT NOT NULL, `sender` TEXT, `senderAvatarUri` TEXT, `subject` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // One row per lessonId, with every other column nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `aicc_lesson_package_info` (`lessonId` TEXT NOT NULL, `startFileName` TEXT, `systemId` TEXT, `systemVendor` TEXT, `launchParams` TEXT, PRIMARY KEY(`lessonId`))");
        // Keyed by (attemptId, lessonId). All progress fields, including score and time, are
        // stored as NOT NULL TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `aicc_lesson_progress` (`lessonId` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `lessonLocation` TEXT NOT NULL, `lessonStatus` TEXT NOT NULL, `score` TEXT NOT NULL, `time` TEXT NOT NULL, `suspendData` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`attemptId`, `lessonId`))");
        // room_master_table is not an app table. It is absent from the drop, clear, validation and
        // tracker lists and exists to hold the identity hash that RoomOpenHelper checks on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so running this again after a drop
        // and recreate overwrites the stored hash instead of adding a second row. The literal
        // equals the first hash passed along with the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e8b7314fae0c532855ba7355c74e0dbe')");
      }

      // Room calls this on its destructive path, where it recreates the tables afterwards with
      // createAllTables. The drops follow the creation order, which is free because no foreign
      // keys exist. room_master_table is not dropped; createAllTables rewrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `lesson_progress`");
        _db.execSQL("DROP TABLE IF EXISTS `language_terms`");
        _db.execSQL("DROP TABLE IF EXISTS `brand_info`");
        _db.execSQL("DROP TABLE IF EXISTS `course_info`");
        _db.execSQL("DROP TABLE IF EXISTS `my_course_info`");
        _db.execSQL("DROP TABLE IF EXISTS `course_details`");
        _db.execSQL("DROP TABLE IF EXISTS `course_lesson_details`");
        _db.execSQL("DROP TABLE IF EXISTS `offline_course_api_call`");
        _db.execSQL("DROP TABLE IF EXISTS `course_enrollment`");
        _db.execSQL("DROP TABLE IF EXISTS `xapi_statements`");
        _db.execSQL("DROP TABLE IF EXISTS `xapi_activities_states`");
        _db.execSQL("DROP TABLE IF EXISTS `xapi_activities_profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson_assessment`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson_assessment_question`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson_assessment_option`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson_assessment_attempt`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson_survey_meta`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson_survey_questions`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson_survey_question_options`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson_survey_question_responses`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson_survey_attempts`");
        _db.execSQL("DROP TABLE IF EXISTS `messages`");
        _db.execSQL("DROP TABLE IF EXISTS `aicc_lesson_package_info`");
        _db.execSQL("DROP TABLE IF EXISTS `aicc_lesson_progress`");
        // The same null check over mCallbacks runs after every table is gone. A null entry
        // therefore throws only after all the drops have already run.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // Runs on every open, after RoomOpenHelper has accepted the stored identity hash.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker starts and before callbacks run, so code reached
        // from either step already finds the open connection on this object.
        AppDatabase_Impl.this.mDatabase = _db;
        // Starts change tracking on this connection, using the table names that
        // createInvalidationTracker gave the tracker.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Unlike the loops in onCreate and dropAllTables, this loop calls each callback's own
            // onOpen with the database. Callbacks run in list order, and a null entry throws
            // NullPointerException on the call.
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes triggers that carry Room's full-text sync
        // prefix, so migrations can change tables without those triggers firing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Empty. RoomOpenHelper calls it only after onValidateSchema has accepted the migrated
      // schema, and no extra work is done at that point.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Rebuilds the expected TableInfo for each of the twenty-four tables, in createAllTables
      // order, and compares it with TableInfo.read of the live file, returning at the first
      // mismatch. A false result makes RoomOpenHelper throw with the message built here. For
      // example, if a migration left course_info.status NOT NULL, the column read from disk has
      // notNull true against false expected, equals fails, and the message names course_info with
      // both dumps.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 3 equals the column count; each table below sizes its map the same way.
        final HashMap<String, TableInfo.Column> _columnsLessonProgressEntity = new HashMap<String, TableInfo.Column>(3);
        // After name and type, the Column arguments are notNull, primary-key position and default
        // value. Position 1 marks the first key column and 0 a non-key column, so lessonId is the
        // sole key here. The default is null because the CREATE statements declare no DEFAULT
        // clauses.
        _columnsLessonProgressEntity.put("lessonId", new TableInfo.Column("lessonId", "TEXT", true, 1, null, 1));
        _columnsLessonProgressEntity.put("attemptId", new TableInfo.Column("attemptId", "TEXT", true, 0, null, 1));
        _columnsLessonProgressEntity.put("progressApiData", new TableInfo.Column("progressApiData", "TEXT", true, 0, null, 1));
        // Raw, empty HashSet for foreign keys. TableInfo equality compares foreign keys, so a key
        // present on disk with no matching entry here fails validation.
        final HashSet _foreignKeysLessonProgressEntity = new HashSet(0);
        // Empty index set. TableInfo.read also collects indices, so an index created on disk, for
        // instance by a migration, makes the two TableInfo values unequal.
        final HashSet<TableInfo.Index> _indicesLessonProgressEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLessonProgressEntity = new TableInfo("lesson_progress", _columnsLessonProgressEntity, _foreignKeysLessonProgressEntity, _indicesLessonProgressEntity);
        final TableInfo _existingLessonProgressEntity = TableInfo.read(_db, "lesson_progress");
        if (!_infoLessonProgressEntity.equals(_existingLessonProgressEntity)) {
          // The message gives the table, the entity class it is declared from in parentheses, then
          // the expected and found dumps on separate lines; this text ends up in the thrown
          // exception.
          return new RoomOpenHelper.ValidationResult(false, "lesson_progress(com.beltezo.app.data.db.course.lesson.LessonProgressApiDataEntity).\n"
                  + " Expected:\n" + _infoLessonProgressEntity + "\n"
                  + " Found:\n" + _existingLessonProgressEntity);
        }
        // language_terms expects only id as the key plus value, both NOT NULL TEXT.
        final HashMap<String, TableInfo.Column> _columnsLanguageTermEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsLanguageTermEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsLanguageTermEntity.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysLanguageTermEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesLanguageTermEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguageTermEntity = new TableInfo("language_terms", _columnsLanguageTermEntity, _foreignKeysLanguageTermEntity, _indicesLanguageTermEntity);
        final TableInfo _existingLanguageTermEntity = TableInfo.read(_db, "language_terms");
        if (!_infoLanguageTermEntity.equals(_existingLanguageTermEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "language_terms(com.beltezo.app.data.db.languages.LanguageTermEntity).\n"
                  + " Expected:\n" + _infoLanguageTermEntity + "\n"
                  + " Found:\n" + _existingLanguageTermEntity);
        }
        // Capacity 49 mirrors brand_info: id, customerLogoUrl, mobileLogoUrl and twenty-three
        // plain and Dark pairs of INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsBrandInfoEntity = new HashMap<String, TableInfo.Column>(49);
        _columnsBrandInfoEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBrandInfoEntity.put("customerLogoUrl", new TableInfo.Column("customerLogoUrl", "TEXT", true, 0, null, 1));
        _columnsBrandInfoEntity.put("mobileLogoUrl", new TableInfo.Column("mobileLogoUrl", "TEXT", true, 0, null, 1));
        _columnsBrandInfoEntity.put("background", new TableInfo.Column("background", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("backgroundDark", new TableInfo.Column("backgroundDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("bannerButton", new TableInfo.Column("bannerButton", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("bannerButtonDark", new TableInfo.Column("bannerButtonDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("base", new TableInfo.Column("base", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("baseDark", new TableInfo.Column("baseDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("buttonIcon", new TableInfo.Column("buttonIcon", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("buttonIconDark", new TableInfo.Column("buttonIconDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("danger", new TableInfo.Column("danger", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dangerDark", new TableInfo.Column("dangerDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dashboardContainer", new TableInfo.Column("dashboardContainer", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dashboardContainerDark", new TableInfo.Column("dashboardContainerDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dashboardContainerTitle", new TableInfo.Column("dashboardContainerTitle", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dashboardContainerTitleDark", new TableInfo.Column("dashboardContainerTitleDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dashboardTileIcon", new TableInfo.Column("dashboardTileIcon", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dashboardTileIconDark", new TableInfo.Column("dashboardTileIconDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dashboardTileText", new TableInfo.Column("dashboardTileText", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dashboardTileTextDark", new TableInfo.Column("dashboardTileTextDark", "INTEGER", true, 0, null, 1));
        // The key string defaultt must match the CREATE statement exactly. Columns are matched by
        // name, so renaming it in only one of the two places reports one missing and one extra
        // column.
        _columnsBrandInfoEntity.put("defaultt", new TableInfo.Column("defaultt", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("defaultDark", new TableInfo.Column("defaultDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("failure", new TableInfo.Column("failure", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("failureDark", new TableInfo.Column("failureDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("feedback", new TableInfo.Column("feedback", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("feedbackDark", new TableInfo.Column("feedbackDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("focus", new TableInfo.Column("focus", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("focusDark", new TableInfo.Column("focusDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("headerIcon", new TableInfo.Column("headerIcon", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("headerIconDark", new TableInfo.Column("headerIconDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("highlight", new TableInfo.Column("highlight", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("highlightDark", new TableInfo.Column("highlightDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("hyperlink", new TableInfo.Column("hyperlink", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("hyperlinkDark", new TableInfo.Column("hyperlinkDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("menuIcon", new TableInfo.Column("menuIcon", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("menuIconDark", new TableInfo.Column("menuIconDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("primary", new TableInfo.Column("primary", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("primaryDark", new TableInfo.Column("primaryDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("success", new TableInfo.Column("success", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("successDark", new TableInfo.Column("successDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("tileBackground", new TableInfo.Column("tileBackground", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("tileBackgroundDark", new TableInfo.Column("tileBackgroundDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("tileIcon", new TableInfo.Column("tileIcon", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("tileIconDark", new TableInfo.Column("tileIconDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("titleBody", new TableInfo.Column("titleBody", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("titleBodyDark", new TableInfo.Column("titleBodyDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("warning", new TableInfo.Column("warning", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("warningDark", new TableInfo.Column("warningDark", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysBrandInfoEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesBrandInfoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrandInfoEntity = new TableInfo("brand_info", _columnsBrandInfoEntity, _foreignKeysBrandInfoEntity, _indicesBrandInfoEntity);
        final TableInfo _existingBrandInfoEntity = TableInfo.read(_db, "brand_info");
        if (!_infoBrandInfoEntity.equals(_existingBrandInfoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "brand_info(com.beltezo.app.data.db.brand.BrandInfoEntity).\n"
                  + " Expected:\n" + _infoBrandInfoEntity + "\n"
                  + " Found:\n" + _existingBrandInfoEntity);
        }
        // Twenty entries, matching course_info. That is one more than my_course_info, because of
        // displayInCatalog.
        final HashMap<String, TableInfo.Column> _columnsCourseInfoEntity = new HashMap<String, TableInfo.Column>(20);
        _columnsCourseInfoEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCourseInfoEntity.put("displayInCatalog", new TableInfo.Column("displayInCatalog", "INTEGER", true, 0, null, 1));
        _columnsCourseInfoEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsCourseInfoEntity.put("courseType", new TableInfo.Column("courseType", "TEXT", true, 0, null, 1));
        _columnsCourseInfoEntity.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsCourseInfoEntity.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
        _columnsCourseInfoEntity.put("enrolled", new TableInfo.Column("enrolled", "INTEGER", true, 0, null, 1));
        // notNull false matches the plain TEXT declaration of status. It is the first of three
        // nullable course_info columns; myRating and totalRatings follow below.
        _columnsCourseInfoEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsCourseInfoEntity.put("courseCount", new TableInfo.Column("courseCount", "INTEGER", true, 0, null, 1));
        _columnsCourseInfoEntity.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
        _columnsCourseInfoEntity.put("accessDate", new TableInfo.Column("accessDate", "INTEGER", true, 0, null, 1));
        _columnsCourseInfoEntity.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", true, 0, null, 1));
        _columnsCourseInfoEntity.put("expiryDate", new TableInfo.Column("expiryDate", "INTEGER", true, 0, null, 1));
        _columnsCourseInfoEntity.put("consentToDownload", new TableInfo.Column("consentToDownload", "INTEGER", true, 0, null, 1));
        _columnsCourseInfoEntity.put("isCourseRatingEnabled", new TableInfo.Column("isCourseRatingEnabled", "INTEGER", true, 0, null, 1));
        _columnsCourseInfoEntity.put("myRating", new TableInfo.Column("myRating", "INTEGER", false, 0, null, 1));
        _columnsCourseInfoEntity.put("totalRatings", new TableInfo.Column("totalRatings", "INTEGER", false, 0, null, 1));
        _columnsCourseInfoEntity.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
        _columnsCourseInfoEntity.put("enableForMobileApp", new TableInfo.Column("enableForMobileApp", "INTEGER", true, 0, null, 1));
        _columnsCourseInfoEntity.put("canSelfEnroll", new TableInfo.Column("canSelfEnroll", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCourseInfoEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesCourseInfoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseInfoEntity = new TableInfo("course_info", _columnsCourseInfoEntity, _foreignKeysCourseInfoEntity, _indicesCourseInfoEntity);
        final TableInfo _existingCourseInfoEntity = TableInfo.read(_db, "course_info");
        if (!_infoCourseInfoEntity.equals(_existingCourseInfoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "course_info(com.beltezo.app.data.db.course.CourseInfoEntity).\n"
                  + " Expected:\n" + _infoCourseInfoEntity + "\n"
                  + " Found:\n" + _existingCourseInfoEntity);
        }
        // Nineteen entries: the course_info set without displayInCatalog.
        final HashMap<String, TableInfo.Column> _columnsMyCourseInfoEntity = new HashMap<String, TableInfo.Column>(19);
        _columnsMyCourseInfoEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMyCourseInfoEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("courseType", new TableInfo.Column("courseType", "TEXT", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("enrolled", new TableInfo.Column("enrolled", "INTEGER", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsMyCourseInfoEntity.put("courseCount", new TableInfo.Column("courseCount", "INTEGER", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("accessDate", new TableInfo.Column("accessDate", "INTEGER", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("expiryDate", new TableInfo.Column("expiryDate", "INTEGER", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("consentToDownload", new TableInfo.Column("consentToDownload", "INTEGER", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("isCourseRatingEnabled", new TableInfo.Column("isCourseRatingEnabled", "INTEGER", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("myRating", new TableInfo.Column("myRating", "INTEGER", false, 0, null, 1));
        _columnsMyCourseInfoEntity.put("totalRatings", new TableInfo.Column("totalRatings", "INTEGER", false, 0, null, 1));
        _columnsMyCourseInfoEntity.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("enableForMobileApp", new TableInfo.Column("enableForMobileApp", "INTEGER", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("canSelfEnroll", new TableInfo.Column("canSelfEnroll", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMyCourseInfoEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesMyCourseInfoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyCourseInfoEntity = new TableInfo("my_course_info", _columnsMyCourseInfoEntity, _foreignKeysMyCourseInfoEntity, _indicesMyCourseInfoEntity);
        final TableInfo _existingMyCourseInfoEntity = TableInfo.read(_db, "my_course_info");
        if (!_infoMyCourseInfoEntity.equals(_existingMyCourseInfoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "my_course_info(com.beltezo.app.data.db.course.MyCourseInfoEntity).\n"
                  + " Expected:\n" + _infoMyCourseInfoEntity + "\n"
                  + " Found:\n" + _existingMyCourseInfoEntity);
        }
        // Nine columns, with only id as the key; chapters and groups are expected as NOT NULL
        // TEXT.
        final HashMap<String, TableInfo.Column> _columnsCourseDetailsEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsCourseDetailsEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCourseDetailsEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCourseDetailsEntity.put("courseType", new TableInfo.Column("courseType", "TEXT", true, 0, null, 1));
        _columnsCourseDetailsEntity.put("downloadSize", new TableInfo.Column("downloadSize", "REAL", true, 0, null, 1));
        _columnsCourseDetailsEntity.put("hasMetPrerequisites", new TableInfo.Column("hasMetPrerequisites", "INTEGER", true, 0, null, 1));
        _columnsCourseDetailsEntity.put("isPacingEnabled", new TableInfo.Column("isPacingEnabled", "INTEGER", true, 0, null, 1));
        _columnsCourseDetailsEntity.put("allowFailure", new TableInfo.Column("allowFailure", "INTEGER", true, 0, null, 1));
        _columnsCourseDetailsEntity.put("chapters", new TableInfo.Column("chapters", "TEXT", true, 0, null, 1));
        _columnsCourseDetailsEntity.put("groups", new TableInfo.Column("groups", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCourseDetailsEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesCourseDetailsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseDetailsEntity = new TableInfo("course_details", _columnsCourseDetailsEntity, _foreignKeysCourseDetailsEntity, _indicesCourseDetailsEntity);
        final TableInfo _existingCourseDetailsEntity = TableInfo.read(_db, "course_details");
        if (!_infoCourseDetailsEntity.equals(_existingCourseDetailsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "course_details(com.beltezo.app.data.db.course.details.CourseDetailsEntity).\n"
                  + " Expected:\n" + _infoCourseDetailsEntity + "\n"
                  + " Found:\n" + _existingCourseDetailsEntity);
        }
        // Fifteen columns; externalId is the only one with notNull false.
        final HashMap<String, TableInfo.Column> _columnsCourseLessonDetailsEntity = new HashMap<String, TableInfo.Column>(15);
        _columnsCourseLessonDetailsEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCourseLessonDetailsEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("posterUrl", new TableInfo.Column("posterUrl", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("isSeekingDisabled", new TableInfo.Column("isSeekingDisabled", "INTEGER", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("lessonFormat", new TableInfo.Column("lessonFormat", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("sources", new TableInfo.Column("sources", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("subtitles", new TableInfo.Column("subtitles", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("activityUrl", new TableInfo.Column("activityUrl", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("attemptActivityUrl", new TableInfo.Column("attemptActivityUrl", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("attemptId", new TableInfo.Column("attemptId", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("hasAssessment", new TableInfo.Column("hasAssessment", "INTEGER", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("externalId", new TableInfo.Column("externalId", "TEXT", false, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCourseLessonDetailsEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesCourseLessonDetailsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseLessonDetailsEntity = new TableInfo("course_lesson_details", _columnsCourseLessonDetailsEntity, _foreignKeysCourseLessonDetailsEntity, _indicesCourseLessonDetailsEntity);
        final TableInfo _existingCourseLessonDetailsEntity = TableInfo.read(_db, "course_lesson_details");
        if (!_infoCourseLessonDetailsEntity.equals(_existingCourseLessonDetailsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "course_lesson_details(com.beltezo.app.data.db.course.lesson.CourseLessonDetailsEntity).\n"
                  + " Expected:\n" + _infoCourseLessonDetailsEntity + "\n"
                  + " Found:\n" + _existingCourseLessonDetailsEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineCourseApiCallEntity = new HashMap<String, TableInfo.Column>(7);
        // Only name, type, nullability and key position are compared, so the AUTOINCREMENT keyword
        // in the CREATE statement is invisible to this check. A table with a plain INTEGER PRIMARY
        // KEY id would pass as well.
        _columnsOfflineCourseApiCallEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOfflineCourseApiCallEntity.put("attemptId", new TableInfo.Column("attemptId", "TEXT", true, 0, null, 1));
        _columnsOfflineCourseApiCallEntity.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 0, null, 1));
        _columnsOfflineCourseApiCallEntity.put("lessonId", new TableInfo.Column("lessonId", "TEXT", true, 0, null, 1));
        _columnsOfflineCourseApiCallEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsOfflineCourseApiCallEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsOfflineCourseApiCallEntity.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysOfflineCourseApiCallEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesOfflineCourseApiCallEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineCourseApiCallEntity = new TableInfo("offline_course_api_call", _columnsOfflineCourseApiCallEntity, _foreignKeysOfflineCourseApiCallEntity, _indicesOfflineCourseApiCallEntity);
        final TableInfo _existingOfflineCourseApiCallEntity = TableInfo.read(_db, "offline_course_api_call");
        if (!_infoOfflineCourseApiCallEntity.equals(_existingOfflineCourseApiCallEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_course_api_call(com.beltezo.app.data.db.course.offline.OfflineCourseApiCallEntity).\n"
                  + " Expected:\n" + _infoOfflineCourseApiCallEntity + "\n"
                  + " Found:\n" + _existingOfflineCourseApiCallEntity);
        }
        // This table's key is courseId, not id, at position 1.
        final HashMap<String, TableInfo.Column> _columnsCourseEnrollmentEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsCourseEnrollmentEntity.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, 1));
        _columnsCourseEnrollmentEntity.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
        _columnsCourseEnrollmentEntity.put("enrollmentStatus", new TableInfo.Column("enrollmentStatus", "TEXT", true, 0, null, 1));
        _columnsCourseEnrollmentEntity.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", true, 0, null, 1));
        _columnsCourseEnrollmentEntity.put("syncNeeded", new TableInfo.Column("syncNeeded", "INTEGER", true, 0, null, 1));
        _columnsCourseEnrollmentEntity.put("failToSyncCount", new TableInfo.Column("failToSyncCount", "INTEGER", true, 0, null, 1));
        _columnsCourseEnrollmentEntity.put("accessDate", new TableInfo.Column("accessDate", "INTEGER", true, 0, null, 1));
        _columnsCourseEnrollmentEntity.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", true, 0, null, 1));
        _columnsCourseEnrollmentEntity.put("expiryDate", new TableInfo.Column("expiryDate", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCourseEnrollmentEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesCourseEnrollmentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseEnrollmentEntity = new TableInfo("course_enrollment", _columnsCourseEnrollmentEntity, _foreignKeysCourseEnrollmentEntity, _indicesCourseEnrollmentEntity);
        final TableInfo _existingCourseEnrollmentEntity = TableInfo.read(_db, "course_enrollment");
        if (!_infoCourseEnrollmentEntity.equals(_existingCourseEnrollmentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "course_enrollment(com.beltezo.app.data.db.course.offline.CourseEnrollmentEntity).\n"
                  + " Expected:\n" + _infoCourseEnrollmentEntity + "\n"
                  + " Found:\n" + _existingCourseEnrollmentEntity);
        }
        // Variable names say Statement while the table is xapi_statements; only the table name
        // string reaches TableInfo.read.
        final HashMap<String, TableInfo.Column> _columnsStatementEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsStatementEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsStatementEntity.put("attemptId", new TableInfo.Column("attemptId", "TEXT", true, 0, null, 1));
        _columnsStatementEntity.put("verb", new TableInfo.Column("verb", "TEXT", true, 0, null, 1));
        _columnsStatementEntity.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, 1));
        _columnsStatementEntity.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysStatementEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesStatementEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatementEntity = new TableInfo("xapi_statements", _columnsStatementEntity, _foreignKeysStatementEntity, _indicesStatementEntity);
        final TableInfo _existingStatementEntity = TableInfo.read(_db, "xapi_statements");
        if (!_infoStatementEntity.equals(_existingStatementEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "xapi_statements(com.beltezo.app.data.db.course.offline.StatementEntity).\n"
                  + " Expected:\n" + _infoStatementEntity + "\n"
                  + " Found:\n" + _existingStatementEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsActivityStateEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsActivityStateEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // Position 2 makes activityId the second key column after id, matching PRIMARY KEY(`id`,
        // `activityId`). Swapped positions would no longer match what SQLite reports.
        _columnsActivityStateEntity.put("activityId", new TableInfo.Column("activityId", "TEXT", true, 2, null, 1));
        _columnsActivityStateEntity.put("registrationId", new TableInfo.Column("registrationId", "TEXT", false, 0, null, 1));
        _columnsActivityStateEntity.put("attemptId", new TableInfo.Column("attemptId", "TEXT", true, 0, null, 1));
        _columnsActivityStateEntity.put("agent", new TableInfo.Column("agent", "TEXT", true, 0, null, 1));
        _columnsActivityStateEntity.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, 1));
        _columnsActivityStateEntity.put("lastModifiedTime", new TableInfo.Column("lastModifiedTime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysActivityStateEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesActivityStateEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityStateEntity = new TableInfo("xapi_activities_states", _columnsActivityStateEntity, _foreignKeysActivityStateEntity, _indicesActivityStateEntity);
        final TableInfo _existingActivityStateEntity = TableInfo.read(_db, "xapi_activities_states");
        if (!_infoActivityStateEntity.equals(_existingActivityStateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "xapi_activities_states(com.beltezo.app.data.db.course.offline.ActivityStateEntity).\n"
                  + " Expected:\n" + _infoActivityStateEntity + "\n"
                  + " Found:\n" + _existingActivityStateEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsActivityProfileEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsActivityProfileEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // Same (id, activityId) key positions as the activity-state table.
        _columnsActivityProfileEntity.put("activityId", new TableInfo.Column("activityId", "TEXT", true, 2, null, 1));
        _columnsActivityProfileEntity.put("attemptId", new TableInfo.Column("attemptId", "TEXT", true, 0, null, 1));
        _columnsActivityProfileEntity.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, 1));
        _columnsActivityProfileEntity.put("lastModifiedTime", new TableInfo.Column("lastModifiedTime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysActivityProfileEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesActivityProfileEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityProfileEntity = new TableInfo("xapi_activities_profiles", _columnsActivityProfileEntity, _foreignKeysActivityProfileEntity, _indicesActivityProfileEntity);
        final TableInfo _existingActivityProfileEntity = TableInfo.read(_db, "xapi_activities_profiles");
        if (!_infoActivityProfileEntity.equals(_existingActivityProfileEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "xapi_activities_profiles(com.beltezo.app.data.db.course.offline.ActivityProfileEntity).\n"
                  + " Expected:\n" + _infoActivityProfileEntity + "\n"
                  + " Found:\n" + _existingActivityProfileEntity);
        }
        // Twenty columns, eight of them nullable, and the expected map records each of those eight
        // with notNull false.
        final HashMap<String, TableInfo.Column> _columnsAssessmentEntity = new HashMap<String, TableInfo.Column>(20);
        _columnsAssessmentEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAssessmentEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAssessmentEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAssessmentEntity.put("passingScore", new TableInfo.Column("passingScore", "REAL", false, 0, null, 1));
        _columnsAssessmentEntity.put("preMessage", new TableInfo.Column("preMessage", "TEXT", false, 0, null, 1));
        _columnsAssessmentEntity.put("postMessage", new TableInfo.Column("postMessage", "TEXT", false, 0, null, 1));
        _columnsAssessmentEntity.put("failMessage", new TableInfo.Column("failMessage", "TEXT", false, 0, null, 1));
        _columnsAssessmentEntity.put("showAnswers", new TableInfo.Column("showAnswers", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("showFeedback", new TableInfo.Column("showFeedback", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("showNavigation", new TableInfo.Column("showNavigation", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("allowNavigation", new TableInfo.Column("allowNavigation", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("secondsRemaining", new TableInfo.Column("secondsRemaining", "INTEGER", false, 0, null, 1));
        _columnsAssessmentEntity.put("isOnePageLayout", new TableInfo.Column("isOnePageLayout", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("failureType", new TableInfo.Column("failureType", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("gradeType", new TableInfo.Column("gradeType", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("allowFailure", new TableInfo.Column("allowFailure", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("allowMultipleAttempts", new TableInfo.Column("allowMultipleAttempts", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("allowAdditionalAttemptAfterPass", new TableInfo.Column("allowAdditionalAttemptAfterPass", "INTEGER", false, 0, null, 1));
        _columnsAssessmentEntity.put("maxAttempts", new TableInfo.Column("maxAttempts", "INTEGER", false, 0, null, 1));
        _columnsAssessmentEntity.put("isWeighted", new TableInfo.Column("isWeighted", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAssessmentEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesAssessmentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssessmentEntity = new TableInfo("lesson_assessment", _columnsAssessmentEntity, _foreignKeysAssessmentEntity, _indicesAssessmentEntity);
        final TableInfo _existingAssessmentEntity = TableInfo.read(_db, "lesson_assessment");
        if (!_infoAssessmentEntity.equals(_existingAssessmentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson_assessment(com.beltezo.app.data.db.course.offline.AssessmentEntity).\n"
                  + " Expected:\n" + _infoAssessmentEntity + "\n"
                  + " Found:\n" + _existingAssessmentEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAssessmentQuestionEntity = new HashMap<String, TableInfo.Column>(17);
        // Key positions 1, 2 and 3 for id, assessmentId and attemptId reproduce the three-part key
        // in the CREATE statement.
        _columnsAssessmentQuestionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAssessmentQuestionEntity.put("assessmentId", new TableInfo.Column("assessmentId", "TEXT", true, 2, null, 1));
        _columnsAssessmentQuestionEntity.put("attemptId", new TableInfo.Column("attemptId", "TEXT", true, 3, null, 1));
        _columnsAssessmentQuestionEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        // The map key is plain order; the backticks belong only to the SQL text.
        _columnsAssessmentQuestionEntity.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("isAnswered", new TableInfo.Column("isAnswered", "INTEGER", true, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("isCorrect", new TableInfo.Column("isCorrect", "INTEGER", false, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("correctReply", new TableInfo.Column("correctReply", "TEXT", false, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("incorrectReply", new TableInfo.Column("incorrectReply", "TEXT", false, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("textAnswers", new TableInfo.Column("textAnswers", "TEXT", true, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("timeSpent", new TableInfo.Column("timeSpent", "INTEGER", true, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("inputCharacterLimit", new TableInfo.Column("inputCharacterLimit", "INTEGER", false, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("attachmentUrl", new TableInfo.Column("attachmentUrl", "TEXT", false, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
        final HashSet _foreignKeysAssessmentQuestionEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesAssessmentQuestionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssessmentQuestionEntity = new TableInfo("lesson_assessment_question", _columnsAssessmentQuestionEntity, _foreignKeysAssessmentQuestionEntity, _indicesAssessmentQuestionEntity);
        final TableInfo _existingAssessmentQuestionEntity = TableInfo.read(_db, "lesson_assessment_question");
        if (!_infoAssessmentQuestionEntity.equals(_existingAssessmentQuestionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson_assessment_question(com.beltezo.app.data.db.course.offline.AssessmentQuestionEntity).\n"
                  + " Expected:\n" + _infoAssessmentQuestionEntity + "\n"
                  + " Found:\n" + _existingAssessmentQuestionEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAssessmentOptionEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsAssessmentOptionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // questionId has position 0 because options are keyed by id alone, unlike questions and
        // survey options.
        _columnsAssessmentOptionEntity.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 0, null, 1));
        _columnsAssessmentOptionEntity.put("isCorrect", new TableInfo.Column("isCorrect", "INTEGER", true, 0, null, 1));
        _columnsAssessmentOptionEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAssessmentOptionEntity.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAssessmentOptionEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesAssessmentOptionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssessmentOptionEntity = new TableInfo("lesson_assessment_option", _columnsAssessmentOptionEntity, _foreignKeysAssessmentOptionEntity, _indicesAssessmentOptionEntity);
        final TableInfo _existingAssessmentOptionEntity = TableInfo.read(_db, "lesson_assessment_option");
        if (!_infoAssessmentOptionEntity.equals(_existingAssessmentOptionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson_assessment_option(com.beltezo.app.data.db.course.offline.AssessmentOptionEntity).\n"
                  + " Expected:\n" + _infoAssessmentOptionEntity + "\n"
                  + " Found:\n" + _existingAssessmentOptionEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAssessmentAttemptEntity = new HashMap<String, TableInfo.Column>(8);
        // assessmentId is key column 1 and attemptId key column 2 in this table.
        _columnsAssessmentAttemptEntity.put("assessmentId", new TableInfo.Column("assessmentId", "TEXT", true, 1, null, 1));
        _columnsAssessmentAttemptEntity.put("attemptId", new TableInfo.Column("attemptId", "TEXT", true, 2, null, 1));
        _columnsAssessmentAttemptEntity.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, 1));
        _columnsAssessmentAttemptEntity.put("passed", new TableInfo.Column("passed", "INTEGER", true, 0, null, 1));
        _columnsAssessmentAttemptEntity.put("grade", new TableInfo.Column("grade", "REAL", false, 0, null, 1));
        _columnsAssessmentAttemptEntity.put("timeOutAt", new TableInfo.Column("timeOutAt", "INTEGER", false, 0, null, 1));
        _columnsAssessmentAttemptEntity.put("retakeAfterDateTime", new TableInfo.Column("retakeAfterDateTime", "TEXT", false, 0, null, 1));
        _columnsAssessmentAttemptEntity.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAssessmentAttemptEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesAssessmentAttemptEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssessmentAttemptEntity = new TableInfo("lesson_assessment_attempt", _columnsAssessmentAttemptEntity, _foreignKeysAssessmentAttemptEntity, _indicesAssessmentAttemptEntity);
        final TableInfo _existingAssessmentAttemptEntity = TableInfo.read(_db, "lesson_assessment_attempt");
        if (!_infoAssessmentAttemptEntity.equals(_existingAssessmentAttemptEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson_assessment_attempt(com.beltezo.app.data.db.course.offline.AssessmentAttemptEntity).\n"
                  + " Expected:\n" + _infoAssessmentAttemptEntity + "\n"
                  + " Found:\n" + _existingAssessmentAttemptEntity);
        }
        // Twelve columns; description and the two message columns are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsSurveyMetaEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsSurveyMetaEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSurveyMetaEntity.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 0, null, 1));
        _columnsSurveyMetaEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSurveyMetaEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsSurveyMetaEntity.put("introductionMessage", new TableInfo.Column("introductionMessage", "TEXT", false, 0, null, 1));
        _columnsSurveyMetaEntity.put("postCompletionMessage", new TableInfo.Column("postCompletionMessage", "TEXT", false, 0, null, 1));
        _columnsSurveyMetaEntity.put("isSinglePageLayout", new TableInfo.Column("isSinglePageLayout", "INTEGER", true, 0, null, 1));
        _columnsSurveyMetaEntity.put("showNavigation", new TableInfo.Column("showNavigation", "INTEGER", true, 0, null, 1));
        _columnsSurveyMetaEntity.put("allowNavigation", new TableInfo.Column("allowNavigation", "INTEGER", true, 0, null, 1));
        _columnsSurveyMetaEntity.put("allowAnswerActions", new TableInfo.Column("allowAnswerActions", "INTEGER", true, 0, null, 1));
        _columnsSurveyMetaEntity.put("allowScoredAnswers", new TableInfo.Column("allowScoredAnswers", "INTEGER", true, 0, null, 1));
        _columnsSurveyMetaEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysSurveyMetaEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesSurveyMetaEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveyMetaEntity = new TableInfo("lesson_survey_meta", _columnsSurveyMetaEntity, _foreignKeysSurveyMetaEntity, _indicesSurveyMetaEntity);
        final TableInfo _existingSurveyMetaEntity = TableInfo.read(_db, "lesson_survey_meta");
        if (!_infoSurveyMetaEntity.equals(_existingSurveyMetaEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson_survey_meta(com.beltezo.app.data.db.course.offline.SurveyMetaEntity).\n"
                  + " Expected:\n" + _infoSurveyMetaEntity + "\n"
                  + " Found:\n" + _existingSurveyMetaEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestionEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsQuestionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // surveyId is the second key column after id.
        _columnsQuestionEntity.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 2, null, 1));
        _columnsQuestionEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsQuestionEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsQuestionEntity.put("freeFormInputType", new TableInfo.Column("freeFormInputType", "TEXT", true, 0, null, 1));
        _columnsQuestionEntity.put("freeFormInputCharacterLimit", new TableInfo.Column("freeFormInputCharacterLimit", "INTEGER", false, 0, null, 1));
        _columnsQuestionEntity.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, 1));
        _columnsQuestionEntity.put("attachmentUrl", new TableInfo.Column("attachmentUrl", "TEXT", false, 0, null, 1));
        _columnsQuestionEntity.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysQuestionEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesQuestionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionEntity = new TableInfo("lesson_survey_questions", _columnsQuestionEntity, _foreignKeysQuestionEntity, _indicesQuestionEntity);
        final TableInfo _existingQuestionEntity = TableInfo.read(_db, "lesson_survey_questions");
        if (!_infoQuestionEntity.equals(_existingQuestionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson_survey_questions(com.beltezo.app.data.db.course.offline.QuestionEntity).\n"
                  + " Expected:\n" + _infoQuestionEntity + "\n"
                  + " Found:\n" + _existingQuestionEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsOptionEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsOptionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // questionId is key column 2, so an option id can repeat only across different questions.
        _columnsOptionEntity.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 2, null, 1));
        _columnsOptionEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsOptionEntity.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsOptionEntity.put("customFieldValue", new TableInfo.Column("customFieldValue", "TEXT", false, 0, null, 1));
        _columnsOptionEntity.put("courseIds", new TableInfo.Column("courseIds", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysOptionEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesOptionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOptionEntity = new TableInfo("lesson_survey_question_options", _columnsOptionEntity, _foreignKeysOptionEntity, _indicesOptionEntity);
        final TableInfo _existingOptionEntity = TableInfo.read(_db, "lesson_survey_question_options");
        if (!_infoOptionEntity.equals(_existingOptionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson_survey_question_options(com.beltezo.app.data.db.course.offline.OptionEntity).\n"
                  + " Expected:\n" + _infoOptionEntity + "\n"
                  + " Found:\n" + _existingOptionEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestionResponseEntity = new HashMap<String, TableInfo.Column>(3);
        // attemptId is listed first but has key position 2, and questionId has position 1.
        // Positions follow the PRIMARY KEY clause, not the column order.
        _columnsQuestionResponseEntity.put("attemptId", new TableInfo.Column("attemptId", "TEXT", true, 2, null, 1));
        _columnsQuestionResponseEntity.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 1, null, 1));
        _columnsQuestionResponseEntity.put("responses", new TableInfo.Column("responses", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysQuestionResponseEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesQuestionResponseEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionResponseEntity = new TableInfo("lesson_survey_question_responses", _columnsQuestionResponseEntity, _foreignKeysQuestionResponseEntity, _indicesQuestionResponseEntity);
        final TableInfo _existingQuestionResponseEntity = TableInfo.read(_db, "lesson_survey_question_responses");
        if (!_infoQuestionResponseEntity.equals(_existingQuestionResponseEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson_survey_question_responses(com.beltezo.app.data.db.course.offline.QuestionResponseEntity).\n"
                  + " Expected:\n" + _infoQuestionResponseEntity + "\n"
                  + " Found:\n" + _existingQuestionResponseEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSurveyAttemptEntity = new HashMap<String, TableInfo.Column>(4);
        // Same pattern: attemptId has position 2 and surveyId position 1.
        _columnsSurveyAttemptEntity.put("attemptId", new TableInfo.Column("attemptId", "TEXT", true, 2, null, 1));
        _columnsSurveyAttemptEntity.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 1, null, 1));
        _columnsSurveyAttemptEntity.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsSurveyAttemptEntity.put("isSubmitted", new TableInfo.Column("isSubmitted", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSurveyAttemptEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesSurveyAttemptEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveyAttemptEntity = new TableInfo("lesson_survey_attempts", _columnsSurveyAttemptEntity, _foreignKeysSurveyAttemptEntity, _indicesSurveyAttemptEntity);
        final TableInfo _existingSurveyAttemptEntity = TableInfo.read(_db, "lesson_survey_attempts");
        if (!_infoSurveyAttemptEntity.equals(_existingSurveyAttemptEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson_survey_attempts(com.beltezo.app.data.db.course.offline.SurveyAttemptEntity).\n"
                  + " Expected:\n" + _infoSurveyAttemptEntity + "\n"
                  + " Found:\n" + _existingSurveyAttemptEntity);
        }
        // Nine columns. sendDate is expected as NOT NULL TEXT, and sender and senderAvatarUri may
        // be NULL.
        final HashMap<String, TableInfo.Column> _columnsMessageEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsMessageEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMessageEntity.put("isPriority", new TableInfo.Column("isPriority", "INTEGER", true, 0, null, 1));
        _columnsMessageEntity.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        _columnsMessageEntity.put("isSystemMessage", new TableInfo.Column("isSystemMessage", "INTEGER", true, 0, null, 1));
        _columnsMessageEntity.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsMessageEntity.put("sendDate", new TableInfo.Column("sendDate", "TEXT", true, 0, null, 1));
        _columnsMessageEntity.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, 1));
        _columnsMessageEntity.put("senderAvatarUri", new TableInfo.Column("senderAvatarUri", "TEXT", false, 0, null, 1));
        _columnsMessageEntity.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysMessageEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesMessageEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageEntity = new TableInfo("messages", _columnsMessageEntity, _foreignKeysMessageEntity, _indicesMessageEntity);
        final TableInfo _existingMessageEntity = TableInfo.read(_db, "messages");
        if (!_infoMessageEntity.equals(_existingMessageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(com.beltezo.app.data.db.message.MessageEntity).\n"
                  + " Expected:\n" + _infoMessageEntity + "\n"
                  + " Found:\n" + _existingMessageEntity);
        }
        // Five columns; only lessonId, the key, is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAiccLessonPackageInfoEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsAiccLessonPackageInfoEntity.put("lessonId", new TableInfo.Column("lessonId", "TEXT", true, 1, null, 1));
        _columnsAiccLessonPackageInfoEntity.put("startFileName", new TableInfo.Column("startFileName", "TEXT", false, 0, null, 1));
        _columnsAiccLessonPackageInfoEntity.put("systemId", new TableInfo.Column("systemId", "TEXT", false, 0, null, 1));
        _columnsAiccLessonPackageInfoEntity.put("systemVendor", new TableInfo.Column("systemVendor", "TEXT", false, 0, null, 1));
        _columnsAiccLessonPackageInfoEntity.put("launchParams", new TableInfo.Column("launchParams", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysAiccLessonPackageInfoEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesAiccLessonPackageInfoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiccLessonPackageInfoEntity = new TableInfo("aicc_lesson_package_info", _columnsAiccLessonPackageInfoEntity, _foreignKeysAiccLessonPackageInfoEntity, _indicesAiccLessonPackageInfoEntity);
        final TableInfo _existingAiccLessonPackageInfoEntity = TableInfo.read(_db, "aicc_lesson_package_info");
        if (!_infoAiccLessonPackageInfoEntity.equals(_existingAiccLessonPackageInfoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "aicc_lesson_package_info(com.beltezo.app.data.db.course.offline.AiccLessonPackageInfoEntity).\n"
                  + " Expected:\n" + _infoAiccLessonPackageInfoEntity + "\n"
                  + " Found:\n" + _existingAiccLessonPackageInfoEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAiccLessonProgressEntity = new HashMap<String, TableInfo.Column>(8);
        // lessonId has key position 2 and attemptId position 1, matching PRIMARY KEY(`attemptId`,
        // `lessonId`).
        _columnsAiccLessonProgressEntity.put("lessonId", new TableInfo.Column("lessonId", "TEXT", true, 2, null, 1));
        _columnsAiccLessonProgressEntity.put("attemptId", new TableInfo.Column("attemptId", "TEXT", true, 1, null, 1));
        _columnsAiccLessonProgressEntity.put("lessonLocation", new TableInfo.Column("lessonLocation", "TEXT", true, 0, null, 1));
        _columnsAiccLessonProgressEntity.put("lessonStatus", new TableInfo.Column("lessonStatus", "TEXT", true, 0, null, 1));
        _columnsAiccLessonProgressEntity.put("score", new TableInfo.Column("score", "TEXT", true, 0, null, 1));
        _columnsAiccLessonProgressEntity.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsAiccLessonProgressEntity.put("suspendData", new TableInfo.Column("suspendData", "TEXT", true, 0, null, 1));
        _columnsAiccLessonProgressEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAiccLessonProgressEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesAiccLessonProgressEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiccLessonProgressEntity = new TableInfo("aicc_lesson_progress", _columnsAiccLessonProgressEntity, _foreignKeysAiccLessonProgressEntity, _indicesAiccLessonProgressEntity);
        final TableInfo _existingAiccLessonProgressEntity = TableInfo.read(_db, "aicc_lesson_progress");
        if (!_infoAiccLessonProgressEntity.equals(_existingAiccLessonProgressEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "aicc_lesson_progress(com.beltezo.app.data.db.course.offline.AiccLessonProgressEntity).\n"
                  + " Expected:\n" + _infoAiccLessonProgressEntity + "\n"
                  + " Found:\n" + _existingAiccLessonProgressEntity);
        }
        // Reached only when all twenty-four tables matched. A true result lets RoomOpenHelper go
        // on to onPostMigrate.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e8b7314fae0c532855ba7355c74e0dbe", "585da1b7c79ec3e7d6ec6005dc6c467f");
    // config supplies the context, file name and helper factory. The name is read without a check,
    // and SupportSQLiteOpenHelper treats a null name as an in-memory database.
    final Context _context = config.context;
    final String _name = config.name;
    // A null context is rejected with IllegalArgumentException before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The two trailing flags, useNoBackupDirectory and allowDataLossOnRecovery, are both off, and
    // _openCallback carries the schema work into the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The factory taken from the configuration decides the concrete helper class; this method only
    // returns what it makes.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker knows only the twenty-four names listed here, so every table that an observed
   * query reads has to appear in this list.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty shadow-table map: no tracked name is mapped to another table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty view map, since createAllTables creates no views and no name needs expanding into base
    // tables.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "lesson_progress","language_terms","brand_info","course_info","my_course_info","course_details","course_lesson_details","offline_course_api_call","course_enrollment","xapi_statements","xapi_activities_states","xapi_activities_profiles","lesson_assessment","lesson_assessment_question","lesson_assessment_option","lesson_assessment_attempt","lesson_survey_meta","lesson_survey_questions","lesson_survey_question_options","lesson_survey_question_responses","lesson_survey_attempts","messages","aicc_lesson_package_info","aicc_lesson_progress");
  }

  /**
   * Deletes every row from the twenty-four app tables in one transaction, then checkpoints the
   * write-ahead log and compacts the file. The schema and room_master_table stay as they are, so
   * the database is usable right after the call.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries,
    // and this check happens before the writable database is fetched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction. If any DELETE throws, setTransactionSuccessful is never
      // reached and endTransaction rolls every table back, so no table is left half cleared. With
      // no foreign keys, the delete order does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `lesson_progress`");
      _db.execSQL("DELETE FROM `language_terms`");
      _db.execSQL("DELETE FROM `brand_info`");
      _db.execSQL("DELETE FROM `course_info`");
      _db.execSQL("DELETE FROM `my_course_info`");
      _db.execSQL("DELETE FROM `course_details`");
      _db.execSQL("DELETE FROM `course_lesson_details`");
      _db.execSQL("DELETE FROM `offline_course_api_call`");
      _db.execSQL("DELETE FROM `course_enrollment`");
      _db.execSQL("DELETE FROM `xapi_statements`");
      _db.execSQL("DELETE FROM `xapi_activities_states`");
      _db.execSQL("DELETE FROM `xapi_activities_profiles`");
      _db.execSQL("DELETE FROM `lesson_assessment`");
      _db.execSQL("DELETE FROM `lesson_assessment_question`");
      _db.execSQL("DELETE FROM `lesson_assessment_option`");
      _db.execSQL("DELETE FROM `lesson_assessment_attempt`");
      _db.execSQL("DELETE FROM `lesson_survey_meta`");
      _db.execSQL("DELETE FROM `lesson_survey_questions`");
      _db.execSQL("DELETE FROM `lesson_survey_question_options`");
      _db.execSQL("DELETE FROM `lesson_survey_question_responses`");
      _db.execSQL("DELETE FROM `lesson_survey_attempts`");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `aicc_lesson_package_info`");
      _db.execSQL("DELETE FROM `aicc_lesson_progress`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction closes on both success and failure; the
      // checkpoint and VACUUM below also run after a rolled-back clear.
      super.endTransaction();
      // wal_checkpoint(FULL) copies write-ahead log content back into the main file. The returned
      // cursor is closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller was already
      // inside one. In that case, ending this method's nested transaction leaves the caller's
      // transaction open.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so that pages freed by the deletes go back to the file system.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO type to the type converters it needs
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Fourteen entries, one per DAO getter in this class: nine list CourseJsonConverter and five
    // list none. Room reads this map when the database is built to match converter instances
    // supplied in the configuration against the DAOs that need them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LessonProgressDao.class, Collections.emptyList());
    _typeConvertersMap.put(LanguageTermDao.class, Collections.emptyList());
    _typeConvertersMap.put(BrandInfoDao.class, Collections.emptyList());
    // CourseInfoDao is the first DAO needing CourseJsonConverter; the same single-element list
    // repeats for eight more DAO types below.
    _typeConvertersMap.put(CourseInfoDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    _typeConvertersMap.put(CourseSummaryDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    _typeConvertersMap.put(CourseDetailsDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    _typeConvertersMap.put(LessonDetailsDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    _typeConvertersMap.put(LessonSessionDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    _typeConvertersMap.put(CourseEnrollmentDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    // OfflineStatementDao, like AiccLessonDao below and the first three entries, needs no
    // converter.
    _typeConvertersMap.put(OfflineStatementDao.class, Collections.emptyList());
    _typeConvertersMap.put(AssessmentDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    _typeConvertersMap.put(TrackingDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    _typeConvertersMap.put(MessageDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    _typeConvertersMap.put(AiccLessonDao.class, Collections.emptyList());
    // A new HashMap is built on every call, so changes a caller makes to the returned map do not
    // reach later calls.
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy construction, used in the same shape by every getter below. Once the DAO
   * exists, the unlocked read returns it without locking. Otherwise the thread locks and checks
   * again, so two threads that both saw null still build only one LessonProgressDaoImpl.
   */
  @Override
  public LessonProgressDao getBookmarkDao() {
    if (lessonProgressDao != null) {
      return lessonProgressDao;
    } else {
      // All fourteen getters lock on this same database object. First-time construction of
      // different DAOs is therefore serialized, and any other code synchronizing on the database
      // waits as well.
      synchronized(this) {
        // The second null check stops the second of two racing threads from building another
        // instance, because it finds the field already set by the first.
        if(lessonProgressDao == null) {
          lessonProgressDao = new LessonProgressDaoImpl(this);
        }
        // The return happens inside the lock and reads the field that this thread or an earlier
        // one has just set.
        return lessonProgressDao;
      }
    }
  }

  /**
   * Same lazy pattern as getBookmarkDao(). The getter name differs from the type it returns,
   * which is CourseInfoDao.
   */
  @Override
  public CourseInfoDao getAnalyticsDao() {
    if (courseInfoDao != null) {
      return courseInfoDao;
    } else {
      synchronized(this) {
        if(courseInfoDao == null) {
          // Only this assignment writes courseInfoDao within the class. The volatile write
          // publishes the finished object to threads on the unlocked fast path above.
          courseInfoDao = new CourseInfoDaoImpl(this);
        }
        return courseInfoDao;
      }
    }
  }

  /**
   * Returns the BrandInfoDao, building a BrandInfoDaoImpl bound to this database the first time
   * the field is null.
   */
  @Override
  public BrandInfoDao getCacheDao() {
    if (brandInfoDao != null) {
      return brandInfoDao;
    } else {
      synchronized(this) {
        if(brandInfoDao == null) {
          brandInfoDao = new BrandInfoDaoImpl(this);
        }
        return brandInfoDao;
      }
    }
  }

  /**
   * The return type is CourseSummaryDao, but the instance built is MyCourseInfoDaoImpl; the
   * converter map lists CourseJsonConverter for CourseSummaryDao.
   */
  @Override
  public CourseSummaryDao getTranslationDao() {
    if (courseSummaryDao != null) {
      return courseSummaryDao;
    } else {
      synchronized(this) {
        if(courseSummaryDao == null) {
          courseSummaryDao = new MyCourseInfoDaoImpl(this);
        }
        return courseSummaryDao;
      }
    }
  }

  /**
   * Same lazy pattern. The name says File while the returned type is LanguageTermDao.
   */
  @Override
  public LanguageTermDao getFileDao() {
    if (languageTermDao != null) {
      return languageTermDao;
    } else {
      synchronized(this) {
        if(languageTermDao == null) {
          // LanguageTermDaoImpl receives this database; the converter map lists no converter for
          // LanguageTermDao.
          languageTermDao = new LanguageTermDaoImpl(this);
        }
        return languageTermDao;
      }
    }
  }

  /**
   * Declared as TrackingDao and implemented by LessonSurveyDaoImpl. The converter map keys its
   * requirement by the interface, TrackingDao, not by the class built here.
   */
  @Override
  public TrackingDao getSyncDao() {
    if (trackingDao != null) {
      return trackingDao;
    } else {
      synchronized(this) {
        if(trackingDao == null) {
          trackingDao = new LessonSurveyDaoImpl(this);
        }
        return trackingDao;
      }
    }
  }

  /**
   * Returns the LessonSessionDao backed by an OfflineCourseApiCallDaoImpl, with the same lock and
   * recheck as the other getters.
   */
  @Override
  public LessonSessionDao getCatalogDao() {
    if (lessonSessionDao != null) {
      return lessonSessionDao;
    } else {
      synchronized(this) {
        if(lessonSessionDao == null) {
          lessonSessionDao = new OfflineCourseApiCallDaoImpl(this);
        }
        return lessonSessionDao;
      }
    }
  }

  /**
   * Returns an AssessmentDao whose instance is a LessonAssessmentDao built with this database.
   */
  @Override
  public AssessmentDao getDownloadDao() {
    if (assessmentDao != null) {
      return assessmentDao;
    } else {
      synchronized(this) {
        if(assessmentDao == null) {
          assessmentDao = new LessonAssessmentDao(this);
        }
        return assessmentDao;
      }
    }
  }

  /**
   * Same lazy pattern.
   */
  @Override
  public LessonDetailsDao getEventDao() {
    if (lessonDetailsDao != null) {
      return lessonDetailsDao;
    } else {
      synchronized(this) {
        if(lessonDetailsDao == null) {
          // LessonDetailsDaoImpl takes this database, like every implementation built in these
          // getters.
          lessonDetailsDao = new LessonDetailsDaoImpl(this);
        }
        return lessonDetailsDao;
      }
    }
  }

  /**
   * Returns the CourseDetailsDao, built as a CourseDetailsDaoImpl when the field is null.
   */
  @Override
  public CourseDetailsDao getSessionDao() {
    if (courseDetailsDao != null) {
      return courseDetailsDao;
    } else {
      synchronized(this) {
        if(courseDetailsDao == null) {
          courseDetailsDao = new CourseDetailsDaoImpl(this);
        }
        return courseDetailsDao;
      }
    }
  }

  /**
   * Returns the CourseEnrollmentDao, built as a CourseEnrollmentRoomDao.
   */
  @Override
  public CourseEnrollmentDao getLessonDao() {
    if (courseEnrollmentDao != null) {
      return courseEnrollmentDao;
    } else {
      synchronized(this) {
        if(courseEnrollmentDao == null) {
          courseEnrollmentDao = new CourseEnrollmentRoomDao(this);
        }
        return courseEnrollmentDao;
      }
    }
  }

  /**
   * Returns the OfflineStatementDao, built as an XapiDao; its converter entry is an empty list.
   */
  @Override
  public OfflineStatementDao getUserDao() {
    if (offlineStatementDao != null) {
      return offlineStatementDao;
    } else {
      synchronized(this) {
        if(offlineStatementDao == null) {
          offlineStatementDao = new XapiDao(this);
        }
        return offlineStatementDao;
      }
    }
  }

  /**
   * Returns the MessageDao, built as a MessageDaoImpl; the converter map pairs MessageDao with
   * CourseJsonConverter.
   */
  @Override
  public MessageDao getResultDao() {
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new MessageDaoImpl(this);
        }
        return messageDao;
      }
    }
  }

  /**
   * Last of the fourteen getters. It returns the AiccLessonDao built as an AiccLessonRoomDao,
   * which needs no converter according to the map above.
   */
  @Override
  public AiccLessonDao getCourseDao() {
    if (aiccLessonDao != null) {
      return aiccLessonDao;
    } else {
      synchronized(this) {
        if(aiccLessonDao == null) {
          aiccLessonDao = new AiccLessonRoomDao(this);
        }
        return aiccLessonDao;
      }
    }
  }
}
