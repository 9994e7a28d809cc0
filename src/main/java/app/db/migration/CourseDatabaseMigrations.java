/*
 * Defines the schema steps from version 1 to 14 as constant BaseMigration instances, each holding
 * the SQL for one version range. The ranges meet end to end (1→3, 3→4 and so on up to 13→14), so
 * the steps chain without gaps. Each step's statements run in array order inside BaseMigration's
 * single transaction, which means a failing statement undoes its whole step.
 */
package app.db.migration;

public final class CourseDatabaseMigrations {
	public static final BaseMigration migration1To3 = new BaseMigration(1, 3) {
		// Spans versions 1 to 3 in one step. The new NOT NULL columns carry defaults so existing
		// rows get a value: 1 for displayInCatalog, 0 for allowFailure and hasAssessment. The
		// three xAPI tables are created without IF NOT EXISTS, so an existing table makes the
		// statement fail and the step roll back.
		public final String[] statements = new String[]{
				"ALTER TABLE course_info ADD COLUMN displayInCatalog INTEGER NOT NULL DEFAULT 1",
				"ALTER TABLE course_details ADD COLUMN allowFailure INTEGER NOT NULL DEFAULT 0",
				"ALTER TABLE course_lesson_details ADD COLUMN hasAssessment INTEGER NOT NULL DEFAULT 0",
				"ALTER TABLE course_lesson_details ADD COLUMN externalId TEXT",
				"CREATE TABLE `xapi_statements` (`id` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `verb` TEXT NOT NULL, `payload` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
				"CREATE TABLE `xapi_activities_states` (`id` TEXT NOT NULL, `activityId` TEXT NOT NULL, `registrationId` TEXT, `attemptId` TEXT NOT NULL, `agent` TEXT NOT NULL, `payload` TEXT NOT NULL, `lastModifiedTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `activityId`))",
				"CREATE TABLE `xapi_activities_profiles` (`id` TEXT NOT NULL, `activityId` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `payload` TEXT NOT NULL, `lastModifiedTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `activityId`))"
		};

		@Override
		public String[] getStatements() {
			// Hands out the instance's own array rather than a copy, so every caller sees the same
			// statements.
			return statements;
		}
	};

	public static final BaseMigration migration3To4 = new BaseMigration(3, 4) {
		// SQLite requires a non-null default when adding a NOT NULL column, so existing
		// lesson_progress rows get an empty attemptId.
		public final String[] statements = new String[]{
				"ALTER TABLE lesson_progress ADD COLUMN attemptId TEXT NOT NULL DEFAULT ''"
		};

		@Override
		public String[] getStatements() {
			return statements;
		}
	};

	public static final BaseMigration migration4To5 = new BaseMigration(4, 5) {
		// Existing lesson details rows take the type 'Unknown' until they are rewritten.
		public final String[] statements = new String[]{
				"ALTER TABLE course_lesson_details ADD COLUMN type TEXT NOT NULL DEFAULT 'Unknown'"
		};

		@Override
		public String[] getStatements() {
			return statements;
		}
	};

	public static final BaseMigration migration5To6 = new BaseMigration(5, 6) {
		// IF NOT EXISTS leaves any table that is already present untouched, including its columns.
		// The composite keys store a question once per assessment and attempt, and an attempt once
		// per assessment.
		public final String[] statements = new String[]{
				"CREATE TABLE IF NOT EXISTS `lesson_assessment_attempt` (`assessmentId` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `completed` INTEGER NOT NULL, `passed` INTEGER NOT NULL, `grade` REAL, `lastModified` INTEGER NOT NULL, PRIMARY KEY(`assessmentId`, `attemptId`))",
				"CREATE TABLE IF NOT EXISTS `lesson_assessment` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `passingScore` REAL, `preMessage` TEXT, `postMessage` TEXT, `failMessage` TEXT, `showAnswers` INTEGER NOT NULL, `showFeedback` INTEGER NOT NULL, `showNavigation` INTEGER NOT NULL, `allowNavigation` INTEGER NOT NULL, `secondsRemaining` INTEGER, `isOnePageLayout` INTEGER NOT NULL, `failureType` INTEGER NOT NULL, `gradeType` INTEGER NOT NULL, `allowFailure` INTEGER NOT NULL, `allowMultipleAttempts` INTEGER NOT NULL, `allowAdditionalAttemptAfterPass` INTEGER, `maxAttempts` INTEGER, `isWeighted` INTEGER NOT NULL, PRIMARY KEY(`id`))",
				"CREATE TABLE IF NOT EXISTS `lesson_assessment_question` (`id` TEXT NOT NULL, `assessmentId` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isAnswered` INTEGER NOT NULL, `isCorrect` INTEGER, `correctReply` TEXT, `incorrectReply` TEXT, `response` TEXT NOT NULL, `textAnswers` TEXT NOT NULL, `timeSpent` INTEGER NOT NULL, `inputCharacterLimit` INTEGER, `attachmentUrl` TEXT, `attachment` TEXT, `weight` REAL NOT NULL, PRIMARY KEY(`id`, `assessmentId`, `attemptId`))",
				"CREATE TABLE IF NOT EXISTS `lesson_assessment_option` (`id` TEXT NOT NULL, `questionId` TEXT NOT NULL, `isCorrect` INTEGER NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))"
		};

		@Override
		public String[] getStatements() {
			return statements;
		}
	};

	public static final BaseMigration migration6To7 = new BaseMigration(6, 7) {
		// timeOutAt is nullable with no default, so every existing attempt holds NULL.
		public final String[] statements = new String[]{
				"ALTER TABLE lesson_assessment_attempt ADD COLUMN timeOutAt INTEGER"
		};

		@Override
		public String[] getStatements() {
			return statements;
		}
	};

