/*
 * Wraps the device context for device queries and rejects a null context at construction.
 */
package app.domain.device;

import app.platform.DeviceContext;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoUseCase {
    public final DeviceContext device;

    public DeviceInfoUseCase(DeviceContext device) {
        Intrinsics.checkNotNullParameter(device, "device");
        this.device = device;
    }
}
