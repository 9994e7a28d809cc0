package app.data.device;

/**
 * Empty interface with no contract for implementers.
 */
public interface DeviceInfoSource {
}
