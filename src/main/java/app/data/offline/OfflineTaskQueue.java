package app.data.offline;

import com.beltezo.app.domain.type.course.offline.OfflineApiCall;

import functional.r_2;

/**
 * Calls are queued, checked and cancelled as OfflineApiCall objects; only uploadFile takes a file
 * id.
 */
public interface OfflineTaskQueue {

  public abstract boolean isQueued(OfflineApiCall offlineApiCall);

  public abstract void cancel(OfflineApiCall offlineApiCall);

  public abstract Object uploadFile(String fileId, d.v.d_2<? super r_2> $completion);

  public abstract void enqueue(OfflineApiCall offlineApiCall);
}
