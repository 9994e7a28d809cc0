package com.beltezo.app.data.db;

import android.content.Context;

import app.db.migration.CourseJsonConverter;
import app.brand.data.BrandInfoDao;
import app.brand.data.BrandInfoDaoImpl;
import app.course.cache.CourseInfoDao;
import app.course.cache.CourseInfoDaoImpl;
import app.course.cache.CourseSummaryDao;
import app.client.core.data.db.course.CourseSummaryDaoImpl;
import app.coursedetails.CourseDetailsDao;
import app.coursedetails.CourseDetailsDaoImpl;
import app.database.lesson.LessonDetailsDao;
import app.database.lesson.LessonDetailsDaoImpl;
import app.database.lesson.LessonProgressDao;
import app.database.lesson.LessonProgressDaoImpl;
import app.assessment.data.entity.AiccLessonDao;
import app.client.core.data.db.course.offline.AiccLessonDaoImpl;
import app.assessment.data.entity.AssessmentDao;
import app.client.core.data.db.course.offline.AssessmentDaoImpl;
import app.assessment.data.entity.CourseEnrollmentDao;
import app.client.core.data.db.course.offline.CourseEnrollmentDaoImpl;
import app.assessment.data.entity.LessonSessionDao;
import app.client.core.data.db.course.offline.LessonSessionDaoImpl;
import app.assessment.data.entity.OfflineStatementDao;
import app.client.core.data.db.course.offline.OfflineStatementDaoImpl;
import app.assessment.data.entity.TrackingDao;
import app.client.core.data.db.course.offline.TrackingDaoImpl;
import app.language.LanguageTermDao;
import app.language.LanguageTermDaoImpl;
import app.message.MessageDao;
import app.message.MessageDaoImpl;

import j.w.n_2;
import j.w.p_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Database object holding 24 application tables plus room_master_table. A table that is added or
 * renamed has to appear in five hand-kept lists: the CREATE list in a(), the DROP list in b(), the
 * column check in g(), the name list in e() and the DELETE list in d(). The DAO getters at the
 * bottom create at most one instance each per database object.
 */
public final class AppDatabase_Impl extends AppDatabase {

  /**
   * Every DAO field starts null and is assigned only inside synchronized(this) by its getter.
   * volatile makes the lock-free first read in each getter see a fully constructed instance that
   * another thread published. Without it, a reader could see the reference before the object
   * behind it is complete.
   */
  public volatile CourseInfoDao courseInfoDao;

  public volatile CourseSummaryDao courseSummaryDao;

  public volatile LessonProgressDao lessonProgressDao;

  public volatile BrandInfoDao brandInfoDao;

  public volatile LanguageTermDao languageTermDao;

  public volatile TrackingDao trackingDao;

  public volatile LessonSessionDao lessonSessionDao;

  public volatile AssessmentDao assessmentDao;

  public volatile LessonDetailsDao lessonDetailsDao;

  public volatile CourseDetailsDao courseDetailsDao;

  public volatile CourseEnrollmentDao courseEnrollmentDao;

  public volatile OfflineStatementDao offlineStatementDao;

  public volatile MessageDao messageDao;

  public volatile AiccLessonDao aiccLessonDao;

