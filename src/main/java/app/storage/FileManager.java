/*
 * Disk helpers built on the application context, with ZipManager and CsvParser kept alongside.
 * lessonFileName turns a download url into a local file name. externalFilesDir gives the app's
 * primary external folder. deleteFile removes a path recursively through deleteRecursively.
 * saveFileToDisk streams an InputStream into a file, closes both streams, and removes the partial
 * file when the copy fails.
 */
package app.storage;

import android.app.Application;

import app.archive.ZipManager;
import app.storage.csv.CsvParser;

import androidx.core.content.ContextCompat;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import timber.log.Timber;

public final class FileManager {
    public final Application application;
    public final CsvParser csvParser;
    public final ZipManager zipManager;

    public FileManager(Application application, ZipManager zipManager, CsvParser csvParser) {
        Intrinsics.checkNotNullParameter(application, "context");
        Intrinsics.checkNotNullParameter(zipManager, "zipManager");
        Intrinsics.checkNotNullParameter(csvParser, "csvParser");
        this.application = application;
        this.zipManager = zipManager;
        this.csvParser = csvParser;
    }

    // Takes the last path segment of the url, falling back to a name built from the lesson id.
    public String lessonFileName(String url, String lessonId) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        Intrinsics.checkNotNullParameter(url, "$this$substringAfterLast");
        Intrinsics.checkNotNullParameter("/", "delimiter");
        Intrinsics.checkNotNullParameter(url, "missingDelimiterValue");
        // Searches backwards from the last character, giving -1 when the url has no slash. In that
        // case the whole url is kept as the name. Example: "a/b/pack.zip" has its last slash at
        // index 3, so the name becomes "pack.zip".
        int lastSlashIndex = StringsKt.lastIndexOf(url, "/", StringsKt.getLastIndex(url), false);
        if (lastSlashIndex != -1) {
            url = url.substring(lastSlashIndex + 1, url.length());
            Intrinsics.checkNotNullExpressionValue(url, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        }
        // An empty name, from an empty url or one ending in a slash such as "a/b/", falls through
        // to the fallback. Example: lesson id 42 gives "lesson-file-42".
        if (!(url.length() > 0)) {
            url = null;
        }
        if (url == null) {
            return Intrinsics.stringPlus("lesson-file-", lessonId);
        }
        return url;
    }

    public String externalFilesDir() {
        // Index 0 of the returned array is the primary external storage location for this app.
        String path = ContextCompat.getExternalFilesDirs(this.application, null)[0].toString();
        Intrinsics.checkNotNullExpressionValue(path, "ContextCompat.getExternalFilesDirs(context, null)[0].toString()");
        return path;
    }

    /**
     * Depth-first: each child is deleted before its parent, because File.delete cannot remove a
     * directory that still has entries. A path that does not exist returns without logging.
     */
    public final void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            Timber.d(Intrinsics.stringPlus("delete directory content ", file.getPath()));
            // list returns null on an I/O error. The loop is then skipped, and the directory
            // delete is still attempted.
            String[] children = file.list();
            if (children != null) {
                for (String childName : children) {
                    deleteRecursively(new File(file, childName));
                }
            }
        }
        Timber.d(Intrinsics.stringPlus("delete file ", file.getPath()));
        file.delete();
    }

    public void deleteFile(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        deleteRecursively(new File(filePath));
    }

    /**
     * FileOutputStream truncates any existing file at the path, so an earlier file is overwritten.
     * The caller hands over the input stream, and this method closes it on both success and
     * failure.
     */
    public void saveFileToDisk(String filePath, InputStream inputStream) {
        try {
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            Intrinsics.checkNotNullParameter(inputStream, "inputStream");
            Timber.d(Intrinsics.stringPlus("saveFileToDisk: ", filePath));
            File file = new File(filePath);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    try {
                        // Copies in blocks of Kotlin's default buffer size and logs the byte count
                        // that copyTo returns.
                        Timber.d(Intrinsics.stringPlus("byte copied: ", ByteStreamsKt.copyTo(inputStream, fileOutputStream, ConstantsKt.DEFAULT_BUFFER_SIZE)));
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            // Closes the input stream, attaching any close failure to the copy
                            // error as suppressed, before that error propagates.
                            CloseableKt.closeFinally(inputStream, th);
                            throw th2;
                        }
                    }
                    CloseableKt.closeFinally(inputStream, null);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(fileOutputStream, th);
                        throw th2;
                    }
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            } catch (Exception e2) {
                Timber.e(e2);
                CloseableKt.closeFinally(inputStream, e2);
                // Removes the partly written file so that a failed download leaves nothing at the
                // path.
                file.delete();
                throw e2;
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as IOException unchanged, without declaring them on
            // the method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
