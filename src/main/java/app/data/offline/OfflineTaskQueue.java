package app.data.offline;

import com.beltezo.app.domain.type.course.offline.OfflineApiCall;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The steps around sending each stored offline call: whether to send it, what to post before it,
 * what to clean up after it, and what to do once a course's calls are sent.
 */
public interface OfflineTaskQueue {

  public abstract boolean canSend(OfflineApiCall offlineApiCall);

  public abstract void submitResponses(OfflineApiCall offlineApiCall);

  public abstract Object postCourseSync(String courseId, Continuation<? super Unit> $completion);

  public abstract void transmit(OfflineApiCall offlineApiCall);
}
