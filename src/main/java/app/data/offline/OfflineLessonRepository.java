/*
 * Contract for downloaded lessons: lessons are named by string id, their ids can be observed
 * through LiveData, and each queued offline call is submitted through a suspending call.
 */
package app.data.offline;

import androidx.lifecycle.LiveData;

import com.beltezo.app.domain.type.course.CourseLessonDetail;
import com.beltezo.app.domain.type.course.offline.OfflineApiCall;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface OfflineLessonRepository {

  /**
   * Completes with a Flow of Float values rather than a single final result, and receives the
   * OfflineTaskQueue as a parameter.
   */
  public abstract Object downloadLessonFile(String lesson, OfflineTaskQueue workManager, Continuation<? super Flow<Float>> $completion);

  public abstract void deleteOfflineLesson(String lesson);

  public abstract LiveData<List<String>> observeOfflineLessonIds();

  public abstract Object getLastAttemptId(String lesson, Continuation<? super String> $completion);

  public abstract int countQueuedAttempts(CourseLessonDetail lesson);

  public abstract Object submitOfflineCall(OfflineApiCall apiCallOne, Continuation<? super Unit> $completion);
}
