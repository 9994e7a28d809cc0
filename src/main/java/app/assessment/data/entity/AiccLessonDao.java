/*
 * Declares storage operations for AICC lessons: saving and reading a lesson's package info, and
 * adding, listing and deleting its progress records by lesson or by attempt.
 */
package app.assessment.data.entity;

import java.util.List;

public interface AiccLessonDao {
  void insertPackageInfo(AiccLessonPackageInfoEntity info);

  void insertProgress(AiccLessonProgressEntity progress);

  AiccLessonPackageInfoEntity getPackageInfo(String id);

  List<AiccLessonProgressEntity> getProgressHistory(String id);

  void deleteProgress(String lessonId, String attemptId);

  void deleteProgressByLesson(String lessonId);
}
