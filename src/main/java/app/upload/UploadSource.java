package app.upload;

import android.net.Uri;

import com.beltezo.app.domain.type.account.FileUploadType;

import kotlinx.coroutines.flow.Flow;

/**
 * Uploads a file and reports its states.
 */
public interface UploadSource {
    Flow<UploadState> upload(Uri uri, FileUploadType uploadType);
}
