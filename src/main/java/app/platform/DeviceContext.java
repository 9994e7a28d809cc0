package app.platform;

import android.content.ContentResolver;
import android.os.LocaleList;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

import javax.crypto.Mac;

import kotlinx.coroutines.flow.StateFlow;

public interface DeviceContext {

  ContentResolver getContentResolver();

  File getCacheFile();

  StateFlow<Boolean> observeNetwork();

  /**
   * Throws FileNotFoundException when the file cannot be opened in the given mode.
   */
  OutputStream openOutputStream(String file, String mode) throws FileNotFoundException;

  /**
   * Opens a new file of the given name and MIME type in the public Downloads folder, or null when
   * none can be made.
   */
  OutputStream openDownloadStream(String name, String mimeType) throws FileNotFoundException;

  LocaleList getLocales();

  String getKey();

  String getAppVersion();

  Mac getHmac();

  String getAndroidId();
}
