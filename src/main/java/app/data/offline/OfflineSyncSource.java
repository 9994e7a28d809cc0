package app.data.offline;

/**
 * Declares nothing, so implementations are free to add any API.
 */
public interface OfflineSyncSource {

}
