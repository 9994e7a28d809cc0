/*
 * Declares reads and writes over three entity types, StatementEntity, ActivityProfileEntity and
 * ActivityStateEntity, keyed by course, attempt, activity and statement ids. Readers return single
 * entities, lists or counts. The insert methods and replaceAttempts store rows, and the delete
 * methods clear whole sets or only the rows matching the given ids. It has no behavior of its own;
 * SQL, threading and transactions come from whichever class implements it.
 */
package app.assessment.data.entity;

import java.util.List;

public interface OfflineStatementDao {
  List<StatementEntity> getAttempts(String courseId);

  List<ActivityProfileEntity> getAttemptsByUser(String courseId);

  StatementEntity getAttempt(String courseId);

  ActivityProfileEntity getAttemptByIds(String statementId, String courseId);

  List<ActivityProfileEntity> getAttemptsByCourse(String courseId);

  List<ActivityStateEntity> getStatementsByAttempt(String attemptId);

  List<ActivityStateEntity> getStatementsByCourse(String courseId);

  ActivityStateEntity getStatementByIds(String courseId, String statementId);

  int countByAttempt(String attemptId);

  int countAttempts(String courseId);

  int countStatements(String courseId, String verb);

  int countByCourse(String courseId);

  int countByAttemptAndVerb(String attemptId, String verb);

  int countPending(String courseId);

  void replaceAttempts(List<StatementEntity> attempts);

  void insertStatement(ActivityStateEntity activityState);

  void insertAttempt(ActivityProfileEntity activityProfile);

  void deleteAllPending();

  void deleteAllAttempts();

  void deleteAllStatements();
  int deleteStateByActivity(String activityId);
  int deleteStatementByIdAndActivity(String stateId, String activityId);
  int deleteProfileByIdAndActivity(String profileId, String activityId);
  int deleteStatementsByAttempt(String attemptId);
  int deleteStatesByAttempt(String attemptId);
  int deleteProfilesByAttempt(String attemptId);
  void deleteAllStates();
  void deleteAllProfiles();
}
