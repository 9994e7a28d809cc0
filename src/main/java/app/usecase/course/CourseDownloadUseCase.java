/*
 * Keeps the device context and the platform's shared MimeTypeMap instance, which
 * MimeTypeMap.getSingleton supplies once at construction; no operations are defined.
 */
package app.usecase.course;

import android.webkit.MimeTypeMap;

import app.platform.DeviceContext;
import kotlin.jvm.internal.Intrinsics;

public final class CourseDownloadUseCase {

    public final MimeTypeMap mimeTypeMap;
    public final DeviceContext device;

    public CourseDownloadUseCase(DeviceContext device) {
        Intrinsics.checkNotNullParameter(device, "device");
        this.device = device;
        this.mimeTypeMap = MimeTypeMap.getSingleton();
    }
}
