package app.data.device;

/**
 * Declares no members; implementing it adds nothing.
 */
public interface DeviceStore {
}
