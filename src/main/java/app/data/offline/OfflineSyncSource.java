package app.data.offline;

/**
 * The sync history of the downloaded courses.
 */
public interface OfflineSyncSource {

    void addHistory(String courseId);
}
