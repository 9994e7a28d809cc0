package app.data.offline;

import com.beltezo.app.domain.type.course.offline.OfflineApiCall;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Calls are queued, checked and cancelled as OfflineApiCall objects; only uploadFile takes a file
 * id.
 */
public interface OfflineTaskQueue {

  public abstract boolean isQueued(OfflineApiCall offlineApiCall);

  public abstract void cancel(OfflineApiCall offlineApiCall);

  public abstract Object uploadFile(String fileId, Continuation<? super Unit> $completion);

  public abstract void enqueue(OfflineApiCall offlineApiCall);
}