  /**
   * Builds the open callback carrying the whole schema and passes it, with the context and name
   * taken from config, to config.a. The callback is built before the context check, so a null
   * context fails only after that work, but before config.a is called.
   */
  @Override
  public j.z.a.c f(j.w.g config) {
    final p_2 _openCallback = new p_2(config, new p_2.a(14) {
      // c() invokes nothing on the registered callbacks. If h is null the loop is skipped. A null
      // entry makes requireNonNull throw NullPointerException, and the loop stops at that entry.
      @Override
      public void c(j.z.a.b_2 _db) {
        // Registered callbacks are only null-checked when the database is created
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
          }
        }
      }

      // a() creates the full schema. Every statement uses CREATE TABLE IF NOT EXISTS, so tables
      // already present are left untouched instead of causing a failure. An existing table with
      // different columns is not altered, and that difference only shows up later in g().
      @Override
      public void a(j.z.a.b_2 _db) {
        // Keyed on lessonId alone, so the table holds one row per lesson. attemptId is an ordinary
        // column, and a row for a second attempt at the same lesson carries the same key as the
        // first.
        _db.R("CREATE TABLE IF NOT EXISTS `lesson_progress` (`lessonId` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `progressApiData` TEXT NOT NULL, PRIMARY KEY(`lessonId`))");
        _db.R("CREATE TABLE IF NOT EXISTS `language_terms` (`id` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // 49 columns: id, two logo URLs and 23 colour slots, each stored as a plain and a Dark
        // column, so 1 + 2 + 23 × 2 = 49. `primary` is an SQL keyword and works as a column name
        // only because of the backticks. The light default slot is spelled `defaultt`, while its
        // pair is `defaultDark`.
        _db.R("CREATE TABLE IF NOT EXISTS `brand_info` (`id` TEXT NOT NULL, `customerLogoUrl` TEXT NOT NULL, `mobileLogoUrl` TEXT NOT NULL, `background` INTEGER NOT NULL, `backgroundDark` INTEGER NOT NULL, `bannerButton` INTEGER NOT NULL, `bannerButtonDark` INTEGER NOT NULL, `base` INTEGER NOT NULL, `baseDark` INTEGER NOT NULL, `buttonIcon` INTEGER NOT NULL, `buttonIconDark` INTEGER NOT NULL, `danger` INTEGER NOT NULL, `dangerDark` INTEGER NOT NULL, `dashboardContainer` INTEGER NOT NULL, `dashboardContainerDark` INTEGER NOT NULL, `dashboardContainerTitle` INTEGER NOT NULL, `dashboardContainerTitleDark` INTEGER NOT NULL, `dashboardTileIcon` INTEGER NOT NULL, `dashboardTileIconDark` INTEGER NOT NULL, `dashboardTileText` INTEGER NOT NULL, `dashboardTileTextDark` INTEGER NOT NULL, `defaultt` INTEGER NOT NULL, `defaultDark` INTEGER NOT NULL, `failure` INTEGER NOT NULL, `failureDark` INTEGER NOT NULL, `feedback` INTEGER NOT NULL, `feedbackDark` INTEGER NOT NULL, `focus` INTEGER NOT NULL, `focusDark` INTEGER NOT NULL, `headerIcon` INTEGER NOT NULL, `headerIconDark` INTEGER NOT NULL, `highlight` INTEGER NOT NULL, `highlightDark` INTEGER NOT NULL, `hyperlink` INTEGER NOT NULL, `hyperlinkDark` INTEGER NOT NULL, `menuIcon` INTEGER NOT NULL, `menuIconDark` INTEGER NOT NULL, `primary` INTEGER NOT NULL, `primaryDark` INTEGER NOT NULL, `success` INTEGER NOT NULL, `successDark` INTEGER NOT NULL, `tileBackground` INTEGER NOT NULL, `tileBackgroundDark` INTEGER NOT NULL, `tileIcon` INTEGER NOT NULL, `tileIconDark` INTEGER NOT NULL, `titleBody` INTEGER NOT NULL, `titleBodyDark` INTEGER NOT NULL, `warning` INTEGER NOT NULL, `warningDark` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // course_info and my_course_info have the same columns, except displayInCatalog, which
        // only course_info has: 20 columns against 19. status, myRating and totalRatings are the
        // only nullable columns in both.
        _db.R("CREATE TABLE IF NOT EXISTS `course_info` (`id` TEXT NOT NULL, `displayInCatalog` INTEGER NOT NULL, `title` TEXT NOT NULL, `courseType` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `enrolled` INTEGER NOT NULL, `status` TEXT, `courseCount` INTEGER NOT NULL, `progress` REAL NOT NULL, `accessDate` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `expiryDate` INTEGER NOT NULL, `consentToDownload` INTEGER NOT NULL, `isCourseRatingEnabled` INTEGER NOT NULL, `myRating` INTEGER, `totalRatings` INTEGER, `rating` REAL NOT NULL, `enableForMobileApp` INTEGER NOT NULL, `canSelfEnroll` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.R("CREATE TABLE IF NOT EXISTS `my_course_info` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `courseType` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `enrolled` INTEGER NOT NULL, `status` TEXT, `courseCount` INTEGER NOT NULL, `progress` REAL NOT NULL, `accessDate` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `expiryDate` INTEGER NOT NULL, `consentToDownload` INTEGER NOT NULL, `isCourseRatingEnabled` INTEGER NOT NULL, `myRating` INTEGER, `totalRatings` INTEGER, `rating` REAL NOT NULL, `enableForMobileApp` INTEGER NOT NULL, `canSelfEnroll` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.R("CREATE TABLE IF NOT EXISTS `course_details` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `courseType` TEXT NOT NULL, `downloadSize` REAL NOT NULL, `hasMetPrerequisites` INTEGER NOT NULL, `isPacingEnabled` INTEGER NOT NULL, `allowFailure` INTEGER NOT NULL, `chapters` TEXT NOT NULL, `groups` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // externalId is the only nullable column. The other 14 of the 15 columns are NOT NULL.
        _db.R("CREATE TABLE IF NOT EXISTS `course_lesson_details` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `posterUrl` TEXT NOT NULL, `isSeekingDisabled` INTEGER NOT NULL, `source` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `lessonFormat` TEXT NOT NULL, `sources` TEXT NOT NULL, `subtitles` TEXT NOT NULL, `activityUrl` TEXT NOT NULL, `attemptActivityUrl` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `hasAssessment` INTEGER NOT NULL, `externalId` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The only table whose key is generated by the database. With AUTOINCREMENT, SQLite never
        // hands out an id a second time, even after the rows that held it are deleted.
        _db.R("CREATE TABLE IF NOT EXISTS `offline_course_api_call` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attemptId` TEXT NOT NULL, `courseId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `type` TEXT NOT NULL, `url` TEXT NOT NULL, `body` TEXT NOT NULL)");
        // One row per course, keyed on courseId.
        _db.R("CREATE TABLE IF NOT EXISTS `course_enrollment` (`courseId` TEXT NOT NULL, `progress` REAL NOT NULL, `enrollmentStatus` TEXT NOT NULL, `downloaded` INTEGER NOT NULL, `syncNeeded` INTEGER NOT NULL, `failToSyncCount` INTEGER NOT NULL, `accessDate` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `expiryDate` INTEGER NOT NULL, PRIMARY KEY(`courseId`))");
        _db.R("CREATE TABLE IF NOT EXISTS `xapi_statements` (`id` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `verb` TEXT NOT NULL, `payload` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed on (id, activityId). registrationId is nullable and outside the key, so two states
        // that differ only in registrationId share one key.
        _db.R("CREATE TABLE IF NOT EXISTS `xapi_activities_states` (`id` TEXT NOT NULL, `activityId` TEXT NOT NULL, `registrationId` TEXT, `attemptId` TEXT NOT NULL, `agent` TEXT NOT NULL, `payload` TEXT NOT NULL, `lastModifiedTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `activityId`))");
        // The same key pair as xapi_activities_states, but without registrationId or agent.
        _db.R("CREATE TABLE IF NOT EXISTS `xapi_activities_profiles` (`id` TEXT NOT NULL, `activityId` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `payload` TEXT NOT NULL, `lastModifiedTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `activityId`))");
        // Keyed on the assessment id alone. Per-attempt state is kept in
        // lesson_assessment_attempt, keyed on (assessmentId, attemptId).
        _db.R("CREATE TABLE IF NOT EXISTS `lesson_assessment` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `passingScore` REAL, `preMessage` TEXT, `postMessage` TEXT, `failMessage` TEXT, `showAnswers` INTEGER NOT NULL, `showFeedback` INTEGER NOT NULL, `showNavigation` INTEGER NOT NULL, `allowNavigation` INTEGER NOT NULL, `secondsRemaining` INTEGER, `isOnePageLayout` INTEGER NOT NULL, `failureType` INTEGER NOT NULL, `gradeType` INTEGER NOT NULL, `allowFailure` INTEGER NOT NULL, `allowMultipleAttempts` INTEGER NOT NULL, `allowAdditionalAttemptAfterPass` INTEGER, `maxAttempts` INTEGER, `isWeighted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // With the three-column key, the same question id may occur once for each assessment and
        // attempt. `order` is an SQL keyword and needs its backticks here, in
        // lesson_assessment_option and in the two survey tables that use it.
        _db.R("CREATE TABLE IF NOT EXISTS `lesson_assessment_question` (`id` TEXT NOT NULL, `assessmentId` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isAnswered` INTEGER NOT NULL, `isCorrect` INTEGER, `correctReply` TEXT, `incorrectReply` TEXT, `response` TEXT NOT NULL, `textAnswers` TEXT NOT NULL, `timeSpent` INTEGER NOT NULL, `inputCharacterLimit` INTEGER, `attachmentUrl` TEXT, `attachment` TEXT, `weight` REAL NOT NULL, PRIMARY KEY(`id`, `assessmentId`, `attemptId`))");
        // Keyed on option id alone, unlike lesson_survey_question_options, which keys on (id,
        // questionId). The same option id stored under two questions therefore collides here.
        _db.R("CREATE TABLE IF NOT EXISTS `lesson_assessment_option` (`id` TEXT NOT NULL, `questionId` TEXT NOT NULL, `isCorrect` INTEGER NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.R("CREATE TABLE IF NOT EXISTS `lesson_assessment_attempt` (`assessmentId` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `completed` INTEGER NOT NULL, `passed` INTEGER NOT NULL, `grade` REAL, `timeOutAt` INTEGER, `retakeAfterDateTime` TEXT, `lastModified` INTEGER NOT NULL, PRIMARY KEY(`assessmentId`, `attemptId`))");
        _db.R("CREATE TABLE IF NOT EXISTS `lesson_survey_meta` (`id` TEXT NOT NULL, `courseId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `introductionMessage` TEXT, `postCompletionMessage` TEXT, `isSinglePageLayout` INTEGER NOT NULL, `showNavigation` INTEGER NOT NULL, `allowNavigation` INTEGER NOT NULL, `allowAnswerActions` INTEGER NOT NULL, `allowScoredAnswers` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed on (id, surveyId), so a question id can recur across surveys.
        _db.R("CREATE TABLE IF NOT EXISTS `lesson_survey_questions` (`id` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `freeFormInputType` TEXT NOT NULL, `freeFormInputCharacterLimit` INTEGER, `attachment` TEXT, `attachmentUrl` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`id`, `surveyId`))");
        _db.R("CREATE TABLE IF NOT EXISTS `lesson_survey_question_options` (`id` TEXT NOT NULL, `questionId` TEXT NOT NULL, `name` TEXT, `order` INTEGER NOT NULL, `customFieldValue` TEXT, `courseIds` TEXT NOT NULL, PRIMARY KEY(`id`, `questionId`))");
        // The key order is (questionId, attemptId), although attemptId is declared first.
        _db.R("CREATE TABLE IF NOT EXISTS `lesson_survey_question_responses` (`attemptId` TEXT NOT NULL, `questionId` TEXT NOT NULL, `responses` TEXT NOT NULL, PRIMARY KEY(`questionId`, `attemptId`))");
        // The key order is (surveyId, attemptId), again the reverse of the column order.
        _db.R("CREATE TABLE IF NOT EXISTS `lesson_survey_attempts` (`attemptId` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `created` INTEGER NOT NULL, `isSubmitted` INTEGER NOT NULL, PRIMARY KEY(`surveyId`, `attemptId`))");
        // sendDate is TEXT here, while date columns in other tables, such as accessDate and
        // createdTime, are INTEGER.
        _db.R("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `isPriority` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isSystemMessage` INTEGER NOT NULL, `message` TEXT NOT NULL, `sendDate` TEXT NOT NULL, `sender` TEXT, `senderAvatarUri` TEXT, `subject` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.R("CREATE TABLE IF NOT EXISTS `aicc_lesson_package_info` (`lessonId` TEXT NOT NULL, `startFileName` TEXT, `systemId` TEXT, `systemVendor` TEXT, `launchParams` TEXT, PRIMARY KEY(`lessonId`))");
        // Keyed per attempt and lesson as (attemptId, lessonId), unlike lesson_progress, which
        // keeps one row per lesson.
        _db.R("CREATE TABLE IF NOT EXISTS `aicc_lesson_progress` (`lessonId` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `lessonLocation` TEXT NOT NULL, `lessonStatus` TEXT NOT NULL, `score` TEXT NOT NULL, `time` TEXT NOT NULL, `suspendData` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`attemptId`, `lessonId`))");
        // room_master_table is absent from the DROP list in b(), the DELETE list in d() and the
        // table list in e(), so its row survives all three.
        _db.R("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // With the id fixed at 42 and INSERT OR REPLACE, a second run overwrites the same row, so
        // the table always holds exactly one row. The hash literal is repeated as the first string
        // argument passed beside this callback. The two are equal only as long as both are edited
        // together.
        _db.R("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e8b7314fae0c532855ba7355c74e0dbe')");
      }

      // b() drops all 24 application tables in the same order a() creates them. IF EXISTS keeps a
      // missing table from stopping the sequence. After the drops, the callback list is
      // null-checked the same way as in c().
      @Override
      public void b(j.z.a.b_2 _db) {
        _db.R("DROP TABLE IF EXISTS `lesson_progress`");
        _db.R("DROP TABLE IF EXISTS `language_terms`");
        _db.R("DROP TABLE IF EXISTS `brand_info`");
        _db.R("DROP TABLE IF EXISTS `course_info`");
        _db.R("DROP TABLE IF EXISTS `my_course_info`");
        _db.R("DROP TABLE IF EXISTS `course_details`");
        _db.R("DROP TABLE IF EXISTS `course_lesson_details`");
        _db.R("DROP TABLE IF EXISTS `offline_course_api_call`");
        _db.R("DROP TABLE IF EXISTS `course_enrollment`");
        _db.R("DROP TABLE IF EXISTS `xapi_statements`");
        _db.R("DROP TABLE IF EXISTS `xapi_activities_states`");
        _db.R("DROP TABLE IF EXISTS `xapi_activities_profiles`");
        _db.R("DROP TABLE IF EXISTS `lesson_assessment`");
        _db.R("DROP TABLE IF EXISTS `lesson_assessment_question`");
        _db.R("DROP TABLE IF EXISTS `lesson_assessment_option`");
        _db.R("DROP TABLE IF EXISTS `lesson_assessment_attempt`");
        _db.R("DROP TABLE IF EXISTS `lesson_survey_meta`");
        _db.R("DROP TABLE IF EXISTS `lesson_survey_questions`");
        _db.R("DROP TABLE IF EXISTS `lesson_survey_question_options`");
        _db.R("DROP TABLE IF EXISTS `lesson_survey_question_responses`");
        _db.R("DROP TABLE IF EXISTS `lesson_survey_attempts`");
        _db.R("DROP TABLE IF EXISTS `messages`");
        _db.R("DROP TABLE IF EXISTS `aicc_lesson_package_info`");
        _db.R("DROP TABLE IF EXISTS `aicc_lesson_progress`");
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
          }
        }
      }

      // The handle is stored in a_4 first, then passed to l, and only then do the registered
      // callbacks run, so each callback runs after both steps. Unlike c() and b(), this loop calls
      // a(_db) on every entry. A null entry throws NullPointerException, and the callbacks after
      // it are not called.
      @Override
      public void d(j.z.a.b_2 _db) {
        AppDatabase_Impl.this.a_4 = _db;
        AppDatabase_Impl.this.l(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      // All work is delegated to j.w.x.b_2.a with the same handle.
      @Override
      public void f(j.z.a.b_2 _db) {
        j.w.x.b_2.a(_db);
      }

      @Override
      public void e(j.z.a.b_2 _db) {
      }

      // g() checks the 24 tables in the order a() creates them. It returns at the first mismatch,
      // so the message names a single table even when several differ, and the tables after it are
      // never examined. Each column entry holds the name, the declared type, whether the column is
      // NOT NULL, and the column's 1-based position inside the PRIMARY KEY clause, with 0 for
      // non-key columns. These values mirror the CREATE statements in a() and have to be changed
      // together with them. No table expects any foreign key or index.
      @Override
      public p_2.b_2 g(j.z.a.b_2 _db) {
        // Each map is sized to the table's column count: 3 here, 49 for brand_info, 20 for
        // course_info.
        final HashMap<String, j.w.x.d_2.a> _columnsLessonProgressEntity = new HashMap<String, j.w.x.d_2.a>(3);
        _columnsLessonProgressEntity.put("lessonId", new j.w.x.d_2.a("lessonId", "TEXT", true, 1, null, 1));
        _columnsLessonProgressEntity.put("attemptId", new j.w.x.d_2.a("attemptId", "TEXT", true, 0, null, 1));
        _columnsLessonProgressEntity.put("progressApiData", new j.w.x.d_2.a("progressApiData", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysLessonProgressEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesLessonProgressEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoLessonProgressEntity = new j.w.x.d_2("lesson_progress", _columnsLessonProgressEntity, _foreignKeysLessonProgressEntity, _indicesLessonProgressEntity);
        final j.w.x.d_2 _existingLessonProgressEntity = j.w.x.d_2.a(_db, "lesson_progress");
        if (!_infoLessonProgressEntity.equals(_existingLessonProgressEntity)) {
          // The failure text names the table, the entity class in parentheses, then the expected
          // and the found description, each on its own line after " Expected:" and " Found:".
          // Every block below builds its message the same way.
          return new p_2.b_2(false, "lesson_progress(com.beltezo.app.data.db.course.lesson.LessonProgressApiDataEntity).\n"
                  + " Expected:\n" + _infoLessonProgressEntity + "\n"
                  + " Found:\n" + _existingLessonProgressEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsLanguageTermEntity = new HashMap<String, j.w.x.d_2.a>(2);
        _columnsLanguageTermEntity.put("id", new j.w.x.d_2.a("id", "TEXT", true, 1, null, 1));
        _columnsLanguageTermEntity.put("value", new j.w.x.d_2.a("value", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysLanguageTermEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesLanguageTermEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoLanguageTermEntity = new j.w.x.d_2("language_terms", _columnsLanguageTermEntity, _foreignKeysLanguageTermEntity, _indicesLanguageTermEntity);
        final j.w.x.d_2 _existingLanguageTermEntity = j.w.x.d_2.a(_db, "language_terms");
        if (!_infoLanguageTermEntity.equals(_existingLanguageTermEntity)) {
          return new p_2.b_2(false, "language_terms(com.beltezo.app.data.db.languages.LanguageTermEntity).\n"
                  + " Expected:\n" + _infoLanguageTermEntity + "\n"
                  + " Found:\n" + _existingLanguageTermEntity);
        }
        // 49 entries, one per brand_info column. Names are compared exactly, so `defaultt` has to
        // keep the spelling used in the CREATE statement.
        final HashMap<String, j.w.x.d_2.a> _columnsBrandInfoEntity = new HashMap<String, j.w.x.d_2.a>(49);
        _columnsBrandInfoEntity.put("id", new j.w.x.d_2.a("id", "TEXT", true, 1, null, 1));
        _columnsBrandInfoEntity.put("customerLogoUrl", new j.w.x.d_2.a("customerLogoUrl", "TEXT", true, 0, null, 1));
        _columnsBrandInfoEntity.put("mobileLogoUrl", new j.w.x.d_2.a("mobileLogoUrl", "TEXT", true, 0, null, 1));
        _columnsBrandInfoEntity.put("background", new j.w.x.d_2.a("background", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("backgroundDark", new j.w.x.d_2.a("backgroundDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("bannerButton", new j.w.x.d_2.a("bannerButton", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("bannerButtonDark", new j.w.x.d_2.a("bannerButtonDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("base", new j.w.x.d_2.a("base", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("baseDark", new j.w.x.d_2.a("baseDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("buttonIcon", new j.w.x.d_2.a("buttonIcon", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("buttonIconDark", new j.w.x.d_2.a("buttonIconDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("danger", new j.w.x.d_2.a("danger", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dangerDark", new j.w.x.d_2.a("dangerDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dashboardContainer", new j.w.x.d_2.a("dashboardContainer", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dashboardContainerDark", new j.w.x.d_2.a("dashboardContainerDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dashboardContainerTitle", new j.w.x.d_2.a("dashboardContainerTitle", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dashboardContainerTitleDark", new j.w.x.d_2.a("dashboardContainerTitleDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dashboardTileIcon", new j.w.x.d_2.a("dashboardTileIcon", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dashboardTileIconDark", new j.w.x.d_2.a("dashboardTileIconDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dashboardTileText", new j.w.x.d_2.a("dashboardTileText", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("dashboardTileTextDark", new j.w.x.d_2.a("dashboardTileTextDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("defaultt", new j.w.x.d_2.a("defaultt", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("defaultDark", new j.w.x.d_2.a("defaultDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("failure", new j.w.x.d_2.a("failure", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("failureDark", new j.w.x.d_2.a("failureDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("feedback", new j.w.x.d_2.a("feedback", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("feedbackDark", new j.w.x.d_2.a("feedbackDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("focus", new j.w.x.d_2.a("focus", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("focusDark", new j.w.x.d_2.a("focusDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("headerIcon", new j.w.x.d_2.a("headerIcon", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("headerIconDark", new j.w.x.d_2.a("headerIconDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("highlight", new j.w.x.d_2.a("highlight", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("highlightDark", new j.w.x.d_2.a("highlightDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("hyperlink", new j.w.x.d_2.a("hyperlink", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("hyperlinkDark", new j.w.x.d_2.a("hyperlinkDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("menuIcon", new j.w.x.d_2.a("menuIcon", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("menuIconDark", new j.w.x.d_2.a("menuIconDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("primary", new j.w.x.d_2.a("primary", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("primaryDark", new j.w.x.d_2.a("primaryDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("success", new j.w.x.d_2.a("success", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("successDark", new j.w.x.d_2.a("successDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("tileBackground", new j.w.x.d_2.a("tileBackground", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("tileBackgroundDark", new j.w.x.d_2.a("tileBackgroundDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("tileIcon", new j.w.x.d_2.a("tileIcon", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("tileIconDark", new j.w.x.d_2.a("tileIconDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("titleBody", new j.w.x.d_2.a("titleBody", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("titleBodyDark", new j.w.x.d_2.a("titleBodyDark", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("warning", new j.w.x.d_2.a("warning", "INTEGER", true, 0, null, 1));
        _columnsBrandInfoEntity.put("warningDark", new j.w.x.d_2.a("warningDark", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysBrandInfoEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesBrandInfoEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoBrandInfoEntity = new j.w.x.d_2("brand_info", _columnsBrandInfoEntity, _foreignKeysBrandInfoEntity, _indicesBrandInfoEntity);
        final j.w.x.d_2 _existingBrandInfoEntity = j.w.x.d_2.a(_db, "brand_info");
        if (!_infoBrandInfoEntity.equals(_existingBrandInfoEntity)) {
          return new p_2.b_2(false, "brand_info(com.beltezo.app.data.db.brand.BrandInfoEntity).\n"
                  + " Expected:\n" + _infoBrandInfoEntity + "\n"
                  + " Found:\n" + _existingBrandInfoEntity);
        }
        // 20 entries. The 19 built for my_course_info below are these same entries without
        // displayInCatalog.
        final HashMap<String, j.w.x.d_2.a> _columnsCourseInfoEntity = new HashMap<String, j.w.x.d_2.a>(20);
        _columnsCourseInfoEntity.put("id", new j.w.x.d_2.a("id", "TEXT", true, 1, null, 1));
        _columnsCourseInfoEntity.put("displayInCatalog", new j.w.x.d_2.a("displayInCatalog", "INTEGER", true, 0, null, 1));
        _columnsCourseInfoEntity.put("title", new j.w.x.d_2.a("title", "TEXT", true, 0, null, 1));
        _columnsCourseInfoEntity.put("courseType", new j.w.x.d_2.a("courseType", "TEXT", true, 0, null, 1));
        _columnsCourseInfoEntity.put("description", new j.w.x.d_2.a("description", "TEXT", true, 0, null, 1));
        _columnsCourseInfoEntity.put("thumbnail", new j.w.x.d_2.a("thumbnail", "TEXT", true, 0, null, 1));
        _columnsCourseInfoEntity.put("enrolled", new j.w.x.d_2.a("enrolled", "INTEGER", true, 0, null, 1));
        _columnsCourseInfoEntity.put("status", new j.w.x.d_2.a("status", "TEXT", false, 0, null, 1));
        _columnsCourseInfoEntity.put("courseCount", new j.w.x.d_2.a("courseCount", "INTEGER", true, 0, null, 1));
        _columnsCourseInfoEntity.put("progress", new j.w.x.d_2.a("progress", "REAL", true, 0, null, 1));
        _columnsCourseInfoEntity.put("accessDate", new j.w.x.d_2.a("accessDate", "INTEGER", true, 0, null, 1));
        _columnsCourseInfoEntity.put("dueDate", new j.w.x.d_2.a("dueDate", "INTEGER", true, 0, null, 1));
        _columnsCourseInfoEntity.put("expiryDate", new j.w.x.d_2.a("expiryDate", "INTEGER", true, 0, null, 1));
        _columnsCourseInfoEntity.put("consentToDownload", new j.w.x.d_2.a("consentToDownload", "INTEGER", true, 0, null, 1));
        _columnsCourseInfoEntity.put("isCourseRatingEnabled", new j.w.x.d_2.a("isCourseRatingEnabled", "INTEGER", true, 0, null, 1));
        _columnsCourseInfoEntity.put("myRating", new j.w.x.d_2.a("myRating", "INTEGER", false, 0, null, 1));
        _columnsCourseInfoEntity.put("totalRatings", new j.w.x.d_2.a("totalRatings", "INTEGER", false, 0, null, 1));
        _columnsCourseInfoEntity.put("rating", new j.w.x.d_2.a("rating", "REAL", true, 0, null, 1));
        _columnsCourseInfoEntity.put("enableForMobileApp", new j.w.x.d_2.a("enableForMobileApp", "INTEGER", true, 0, null, 1));
        _columnsCourseInfoEntity.put("canSelfEnroll", new j.w.x.d_2.a("canSelfEnroll", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCourseInfoEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesCourseInfoEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoCourseInfoEntity = new j.w.x.d_2("course_info", _columnsCourseInfoEntity, _foreignKeysCourseInfoEntity, _indicesCourseInfoEntity);
        final j.w.x.d_2 _existingCourseInfoEntity = j.w.x.d_2.a(_db, "course_info");
        if (!_infoCourseInfoEntity.equals(_existingCourseInfoEntity)) {
          return new p_2.b_2(false, "course_info(com.beltezo.app.data.db.course.CourseInfoEntity).\n"
                  + " Expected:\n" + _infoCourseInfoEntity + "\n"
                  + " Found:\n" + _existingCourseInfoEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsMyCourseInfoEntity = new HashMap<String, j.w.x.d_2.a>(19);
        _columnsMyCourseInfoEntity.put("id", new j.w.x.d_2.a("id", "TEXT", true, 1, null, 1));
        _columnsMyCourseInfoEntity.put("title", new j.w.x.d_2.a("title", "TEXT", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("courseType", new j.w.x.d_2.a("courseType", "TEXT", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("description", new j.w.x.d_2.a("description", "TEXT", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("thumbnail", new j.w.x.d_2.a("thumbnail", "TEXT", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("enrolled", new j.w.x.d_2.a("enrolled", "INTEGER", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("status", new j.w.x.d_2.a("status", "TEXT", false, 0, null, 1));
        _columnsMyCourseInfoEntity.put("courseCount", new j.w.x.d_2.a("courseCount", "INTEGER", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("progress", new j.w.x.d_2.a("progress", "REAL", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("accessDate", new j.w.x.d_2.a("accessDate", "INTEGER", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("dueDate", new j.w.x.d_2.a("dueDate", "INTEGER", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("expiryDate", new j.w.x.d_2.a("expiryDate", "INTEGER", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("consentToDownload", new j.w.x.d_2.a("consentToDownload", "INTEGER", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("isCourseRatingEnabled", new j.w.x.d_2.a("isCourseRatingEnabled", "INTEGER", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("myRating", new j.w.x.d_2.a("myRating", "INTEGER", false, 0, null, 1));
        _columnsMyCourseInfoEntity.put("totalRatings", new j.w.x.d_2.a("totalRatings", "INTEGER", false, 0, null, 1));
        _columnsMyCourseInfoEntity.put("rating", new j.w.x.d_2.a("rating", "REAL", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("enableForMobileApp", new j.w.x.d_2.a("enableForMobileApp", "INTEGER", true, 0, null, 1));
        _columnsMyCourseInfoEntity.put("canSelfEnroll", new j.w.x.d_2.a("canSelfEnroll", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMyCourseInfoEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesMyCourseInfoEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoMyCourseInfoEntity = new j.w.x.d_2("my_course_info", _columnsMyCourseInfoEntity, _foreignKeysMyCourseInfoEntity, _indicesMyCourseInfoEntity);
        final j.w.x.d_2 _existingMyCourseInfoEntity = j.w.x.d_2.a(_db, "my_course_info");
        if (!_infoMyCourseInfoEntity.equals(_existingMyCourseInfoEntity)) {
          return new p_2.b_2(false, "my_course_info(com.beltezo.app.data.db.course.MyCourseInfoEntity).\n"
                  + " Expected:\n" + _infoMyCourseInfoEntity + "\n"
                  + " Found:\n" + _existingMyCourseInfoEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsCourseDetailsEntity = new HashMap<String, j.w.x.d_2.a>(9);
        _columnsCourseDetailsEntity.put("id", new j.w.x.d_2.a("id", "TEXT", true, 1, null, 1));
        _columnsCourseDetailsEntity.put("name", new j.w.x.d_2.a("name", "TEXT", true, 0, null, 1));
        _columnsCourseDetailsEntity.put("courseType", new j.w.x.d_2.a("courseType", "TEXT", true, 0, null, 1));
        _columnsCourseDetailsEntity.put("downloadSize", new j.w.x.d_2.a("downloadSize", "REAL", true, 0, null, 1));
        _columnsCourseDetailsEntity.put("hasMetPrerequisites", new j.w.x.d_2.a("hasMetPrerequisites", "INTEGER", true, 0, null, 1));
        _columnsCourseDetailsEntity.put("isPacingEnabled", new j.w.x.d_2.a("isPacingEnabled", "INTEGER", true, 0, null, 1));
        _columnsCourseDetailsEntity.put("allowFailure", new j.w.x.d_2.a("allowFailure", "INTEGER", true, 0, null, 1));
        _columnsCourseDetailsEntity.put("chapters", new j.w.x.d_2.a("chapters", "TEXT", true, 0, null, 1));
        _columnsCourseDetailsEntity.put("groups", new j.w.x.d_2.a("groups", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCourseDetailsEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesCourseDetailsEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoCourseDetailsEntity = new j.w.x.d_2("course_details", _columnsCourseDetailsEntity, _foreignKeysCourseDetailsEntity, _indicesCourseDetailsEntity);
        final j.w.x.d_2 _existingCourseDetailsEntity = j.w.x.d_2.a(_db, "course_details");
        if (!_infoCourseDetailsEntity.equals(_existingCourseDetailsEntity)) {
          return new p_2.b_2(false, "course_details(com.beltezo.app.data.db.course.details.CourseDetailsEntity).\n"
                  + " Expected:\n" + _infoCourseDetailsEntity + "\n"
                  + " Found:\n" + _existingCourseDetailsEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsCourseLessonDetailsEntity = new HashMap<String, j.w.x.d_2.a>(15);
        _columnsCourseLessonDetailsEntity.put("id", new j.w.x.d_2.a("id", "TEXT", true, 1, null, 1));
        _columnsCourseLessonDetailsEntity.put("name", new j.w.x.d_2.a("name", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("posterUrl", new j.w.x.d_2.a("posterUrl", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("isSeekingDisabled", new j.w.x.d_2.a("isSeekingDisabled", "INTEGER", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("source", new j.w.x.d_2.a("source", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("mimeType", new j.w.x.d_2.a("mimeType", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("lessonFormat", new j.w.x.d_2.a("lessonFormat", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("sources", new j.w.x.d_2.a("sources", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("subtitles", new j.w.x.d_2.a("subtitles", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("activityUrl", new j.w.x.d_2.a("activityUrl", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("attemptActivityUrl", new j.w.x.d_2.a("attemptActivityUrl", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("attemptId", new j.w.x.d_2.a("attemptId", "TEXT", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("hasAssessment", new j.w.x.d_2.a("hasAssessment", "INTEGER", true, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("externalId", new j.w.x.d_2.a("externalId", "TEXT", false, 0, null, 1));
        _columnsCourseLessonDetailsEntity.put("type", new j.w.x.d_2.a("type", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCourseLessonDetailsEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesCourseLessonDetailsEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoCourseLessonDetailsEntity = new j.w.x.d_2("course_lesson_details", _columnsCourseLessonDetailsEntity, _foreignKeysCourseLessonDetailsEntity, _indicesCourseLessonDetailsEntity);
        final j.w.x.d_2 _existingCourseLessonDetailsEntity = j.w.x.d_2.a(_db, "course_lesson_details");
        if (!_infoCourseLessonDetailsEntity.equals(_existingCourseLessonDetailsEntity)) {
          return new p_2.b_2(false, "course_lesson_details(com.beltezo.app.data.db.course.lesson.CourseLessonDetailsEntity).\n"
                  + " Expected:\n" + _infoCourseLessonDetailsEntity + "\n"
                  + " Found:\n" + _existingCourseLessonDetailsEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsOfflineCourseApiCallEntity = new HashMap<String, j.w.x.d_2.a>(7);
        // The entry records id as an INTEGER at key position 1. AUTOINCREMENT is not part of the
        // entry.
        _columnsOfflineCourseApiCallEntity.put("id", new j.w.x.d_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsOfflineCourseApiCallEntity.put("attemptId", new j.w.x.d_2.a("attemptId", "TEXT", true, 0, null, 1));
        _columnsOfflineCourseApiCallEntity.put("courseId", new j.w.x.d_2.a("courseId", "TEXT", true, 0, null, 1));
        _columnsOfflineCourseApiCallEntity.put("lessonId", new j.w.x.d_2.a("lessonId", "TEXT", true, 0, null, 1));
        _columnsOfflineCourseApiCallEntity.put("type", new j.w.x.d_2.a("type", "TEXT", true, 0, null, 1));
        _columnsOfflineCourseApiCallEntity.put("url", new j.w.x.d_2.a("url", "TEXT", true, 0, null, 1));
        _columnsOfflineCourseApiCallEntity.put("body", new j.w.x.d_2.a("body", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysOfflineCourseApiCallEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesOfflineCourseApiCallEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoOfflineCourseApiCallEntity = new j.w.x.d_2("offline_course_api_call", _columnsOfflineCourseApiCallEntity, _foreignKeysOfflineCourseApiCallEntity, _indicesOfflineCourseApiCallEntity);
        final j.w.x.d_2 _existingOfflineCourseApiCallEntity = j.w.x.d_2.a(_db, "offline_course_api_call");
        if (!_infoOfflineCourseApiCallEntity.equals(_existingOfflineCourseApiCallEntity)) {
          return new p_2.b_2(false, "offline_course_api_call(com.beltezo.app.data.db.course.offline.OfflineCourseApiCallEntity).\n"
                  + " Expected:\n" + _infoOfflineCourseApiCallEntity + "\n"
                  + " Found:\n" + _existingOfflineCourseApiCallEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsCourseEnrollmentEntity = new HashMap<String, j.w.x.d_2.a>(9);
        _columnsCourseEnrollmentEntity.put("courseId", new j.w.x.d_2.a("courseId", "TEXT", true, 1, null, 1));
        _columnsCourseEnrollmentEntity.put("progress", new j.w.x.d_2.a("progress", "REAL", true, 0, null, 1));
        _columnsCourseEnrollmentEntity.put("enrollmentStatus", new j.w.x.d_2.a("enrollmentStatus", "TEXT", true, 0, null, 1));
        _columnsCourseEnrollmentEntity.put("downloaded", new j.w.x.d_2.a("downloaded", "INTEGER", true, 0, null, 1));
        _columnsCourseEnrollmentEntity.put("syncNeeded", new j.w.x.d_2.a("syncNeeded", "INTEGER", true, 0, null, 1));
        _columnsCourseEnrollmentEntity.put("failToSyncCount", new j.w.x.d_2.a("failToSyncCount", "INTEGER", true, 0, null, 1));
        _columnsCourseEnrollmentEntity.put("accessDate", new j.w.x.d_2.a("accessDate", "INTEGER", true, 0, null, 1));
        _columnsCourseEnrollmentEntity.put("dueDate", new j.w.x.d_2.a("dueDate", "INTEGER", true, 0, null, 1));
        _columnsCourseEnrollmentEntity.put("expiryDate", new j.w.x.d_2.a("expiryDate", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCourseEnrollmentEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesCourseEnrollmentEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoCourseEnrollmentEntity = new j.w.x.d_2("course_enrollment", _columnsCourseEnrollmentEntity, _foreignKeysCourseEnrollmentEntity, _indicesCourseEnrollmentEntity);
        final j.w.x.d_2 _existingCourseEnrollmentEntity = j.w.x.d_2.a(_db, "course_enrollment");
        if (!_infoCourseEnrollmentEntity.equals(_existingCourseEnrollmentEntity)) {
          return new p_2.b_2(false, "course_enrollment(com.beltezo.app.data.db.course.offline.CourseEnrollmentEntity).\n"
                  + " Expected:\n" + _infoCourseEnrollmentEntity + "\n"
                  + " Found:\n" + _existingCourseEnrollmentEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsStatementEntity = new HashMap<String, j.w.x.d_2.a>(5);
        _columnsStatementEntity.put("id", new j.w.x.d_2.a("id", "TEXT", true, 1, null, 1));
        _columnsStatementEntity.put("attemptId", new j.w.x.d_2.a("attemptId", "TEXT", true, 0, null, 1));
        _columnsStatementEntity.put("verb", new j.w.x.d_2.a("verb", "TEXT", true, 0, null, 1));
        _columnsStatementEntity.put("payload", new j.w.x.d_2.a("payload", "TEXT", true, 0, null, 1));
        _columnsStatementEntity.put("createdTime", new j.w.x.d_2.a("createdTime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysStatementEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesStatementEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoStatementEntity = new j.w.x.d_2("xapi_statements", _columnsStatementEntity, _foreignKeysStatementEntity, _indicesStatementEntity);
        final j.w.x.d_2 _existingStatementEntity = j.w.x.d_2.a(_db, "xapi_statements");
        if (!_infoStatementEntity.equals(_existingStatementEntity)) {
          return new p_2.b_2(false, "xapi_statements(com.beltezo.app.data.db.course.offline.StatementEntity).\n"
                  + " Expected:\n" + _infoStatementEntity + "\n"
                  + " Found:\n" + _existingStatementEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsActivityStateEntity = new HashMap<String, j.w.x.d_2.a>(7);
        _columnsActivityStateEntity.put("id", new j.w.x.d_2.a("id", "TEXT", true, 1, null, 1));
        // activityId is key position 2, following PRIMARY KEY(`id`, `activityId`).
        _columnsActivityStateEntity.put("activityId", new j.w.x.d_2.a("activityId", "TEXT", true, 2, null, 1));
        _columnsActivityStateEntity.put("registrationId", new j.w.x.d_2.a("registrationId", "TEXT", false, 0, null, 1));
        _columnsActivityStateEntity.put("attemptId", new j.w.x.d_2.a("attemptId", "TEXT", true, 0, null, 1));
        _columnsActivityStateEntity.put("agent", new j.w.x.d_2.a("agent", "TEXT", true, 0, null, 1));
        _columnsActivityStateEntity.put("payload", new j.w.x.d_2.a("payload", "TEXT", true, 0, null, 1));
        _columnsActivityStateEntity.put("lastModifiedTime", new j.w.x.d_2.a("lastModifiedTime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysActivityStateEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesActivityStateEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoActivityStateEntity = new j.w.x.d_2("xapi_activities_states", _columnsActivityStateEntity, _foreignKeysActivityStateEntity, _indicesActivityStateEntity);
        final j.w.x.d_2 _existingActivityStateEntity = j.w.x.d_2.a(_db, "xapi_activities_states");
        if (!_infoActivityStateEntity.equals(_existingActivityStateEntity)) {
          return new p_2.b_2(false, "xapi_activities_states(com.beltezo.app.data.db.course.offline.ActivityStateEntity).\n"
                  + " Expected:\n" + _infoActivityStateEntity + "\n"
                  + " Found:\n" + _existingActivityStateEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsActivityProfileEntity = new HashMap<String, j.w.x.d_2.a>(5);
        _columnsActivityProfileEntity.put("id", new j.w.x.d_2.a("id", "TEXT", true, 1, null, 1));
        // The same two-column key as in xapi_activities_states, so activityId is again at position
        // 2.
        _columnsActivityProfileEntity.put("activityId", new j.w.x.d_2.a("activityId", "TEXT", true, 2, null, 1));
        _columnsActivityProfileEntity.put("attemptId", new j.w.x.d_2.a("attemptId", "TEXT", true, 0, null, 1));
        _columnsActivityProfileEntity.put("payload", new j.w.x.d_2.a("payload", "TEXT", true, 0, null, 1));
        _columnsActivityProfileEntity.put("lastModifiedTime", new j.w.x.d_2.a("lastModifiedTime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysActivityProfileEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesActivityProfileEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoActivityProfileEntity = new j.w.x.d_2("xapi_activities_profiles", _columnsActivityProfileEntity, _foreignKeysActivityProfileEntity, _indicesActivityProfileEntity);
        final j.w.x.d_2 _existingActivityProfileEntity = j.w.x.d_2.a(_db, "xapi_activities_profiles");
        if (!_infoActivityProfileEntity.equals(_existingActivityProfileEntity)) {
          return new p_2.b_2(false, "xapi_activities_profiles(com.beltezo.app.data.db.course.offline.ActivityProfileEntity).\n"
                  + " Expected:\n" + _infoActivityProfileEntity + "\n"
                  + " Found:\n" + _existingActivityProfileEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsAssessmentEntity = new HashMap<String, j.w.x.d_2.a>(20);
        _columnsAssessmentEntity.put("id", new j.w.x.d_2.a("id", "TEXT", true, 1, null, 1));
        _columnsAssessmentEntity.put("name", new j.w.x.d_2.a("name", "TEXT", true, 0, null, 1));
        _columnsAssessmentEntity.put("description", new j.w.x.d_2.a("description", "TEXT", false, 0, null, 1));
        _columnsAssessmentEntity.put("passingScore", new j.w.x.d_2.a("passingScore", "REAL", false, 0, null, 1));
        _columnsAssessmentEntity.put("preMessage", new j.w.x.d_2.a("preMessage", "TEXT", false, 0, null, 1));
        _columnsAssessmentEntity.put("postMessage", new j.w.x.d_2.a("postMessage", "TEXT", false, 0, null, 1));
        _columnsAssessmentEntity.put("failMessage", new j.w.x.d_2.a("failMessage", "TEXT", false, 0, null, 1));
        _columnsAssessmentEntity.put("showAnswers", new j.w.x.d_2.a("showAnswers", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("showFeedback", new j.w.x.d_2.a("showFeedback", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("showNavigation", new j.w.x.d_2.a("showNavigation", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("allowNavigation", new j.w.x.d_2.a("allowNavigation", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("secondsRemaining", new j.w.x.d_2.a("secondsRemaining", "INTEGER", false, 0, null, 1));
        _columnsAssessmentEntity.put("isOnePageLayout", new j.w.x.d_2.a("isOnePageLayout", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("failureType", new j.w.x.d_2.a("failureType", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("gradeType", new j.w.x.d_2.a("gradeType", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("allowFailure", new j.w.x.d_2.a("allowFailure", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("allowMultipleAttempts", new j.w.x.d_2.a("allowMultipleAttempts", "INTEGER", true, 0, null, 1));
        _columnsAssessmentEntity.put("allowAdditionalAttemptAfterPass", new j.w.x.d_2.a("allowAdditionalAttemptAfterPass", "INTEGER", false, 0, null, 1));
        _columnsAssessmentEntity.put("maxAttempts", new j.w.x.d_2.a("maxAttempts", "INTEGER", false, 0, null, 1));
        _columnsAssessmentEntity.put("isWeighted", new j.w.x.d_2.a("isWeighted", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAssessmentEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesAssessmentEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoAssessmentEntity = new j.w.x.d_2("lesson_assessment", _columnsAssessmentEntity, _foreignKeysAssessmentEntity, _indicesAssessmentEntity);
        final j.w.x.d_2 _existingAssessmentEntity = j.w.x.d_2.a(_db, "lesson_assessment");
        if (!_infoAssessmentEntity.equals(_existingAssessmentEntity)) {
          return new p_2.b_2(false, "lesson_assessment(com.beltezo.app.data.db.course.offline.AssessmentEntity).\n"
                  + " Expected:\n" + _infoAssessmentEntity + "\n"
                  + " Found:\n" + _existingAssessmentEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsAssessmentQuestionEntity = new HashMap<String, j.w.x.d_2.a>(17);
        // Positions 1, 2 and 3 for id, assessmentId and attemptId follow the three-column key
        // PRIMARY KEY(`id`, `assessmentId`, `attemptId`).
        _columnsAssessmentQuestionEntity.put("id", new j.w.x.d_2.a("id", "TEXT", true, 1, null, 1));
        _columnsAssessmentQuestionEntity.put("assessmentId", new j.w.x.d_2.a("assessmentId", "TEXT", true, 2, null, 1));
        _columnsAssessmentQuestionEntity.put("attemptId", new j.w.x.d_2.a("attemptId", "TEXT", true, 3, null, 1));
        _columnsAssessmentQuestionEntity.put("name", new j.w.x.d_2.a("name", "TEXT", true, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("order", new j.w.x.d_2.a("order", "INTEGER", true, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("type", new j.w.x.d_2.a("type", "INTEGER", true, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("isAnswered", new j.w.x.d_2.a("isAnswered", "INTEGER", true, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("isCorrect", new j.w.x.d_2.a("isCorrect", "INTEGER", false, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("correctReply", new j.w.x.d_2.a("correctReply", "TEXT", false, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("incorrectReply", new j.w.x.d_2.a("incorrectReply", "TEXT", false, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("response", new j.w.x.d_2.a("response", "TEXT", true, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("textAnswers", new j.w.x.d_2.a("textAnswers", "TEXT", true, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("timeSpent", new j.w.x.d_2.a("timeSpent", "INTEGER", true, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("inputCharacterLimit", new j.w.x.d_2.a("inputCharacterLimit", "INTEGER", false, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("attachmentUrl", new j.w.x.d_2.a("attachmentUrl", "TEXT", false, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("attachment", new j.w.x.d_2.a("attachment", "TEXT", false, 0, null, 1));
        _columnsAssessmentQuestionEntity.put("weight", new j.w.x.d_2.a("weight", "REAL", true, 0, null, 1));
        final HashSet _foreignKeysAssessmentQuestionEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesAssessmentQuestionEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoAssessmentQuestionEntity = new j.w.x.d_2("lesson_assessment_question", _columnsAssessmentQuestionEntity, _foreignKeysAssessmentQuestionEntity, _indicesAssessmentQuestionEntity);
        final j.w.x.d_2 _existingAssessmentQuestionEntity = j.w.x.d_2.a(_db, "lesson_assessment_question");
        if (!_infoAssessmentQuestionEntity.equals(_existingAssessmentQuestionEntity)) {
          return new p_2.b_2(false, "lesson_assessment_question(com.beltezo.app.data.db.course.offline.AssessmentQuestionEntity).\n"
                  + " Expected:\n" + _infoAssessmentQuestionEntity + "\n"
                  + " Found:\n" + _existingAssessmentQuestionEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsAssessmentOptionEntity = new HashMap<String, j.w.x.d_2.a>(5);
        _columnsAssessmentOptionEntity.put("id", new j.w.x.d_2.a("id", "TEXT", true, 1, null, 1));
        _columnsAssessmentOptionEntity.put("questionId", new j.w.x.d_2.a("questionId", "TEXT", true, 0, null, 1));
        _columnsAssessmentOptionEntity.put("isCorrect", new j.w.x.d_2.a("isCorrect", "INTEGER", true, 0, null, 1));
        _columnsAssessmentOptionEntity.put("name", new j.w.x.d_2.a("name", "TEXT", true, 0, null, 1));
        _columnsAssessmentOptionEntity.put("order", new j.w.x.d_2.a("order", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAssessmentOptionEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesAssessmentOptionEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoAssessmentOptionEntity = new j.w.x.d_2("lesson_assessment_option", _columnsAssessmentOptionEntity, _foreignKeysAssessmentOptionEntity, _indicesAssessmentOptionEntity);
        final j.w.x.d_2 _existingAssessmentOptionEntity = j.w.x.d_2.a(_db, "lesson_assessment_option");
        if (!_infoAssessmentOptionEntity.equals(_existingAssessmentOptionEntity)) {
          return new p_2.b_2(false, "lesson_assessment_option(com.beltezo.app.data.db.course.offline.AssessmentOptionEntity).\n"
                  + " Expected:\n" + _infoAssessmentOptionEntity + "\n"
                  + " Found:\n" + _existingAssessmentOptionEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsAssessmentAttemptEntity = new HashMap<String, j.w.x.d_2.a>(8);
        _columnsAssessmentAttemptEntity.put("assessmentId", new j.w.x.d_2.a("assessmentId", "TEXT", true, 1, null, 1));
        _columnsAssessmentAttemptEntity.put("attemptId", new j.w.x.d_2.a("attemptId", "TEXT", true, 2, null, 1));
        _columnsAssessmentAttemptEntity.put("completed", new j.w.x.d_2.a("completed", "INTEGER", true, 0, null, 1));
        _columnsAssessmentAttemptEntity.put("passed", new j.w.x.d_2.a("passed", "INTEGER", true, 0, null, 1));
        _columnsAssessmentAttemptEntity.put("grade", new j.w.x.d_2.a("grade", "REAL", false, 0, null, 1));
        _columnsAssessmentAttemptEntity.put("timeOutAt", new j.w.x.d_2.a("timeOutAt", "INTEGER", false, 0, null, 1));
        _columnsAssessmentAttemptEntity.put("retakeAfterDateTime", new j.w.x.d_2.a("retakeAfterDateTime", "TEXT", false, 0, null, 1));
        _columnsAssessmentAttemptEntity.put("lastModified", new j.w.x.d_2.a("lastModified", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAssessmentAttemptEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesAssessmentAttemptEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoAssessmentAttemptEntity = new j.w.x.d_2("lesson_assessment_attempt", _columnsAssessmentAttemptEntity, _foreignKeysAssessmentAttemptEntity, _indicesAssessmentAttemptEntity);
        final j.w.x.d_2 _existingAssessmentAttemptEntity = j.w.x.d_2.a(_db, "lesson_assessment_attempt");
        if (!_infoAssessmentAttemptEntity.equals(_existingAssessmentAttemptEntity)) {
          return new p_2.b_2(false, "lesson_assessment_attempt(com.beltezo.app.data.db.course.offline.AssessmentAttemptEntity).\n"
                  + " Expected:\n" + _infoAssessmentAttemptEntity + "\n"
                  + " Found:\n" + _existingAssessmentAttemptEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsSurveyMetaEntity = new HashMap<String, j.w.x.d_2.a>(12);
        _columnsSurveyMetaEntity.put("id", new j.w.x.d_2.a("id", "TEXT", true, 1, null, 1));
        _columnsSurveyMetaEntity.put("courseId", new j.w.x.d_2.a("courseId", "TEXT", true, 0, null, 1));
        _columnsSurveyMetaEntity.put("name", new j.w.x.d_2.a("name", "TEXT", true, 0, null, 1));
        _columnsSurveyMetaEntity.put("description", new j.w.x.d_2.a("description", "TEXT", false, 0, null, 1));
        _columnsSurveyMetaEntity.put("introductionMessage", new j.w.x.d_2.a("introductionMessage", "TEXT", false, 0, null, 1));
        _columnsSurveyMetaEntity.put("postCompletionMessage", new j.w.x.d_2.a("postCompletionMessage", "TEXT", false, 0, null, 1));
        _columnsSurveyMetaEntity.put("isSinglePageLayout", new j.w.x.d_2.a("isSinglePageLayout", "INTEGER", true, 0, null, 1));
        _columnsSurveyMetaEntity.put("showNavigation", new j.w.x.d_2.a("showNavigation", "INTEGER", true, 0, null, 1));
        _columnsSurveyMetaEntity.put("allowNavigation", new j.w.x.d_2.a("allowNavigation", "INTEGER", true, 0, null, 1));
        _columnsSurveyMetaEntity.put("allowAnswerActions", new j.w.x.d_2.a("allowAnswerActions", "INTEGER", true, 0, null, 1));
        _columnsSurveyMetaEntity.put("allowScoredAnswers", new j.w.x.d_2.a("allowScoredAnswers", "INTEGER", true, 0, null, 1));
        _columnsSurveyMetaEntity.put("type", new j.w.x.d_2.a("type", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysSurveyMetaEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesSurveyMetaEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoSurveyMetaEntity = new j.w.x.d_2("lesson_survey_meta", _columnsSurveyMetaEntity, _foreignKeysSurveyMetaEntity, _indicesSurveyMetaEntity);
        final j.w.x.d_2 _existingSurveyMetaEntity = j.w.x.d_2.a(_db, "lesson_survey_meta");
        if (!_infoSurveyMetaEntity.equals(_existingSurveyMetaEntity)) {
          return new p_2.b_2(false, "lesson_survey_meta(com.beltezo.app.data.db.course.offline.SurveyMetaEntity).\n"
                  + " Expected:\n" + _infoSurveyMetaEntity + "\n"
                  + " Found:\n" + _existingSurveyMetaEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsQuestionEntity = new HashMap<String, j.w.x.d_2.a>(9);
        _columnsQuestionEntity.put("id", new j.w.x.d_2.a("id", "TEXT", true, 1, null, 1));
        _columnsQuestionEntity.put("surveyId", new j.w.x.d_2.a("surveyId", "TEXT", true, 2, null, 1));
        _columnsQuestionEntity.put("name", new j.w.x.d_2.a("name", "TEXT", true, 0, null, 1));
        _columnsQuestionEntity.put("type", new j.w.x.d_2.a("type", "TEXT", true, 0, null, 1));
        _columnsQuestionEntity.put("freeFormInputType", new j.w.x.d_2.a("freeFormInputType", "TEXT", true, 0, null, 1));
        _columnsQuestionEntity.put("freeFormInputCharacterLimit", new j.w.x.d_2.a("freeFormInputCharacterLimit", "INTEGER", false, 0, null, 1));
        _columnsQuestionEntity.put("attachment", new j.w.x.d_2.a("attachment", "TEXT", false, 0, null, 1));
        _columnsQuestionEntity.put("attachmentUrl", new j.w.x.d_2.a("attachmentUrl", "TEXT", false, 0, null, 1));
        _columnsQuestionEntity.put("order", new j.w.x.d_2.a("order", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysQuestionEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesQuestionEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoQuestionEntity = new j.w.x.d_2("lesson_survey_questions", _columnsQuestionEntity, _foreignKeysQuestionEntity, _indicesQuestionEntity);
        final j.w.x.d_2 _existingQuestionEntity = j.w.x.d_2.a(_db, "lesson_survey_questions");
        if (!_infoQuestionEntity.equals(_existingQuestionEntity)) {
          return new p_2.b_2(false, "lesson_survey_questions(com.beltezo.app.data.db.course.offline.QuestionEntity).\n"
                  + " Expected:\n" + _infoQuestionEntity + "\n"
                  + " Found:\n" + _existingQuestionEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsOptionEntity = new HashMap<String, j.w.x.d_2.a>(6);
        _columnsOptionEntity.put("id", new j.w.x.d_2.a("id", "TEXT", true, 1, null, 1));
        _columnsOptionEntity.put("questionId", new j.w.x.d_2.a("questionId", "TEXT", true, 2, null, 1));
        _columnsOptionEntity.put("name", new j.w.x.d_2.a("name", "TEXT", false, 0, null, 1));
        _columnsOptionEntity.put("order", new j.w.x.d_2.a("order", "INTEGER", true, 0, null, 1));
        _columnsOptionEntity.put("customFieldValue", new j.w.x.d_2.a("customFieldValue", "TEXT", false, 0, null, 1));
        _columnsOptionEntity.put("courseIds", new j.w.x.d_2.a("courseIds", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysOptionEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesOptionEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoOptionEntity = new j.w.x.d_2("lesson_survey_question_options", _columnsOptionEntity, _foreignKeysOptionEntity, _indicesOptionEntity);
        final j.w.x.d_2 _existingOptionEntity = j.w.x.d_2.a(_db, "lesson_survey_question_options");
        if (!_infoOptionEntity.equals(_existingOptionEntity)) {
          return new p_2.b_2(false, "lesson_survey_question_options(com.beltezo.app.data.db.course.offline.OptionEntity).\n"
                  + " Expected:\n" + _infoOptionEntity + "\n"
                  + " Found:\n" + _existingOptionEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsQuestionResponseEntity = new HashMap<String, j.w.x.d_2.a>(3);
        // attemptId is declared first but holds key position 2, because the clause is PRIMARY
        // KEY(`questionId`, `attemptId`). The position follows the key clause, not the column
        // order.
        _columnsQuestionResponseEntity.put("attemptId", new j.w.x.d_2.a("attemptId", "TEXT", true, 2, null, 1));
        _columnsQuestionResponseEntity.put("questionId", new j.w.x.d_2.a("questionId", "TEXT", true, 1, null, 1));
        _columnsQuestionResponseEntity.put("responses", new j.w.x.d_2.a("responses", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysQuestionResponseEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesQuestionResponseEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoQuestionResponseEntity = new j.w.x.d_2("lesson_survey_question_responses", _columnsQuestionResponseEntity, _foreignKeysQuestionResponseEntity, _indicesQuestionResponseEntity);
        final j.w.x.d_2 _existingQuestionResponseEntity = j.w.x.d_2.a(_db, "lesson_survey_question_responses");
        if (!_infoQuestionResponseEntity.equals(_existingQuestionResponseEntity)) {
          return new p_2.b_2(false, "lesson_survey_question_responses(com.beltezo.app.data.db.course.offline.QuestionResponseEntity).\n"
                  + " Expected:\n" + _infoQuestionResponseEntity + "\n"
                  + " Found:\n" + _existingQuestionResponseEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsSurveyAttemptEntity = new HashMap<String, j.w.x.d_2.a>(4);
        // surveyId is 1 and attemptId is 2 here, following PRIMARY KEY(`surveyId`, `attemptId`)
        // rather than the column order.
        _columnsSurveyAttemptEntity.put("attemptId", new j.w.x.d_2.a("attemptId", "TEXT", true, 2, null, 1));
        _columnsSurveyAttemptEntity.put("surveyId", new j.w.x.d_2.a("surveyId", "TEXT", true, 1, null, 1));
        _columnsSurveyAttemptEntity.put("created", new j.w.x.d_2.a("created", "INTEGER", true, 0, null, 1));
        _columnsSurveyAttemptEntity.put("isSubmitted", new j.w.x.d_2.a("isSubmitted", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSurveyAttemptEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesSurveyAttemptEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoSurveyAttemptEntity = new j.w.x.d_2("lesson_survey_attempts", _columnsSurveyAttemptEntity, _foreignKeysSurveyAttemptEntity, _indicesSurveyAttemptEntity);
        final j.w.x.d_2 _existingSurveyAttemptEntity = j.w.x.d_2.a(_db, "lesson_survey_attempts");
        if (!_infoSurveyAttemptEntity.equals(_existingSurveyAttemptEntity)) {
          return new p_2.b_2(false, "lesson_survey_attempts(com.beltezo.app.data.db.course.offline.SurveyAttemptEntity).\n"
                  + " Expected:\n" + _infoSurveyAttemptEntity + "\n"
                  + " Found:\n" + _existingSurveyAttemptEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsMessageEntity = new HashMap<String, j.w.x.d_2.a>(9);
        _columnsMessageEntity.put("id", new j.w.x.d_2.a("id", "TEXT", true, 1, null, 1));
        _columnsMessageEntity.put("isPriority", new j.w.x.d_2.a("isPriority", "INTEGER", true, 0, null, 1));
        _columnsMessageEntity.put("isRead", new j.w.x.d_2.a("isRead", "INTEGER", true, 0, null, 1));
        _columnsMessageEntity.put("isSystemMessage", new j.w.x.d_2.a("isSystemMessage", "INTEGER", true, 0, null, 1));
        _columnsMessageEntity.put("message", new j.w.x.d_2.a("message", "TEXT", true, 0, null, 1));
        _columnsMessageEntity.put("sendDate", new j.w.x.d_2.a("sendDate", "TEXT", true, 0, null, 1));
        _columnsMessageEntity.put("sender", new j.w.x.d_2.a("sender", "TEXT", false, 0, null, 1));
        _columnsMessageEntity.put("senderAvatarUri", new j.w.x.d_2.a("senderAvatarUri", "TEXT", false, 0, null, 1));
        _columnsMessageEntity.put("subject", new j.w.x.d_2.a("subject", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysMessageEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesMessageEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoMessageEntity = new j.w.x.d_2("messages", _columnsMessageEntity, _foreignKeysMessageEntity, _indicesMessageEntity);
        final j.w.x.d_2 _existingMessageEntity = j.w.x.d_2.a(_db, "messages");
        if (!_infoMessageEntity.equals(_existingMessageEntity)) {
          return new p_2.b_2(false, "messages(com.beltezo.app.data.db.message.MessageEntity).\n"
                  + " Expected:\n" + _infoMessageEntity + "\n"
                  + " Found:\n" + _existingMessageEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsAiccLessonPackageInfoEntity = new HashMap<String, j.w.x.d_2.a>(5);
        _columnsAiccLessonPackageInfoEntity.put("lessonId", new j.w.x.d_2.a("lessonId", "TEXT", true, 1, null, 1));
        _columnsAiccLessonPackageInfoEntity.put("startFileName", new j.w.x.d_2.a("startFileName", "TEXT", false, 0, null, 1));
        _columnsAiccLessonPackageInfoEntity.put("systemId", new j.w.x.d_2.a("systemId", "TEXT", false, 0, null, 1));
        _columnsAiccLessonPackageInfoEntity.put("systemVendor", new j.w.x.d_2.a("systemVendor", "TEXT", false, 0, null, 1));
        _columnsAiccLessonPackageInfoEntity.put("launchParams", new j.w.x.d_2.a("launchParams", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysAiccLessonPackageInfoEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesAiccLessonPackageInfoEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoAiccLessonPackageInfoEntity = new j.w.x.d_2("aicc_lesson_package_info", _columnsAiccLessonPackageInfoEntity, _foreignKeysAiccLessonPackageInfoEntity, _indicesAiccLessonPackageInfoEntity);
        final j.w.x.d_2 _existingAiccLessonPackageInfoEntity = j.w.x.d_2.a(_db, "aicc_lesson_package_info");
        if (!_infoAiccLessonPackageInfoEntity.equals(_existingAiccLessonPackageInfoEntity)) {
          return new p_2.b_2(false, "aicc_lesson_package_info(com.beltezo.app.data.db.course.offline.AiccLessonPackageInfoEntity).\n"
                  + " Expected:\n" + _infoAiccLessonPackageInfoEntity + "\n"
                  + " Found:\n" + _existingAiccLessonPackageInfoEntity);
        }
        final HashMap<String, j.w.x.d_2.a> _columnsAiccLessonProgressEntity = new HashMap<String, j.w.x.d_2.a>(8);
        // lessonId is 2 and attemptId is 1, following PRIMARY KEY(`attemptId`, `lessonId`), even
        // though lessonId is the first column.
        _columnsAiccLessonProgressEntity.put("lessonId", new j.w.x.d_2.a("lessonId", "TEXT", true, 2, null, 1));
        _columnsAiccLessonProgressEntity.put("attemptId", new j.w.x.d_2.a("attemptId", "TEXT", true, 1, null, 1));
        _columnsAiccLessonProgressEntity.put("lessonLocation", new j.w.x.d_2.a("lessonLocation", "TEXT", true, 0, null, 1));
        _columnsAiccLessonProgressEntity.put("lessonStatus", new j.w.x.d_2.a("lessonStatus", "TEXT", true, 0, null, 1));
        _columnsAiccLessonProgressEntity.put("score", new j.w.x.d_2.a("score", "TEXT", true, 0, null, 1));
        _columnsAiccLessonProgressEntity.put("time", new j.w.x.d_2.a("time", "TEXT", true, 0, null, 1));
        _columnsAiccLessonProgressEntity.put("suspendData", new j.w.x.d_2.a("suspendData", "TEXT", true, 0, null, 1));
        _columnsAiccLessonProgressEntity.put("timestamp", new j.w.x.d_2.a("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAiccLessonProgressEntity = new HashSet(0);
        final HashSet<j.w.x.d_2.d_3> _indicesAiccLessonProgressEntity = new HashSet<j.w.x.d_2.d_3>(0);
        final j.w.x.d_2 _infoAiccLessonProgressEntity = new j.w.x.d_2("aicc_lesson_progress", _columnsAiccLessonProgressEntity, _foreignKeysAiccLessonProgressEntity, _indicesAiccLessonProgressEntity);
        final j.w.x.d_2 _existingAiccLessonProgressEntity = j.w.x.d_2.a(_db, "aicc_lesson_progress");
        if (!_infoAiccLessonProgressEntity.equals(_existingAiccLessonProgressEntity)) {
          return new p_2.b_2(false, "aicc_lesson_progress(com.beltezo.app.data.db.course.offline.AiccLessonProgressEntity).\n"
                  + " Expected:\n" + _infoAiccLessonProgressEntity + "\n"
                  + " Found:\n" + _existingAiccLessonProgressEntity);
        }
        // Reached only when all 24 tables matched. A true result carries no message, hence the
        // null.
        return new p_2.b_2(true, null);
      }
    }, "e8b7314fae0c532855ba7355c74e0dbe", "585da1b7c79ec3e7d6ec6005dc6c467f");
    // Only the context is checked. _name is passed on as it is, null included.
    final Context _context = config.b;
    final String _name = config.c;
    // A null context ends here with IllegalArgumentException, and nothing is handed to config.a.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final j.z.a.c.b_2 _sqliteConfig = new j.z.a.c.b_2(_context, _name, _openCallback, false);
    final j.z.a.c _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the same 24 tables that a() creates, with an empty shadow-table map and an empty view
   * map. room_master_table is not listed.
   */
  @Override
  public n_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new n_2(this, _shadowTablesMap, _viewTables, "lesson_progress","language_terms","brand_info","course_info","my_course_info","course_details","course_lesson_details","offline_course_api_call","course_enrollment","xapi_statements","xapi_activities_states","xapi_activities_profiles","lesson_assessment","lesson_assessment_question","lesson_assessment_option","lesson_assessment_attempt","lesson_survey_meta","lesson_survey_questions","lesson_survey_question_options","lesson_survey_question_responses","lesson_survey_attempts","messages","aicc_lesson_package_info","aicc_lesson_progress");
  }

  /**
   * d() empties every table but keeps the schema and the room_master_table row. super.o() is the
   * last step inside the try, so it is skipped if any DELETE throws. The finally block still runs
   * super.g(), the checkpoint and the optional VACUUM whether or not the deletes succeeded.
   */
  @Override
  public void d() {
    // super.a() runs before the writable handle is taken from super.d.
    super.a();
    final j.z.a.b_2 _db = super.d.getWritableDatabase();
    try {
      // All 24 deletes sit between super.c() and super.o().
      super.c();
      // DELETE without a WHERE clause removes every row but keeps the table. No table declares
      // foreign keys, so the order of these statements does not affect whether they succeed.
      _db.R("DELETE FROM `lesson_progress`");
      _db.R("DELETE FROM `language_terms`");
      _db.R("DELETE FROM `brand_info`");
      _db.R("DELETE FROM `course_info`");
      _db.R("DELETE FROM `my_course_info`");
      _db.R("DELETE FROM `course_details`");
      _db.R("DELETE FROM `course_lesson_details`");
      // DELETE does not reset the AUTOINCREMENT counter of offline_course_api_call. After this
      // clear, new rows continue above the highest id the table ever held, not from 1.
      _db.R("DELETE FROM `offline_course_api_call`");
      _db.R("DELETE FROM `course_enrollment`");
      _db.R("DELETE FROM `xapi_statements`");
      _db.R("DELETE FROM `xapi_activities_states`");
      _db.R("DELETE FROM `xapi_activities_profiles`");
      _db.R("DELETE FROM `lesson_assessment`");
      _db.R("DELETE FROM `lesson_assessment_question`");
      _db.R("DELETE FROM `lesson_assessment_option`");
      _db.R("DELETE FROM `lesson_assessment_attempt`");
      _db.R("DELETE FROM `lesson_survey_meta`");
      _db.R("DELETE FROM `lesson_survey_questions`");
      _db.R("DELETE FROM `lesson_survey_question_options`");
      _db.R("DELETE FROM `lesson_survey_question_responses`");
      _db.R("DELETE FROM `lesson_survey_attempts`");
      _db.R("DELETE FROM `messages`");
      _db.R("DELETE FROM `aicc_lesson_package_info`");
      _db.R("DELETE FROM `aicc_lesson_progress`");
      super.o();
    } finally {
      super.g();
      // A FULL checkpoint copies everything still held in the write-ahead log into the main
      // database file before the VACUUM. The value returned by R1 is closed at once so nothing
      // stays open on the connection when VACUUM runs.
      _db.R1("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM rebuilds the file so the pages freed by the deletes are returned to the file
      // system. It runs only when O0() returns false. SQLite rejects VACUUM while a transaction is
      // open on the connection.
      if (!_db.O0()) {
        _db.R("VACUUM");
      }
    }
  }

  // Maps each DAO type to the type converters it needs
  @Override
  public Map<Class<?>, List<Class<?>>> h() {
    // CourseJsonConverter is listed for 9 of the 14 DAOs, and the other 5 get an empty list.
    // Collections.emptyList() cannot be changed and Arrays.asList has a fixed size, so callers
    // cannot add converters to either kind of list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LessonProgressDao.class, Collections.emptyList());
    _typeConvertersMap.put(LanguageTermDao.class, Collections.emptyList());
    _typeConvertersMap.put(BrandInfoDao.class, Collections.emptyList());
    _typeConvertersMap.put(CourseInfoDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    _typeConvertersMap.put(CourseSummaryDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    _typeConvertersMap.put(CourseDetailsDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    _typeConvertersMap.put(LessonDetailsDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    _typeConvertersMap.put(LessonSessionDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    _typeConvertersMap.put(CourseEnrollmentDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    _typeConvertersMap.put(OfflineStatementDao.class, Collections.emptyList());
    _typeConvertersMap.put(AssessmentDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    _typeConvertersMap.put(TrackingDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    _typeConvertersMap.put(MessageDao.class, Arrays.<Class<?>>asList(CourseJsonConverter.class));
    _typeConvertersMap.put(AiccLessonDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Creates at most one LessonProgressDaoImpl per database object. The first check reads the
   * volatile field without locking. The second check, under synchronized(this), ensures that two
   * threads racing on first use still build only one instance. Every getter below locks the same
   * object, so first-time creation of different DAOs is serialized.
   */
  @Override
  public LessonProgressDao lessonProgressDao() {
    if (lessonProgressDao != null) {
      return lessonProgressDao;
    } else {
      synchronized(this) {
        // Another thread may have created the instance between the unlocked read and acquiring the
        // lock.
        if(lessonProgressDao == null) {
          lessonProgressDao = new LessonProgressDaoImpl(this);
        }
        return lessonProgressDao;
      }
    }
  }

  /**
   * Same lazy pattern as lessonProgressDao(). The getter name differs from the type it returns,
   * which is CourseInfoDao.
   */
  @Override
  public CourseInfoDao getCourseDao() {
    if (courseInfoDao != null) {
      return courseInfoDao;
    } else {
      synchronized(this) {
        if(courseInfoDao == null) {
          courseInfoDao = new CourseInfoDaoImpl(this);
        }
        return courseInfoDao;
      }
    }
  }

  /**
   * Same lazy pattern, for BrandInfoDao.
   */
  @Override
  public BrandInfoDao getBrandInfoDao() {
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
   * Same lazy pattern. The implementation comes from a different package than the CourseSummaryDao
   * interface.
   */
  @Override
  public CourseSummaryDao getCourseSummaryDao() {
    if (courseSummaryDao != null) {
      return courseSummaryDao;
    } else {
      synchronized(this) {
        if(courseSummaryDao == null) {
          courseSummaryDao = new CourseSummaryDaoImpl(this);
        }
        return courseSummaryDao;
      }
    }
  }

  /**
   * Same lazy pattern. The name says Language while the returned type is LanguageTermDao.
   */
  @Override
  public LanguageTermDao getLanguageDao() {
    if (languageTermDao != null) {
      return languageTermDao;
    } else {
      synchronized(this) {
        if(languageTermDao == null) {
          languageTermDao = new LanguageTermDaoImpl(this);
        }
        return languageTermDao;
      }
    }
  }

  /**
   * Same lazy pattern, for TrackingDao.
   */
  @Override
  public TrackingDao getTrackingDao() {
    if (trackingDao != null) {
      return trackingDao;
    } else {
      synchronized(this) {
        if(trackingDao == null) {
          trackingDao = new TrackingDaoImpl(this);
        }
        return trackingDao;
      }
    }
  }

  /**
   * Same lazy pattern, for LessonSessionDao.
   */
  @Override
  public LessonSessionDao getLessonSessionDao() {
    if (lessonSessionDao != null) {
      return lessonSessionDao;
    } else {
      synchronized(this) {
        if(lessonSessionDao == null) {
          lessonSessionDao = new LessonSessionDaoImpl(this);
        }
        return lessonSessionDao;
      }
    }
  }

  /**
   * Same lazy pattern, for AssessmentDao.
   */
  @Override
  public AssessmentDao getAssessmentDao() {
    if (assessmentDao != null) {
      return assessmentDao;
    } else {
      synchronized(this) {
        if(assessmentDao == null) {
          assessmentDao = new AssessmentDaoImpl(this);
        }
        return assessmentDao;
      }
    }
  }

  /**
   * Same lazy pattern. Like lessonProgressDao(), this getter has no get prefix.
   */
  @Override
  public LessonDetailsDao lessonDetailsDao() {
    if (lessonDetailsDao != null) {
      return lessonDetailsDao;
    } else {
      synchronized(this) {
        if(lessonDetailsDao == null) {
          lessonDetailsDao = new LessonDetailsDaoImpl(this);
        }
        return lessonDetailsDao;
      }
    }
  }

  /**
   * Same lazy pattern, for CourseDetailsDao.
   */
  @Override
  public CourseDetailsDao getCourseDetailsDao() {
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
   * Same lazy pattern, for CourseEnrollmentDao.
   */
  @Override
  public CourseEnrollmentDao getCourseEnrollmentDao() {
    if (courseEnrollmentDao != null) {
      return courseEnrollmentDao;
    } else {
      synchronized(this) {
        if(courseEnrollmentDao == null) {
          courseEnrollmentDao = new CourseEnrollmentDaoImpl(this);
        }
        return courseEnrollmentDao;
      }
    }
  }

  /**
   * Same lazy pattern, for OfflineStatementDao.
   */
  @Override
  public OfflineStatementDao getOfflineStatementDao() {
    if (offlineStatementDao != null) {
      return offlineStatementDao;
    } else {
      synchronized(this) {
        if(offlineStatementDao == null) {
          offlineStatementDao = new OfflineStatementDaoImpl(this);
        }
        return offlineStatementDao;
      }
    }
  }

  /**
   * Same lazy pattern, for MessageDao.
   */
  @Override
  public MessageDao getMessageDao() {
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
   * Same lazy pattern, for AiccLessonDao.
   */
  @Override
  public AiccLessonDao getAiccLessonDao() {
    if (aiccLessonDao != null) {
      return aiccLessonDao;
    } else {
      synchronized(this) {
        if(aiccLessonDao == null) {
          aiccLessonDao = new AiccLessonDaoImpl(this);
        }
        return aiccLessonDao;
      }
    }
  }
}
