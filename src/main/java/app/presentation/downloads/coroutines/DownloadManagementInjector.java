/*
 * Injection entry point that supplies DownloadManagementFragment with its dependencies.
 */
package app.presentation.downloads.coroutines;

import com.beltezo.app.presentation.downloads.DownloadManagementFragment;

public interface DownloadManagementInjector {
    void inject(DownloadManagementFragment fragment);
}
