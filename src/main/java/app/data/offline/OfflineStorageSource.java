package app.data.offline;

/**
 * No members are declared, so it imposes no contract on implementers.
 */
public interface OfflineStorageSource {

}
