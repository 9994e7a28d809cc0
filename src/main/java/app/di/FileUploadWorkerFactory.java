/*
 * Builds a file-upload worker for WorkManager. The upload API is cached on the app-level component
 * and built from the API client and settings only when first needed. The dispatchers, device
 * context and notification helper are requested again on every call, and the FileUploadManager is
 * new for every worker.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.network.api.FileUploadApi;
import app.data.net.upload.FileUploadManager;
import app.storage.csv.CoroutineDispatchers;
import app.platform.DeviceContext;
import app.notification.NotificationHelper;

import com.beltezo.app.domain.workers.FileUploadWorker;



public class FileUploadWorkerFactory implements WorkerAssistedFactory {
    public final AppComponent component;

    public FileUploadWorkerFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        AppComponent appComponent = component.applicationComponent;
        Object companion = FileUploadWorker.Companion;
        CoroutineDispatchers dispatchers = appComponent.createDispatchers();
        DeviceContext deviceContext = appComponent.createDeviceInfo();
        Object api = appComponent.fileUploadApi;
        // Lazily create the shared instance under double-checked locking.
        if (api == null) {
            // Locking on the component and reading the field again inside stops two threads from
            // both building the API.
            synchronized (appComponent) {
                Object created = appComponent.fileUploadApi;
                if (created == null) {
                    created = appComponent.createFileUploadApi(appComponent.createApiClient(), appComponent.createApiSettings());
                    // Throws only when createFileUploadApi itself put a different value into the
                    // field, a sign of recursive provision.
                    if (appComponent.fileUploadApi != null && appComponent.fileUploadApi != created) throw new IllegalStateException("Scoped provider was invoked recursively returning different results");
                    appComponent.fileUploadApi = created;
                }
                api = created;
            }
        }
        // The cast is not checked at compile time; if createFileUploadApi returned anything other
        // than a FileUploadApi, a ClassCastException is thrown here.
        FileUploadApi uploadApi = (FileUploadApi) api;
        NotificationHelper notificationHelper = appComponent.createNotificationCenter();
        // The manager combines device info, the shared API and notifications; the worker receives
        // only the manager and its dispatchers.
        FileUploadManager fileUploadManager = new FileUploadManager(deviceContext, uploadApi, notificationHelper);
        return new FileUploadWorker(appContext, params, dispatchers, fileUploadManager);
    }
}