	public static final BaseMigration migration7To8 = new BaseMigration(7, 8) {
		// retakeAfterDateTime is stored as TEXT, not as an epoch number, and it starts NULL on
		// existing rows.
		public final String[] statements = new String[]{
				"ALTER TABLE lesson_assessment_attempt ADD COLUMN retakeAfterDateTime TEXT DEFAULT NULL"
		};

		@Override
		public String[] getStatements() {
			return statements;
		}
	};

	public static final BaseMigration migration8To9 = new BaseMigration(8, 9) {
		// Existing lessons get an empty attemptActivityUrl so the NOT NULL rule holds.
		public final String[] statements = new String[]{
				"ALTER TABLE course_lesson_details ADD COLUMN attemptActivityUrl TEXT NOT NULL DEFAULT ''"
		};

		@Override
		public String[] getStatements() {
			return statements;
		}
	};

	public static final BaseMigration migration9To10 = new BaseMigration(9, 10) {
		// Creates five survey tables. Responses are keyed by question and attempt, attempts by
		// survey and attempt, and options by option and question.
		public final String[] statements = new String[]{
				"CREATE TABLE IF NOT EXISTS lesson_survey_meta (`id` TEXT NOT NULL, `courseId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `introductionMessage` TEXT, `postCompletionMessage` TEXT, `isSinglePageLayout` INTEGER NOT NULL, `showNavigation` INTEGER NOT NULL, `allowNavigation` INTEGER NOT NULL, `allowAnswerActions` INTEGER NOT NULL, `allowScoredAnswers` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))",
				"CREATE TABLE IF NOT EXISTS lesson_survey_questions (`id` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `freeFormInputType` TEXT NOT NULL, `freeFormInputCharacterLimit` INTEGER, `attachment` TEXT, `attachmentUrl` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`id`, `surveyId`))",
				"CREATE TABLE IF NOT EXISTS lesson_survey_question_options (`id` TEXT NOT NULL, `questionId` TEXT NOT NULL, `name` TEXT, `order` INTEGER NOT NULL, `customFieldValue` TEXT, `courseIds` TEXT NOT NULL, PRIMARY KEY(`id`, `questionId`))",
				"CREATE TABLE IF NOT EXISTS lesson_survey_question_responses (`attemptId` TEXT NOT NULL, `questionId` TEXT NOT NULL, `responses` TEXT NOT NULL, PRIMARY KEY(`questionId`, `attemptId`))",
				"CREATE TABLE IF NOT EXISTS lesson_survey_attempts (`attemptId` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `created` INTEGER NOT NULL, `isSubmitted` INTEGER NOT NULL, PRIMARY KEY(`surveyId`, `attemptId`))"
		};

		@Override
		public String[] getStatements() {
			return statements;
		}
	};

	public static final BaseMigration migration10To11 = new BaseMigration(10, 11) {
		// Every existing enrollment starts with a failToSyncCount of 0.
		public final String[] statements = new String[]{
				"ALTER TABLE course_enrollment ADD COLUMN failToSyncCount INTEGER NOT NULL DEFAULT 0"
		};

		@Override
		public String[] getStatements() {
			return statements;
		}
	};

	public static final BaseMigration migration11To12 = new BaseMigration(11, 12) {
		// Adds the same three rating columns to both course_info and my_course_info. Only
		// isCourseRatingEnabled is NOT NULL (default 0), while myRating and totalRatings stay NULL
		// on existing rows.
		public final String[] statements = new String[]{
				"ALTER TABLE course_info ADD COLUMN isCourseRatingEnabled INTEGER NOT NULL DEFAULT 0",
				"ALTER TABLE my_course_info ADD COLUMN isCourseRatingEnabled INTEGER NOT NULL DEFAULT 0",
				"ALTER TABLE course_info ADD COLUMN myRating INTEGER",
				"ALTER TABLE my_course_info ADD COLUMN myRating INTEGER",
				"ALTER TABLE course_info ADD COLUMN totalRatings INTEGER",
				"ALTER TABLE my_course_info ADD COLUMN totalRatings INTEGER"
		};

		@Override
		public String[] getStatements() {
			return statements;
		}
	};

	public static final BaseMigration migration12To13 = new BaseMigration(12, 13) {
		// The messages table is keyed by id alone, and sender and senderAvatarUri are the only
		// nullable columns.
		public final String[] statements = new String[]{
				"CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `isPriority` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isSystemMessage` INTEGER NOT NULL, `message` TEXT NOT NULL, `sendDate` TEXT NOT NULL, `sender` TEXT, `senderAvatarUri` TEXT, `subject` TEXT NOT NULL, PRIMARY KEY(`id`))"
		};

		@Override
		public String[] getStatements() {
			return statements;
		}
	};

	public static final BaseMigration migration13To14 = new BaseMigration(13, 14) {
		// This is the last step, and its end version equals the threshold at which
		// BaseMigration.migrate skips work. It creates the AICC package table keyed by lesson and
		// the progress table keyed by attempt and lesson.
		public final String[] statements = new String[]{
				"CREATE TABLE IF NOT EXISTS `aicc_lesson_package_info` (`lessonId` TEXT NOT NULL, `startFileName` TEXT, `systemId` TEXT, `systemVendor` TEXT, `launchParams` TEXT, PRIMARY KEY(`lessonId`))",
				"CREATE TABLE IF NOT EXISTS `aicc_lesson_progress` (`lessonId` TEXT NOT NULL, `attemptId` TEXT NOT NULL, `lessonLocation` TEXT NOT NULL, `lessonStatus` TEXT NOT NULL, `score` TEXT NOT NULL, `time` TEXT NOT NULL, `suspendData` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`attemptId`, `lessonId`))"
		};

		@Override
		public String[] getStatements() {
			return statements;
		}
	};

}
