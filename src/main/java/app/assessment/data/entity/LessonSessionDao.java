/*
 * Declares operations on OfflineCourseApiCallEntity records by lesson: listing, loading one
 * through a Kotlin coroutine continuation, inserting, deleting by lesson or by cutoff, counting
 * calls per url, clearing and observing session ids.
 */
package app.assessment.data.entity;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface LessonSessionDao {

  List<OfflineCourseApiCallEntity> getSessions(String lessonId);

  Object loadSession(String lessonId, Continuation<? super OfflineCourseApiCallEntity> c);

  void insert(OfflineCourseApiCallEntity session);

  int deleteSessions(String lessonId);

  void deleteOlderThan(long cutoff);

  int countCalls(String lessonId, String url);

  void clear();

  LiveData<List<String>> observeSessionIds();
}
