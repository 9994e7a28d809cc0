package app.data.offline;

/**
 * Empty interface; implementing it requires no methods.
 */
public interface OfflineEventSink {
}
