/*
 * Recognizes a course download that failed for lack of storage and builds the dialog for it; any
 * other throwable yields null. It unwraps causes from CourseDownloadException to IOException to
 * ErrnoException and checks the errno for ENOSPC. Each step that does not match falls through to
 * the null result.
 */
package app.error;

import android.system.ErrnoException;
import android.system.OsConstants;

import java.io.IOException;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class NotEnoughStorageModel extends ErrorDialogModel {
    /**
     * No null checks happen here beyond those in the base constructor. Mask 32 makes the dialog
     * non-cancelable and keeps the negative caption.
     */
    public NotEnoughStorageModel(
            CourseDownloadException exception,
            String title,
            String message,
            String positiveButtonCaption,
            String negativeButtonCaption
    ) {
        super(
                exception,
                title,
                message,
                positiveButtonCaption,
                negativeButtonCaption,
                false,
                32
        );
    }

    public static NotEnoughStorageModel fromThrowable(Throwable e, Map<String, String> terms) {
        Intrinsics.checkNotNullParameter(e, "e");
        Intrinsics.checkNotNullParameter(terms, "terms");
        NotEnoughStorageModel model;

        //Exception handler for storage issue
        //Getting the cause of CourseDownloadException
        if (e instanceof CourseDownloadException) {
            Throwable codeCause = e.getCause();
            if (codeCause != null) {
                // Only a direct IOException cause counts; an IOException further down the chain,
                // or any other cause type, ends the match.
                IOException ioException = codeCause instanceof IOException ? (IOException) codeCause : null;
                if (ioException != null) {
                    //Getting the cause of IOException
                    Throwable ioCause = ioException.getCause();
                    ErrnoException ctx = ioCause instanceof ErrnoException ? (ErrnoException) ioCause : null;
                    if (ctx != null) {
                        // ENOSPC is the POSIX no-space-left-on-device error, and any other errno
                        // value leads to a null result.
                        if (ctx.errno == OsConstants.ENOSPC) {
                            // Each missing term becomes an empty string. The positive caption uses
                            // the Settings term and the negative caption uses the Close term.
                            String term = terms.get("NotEnoughStorage");
                            String title = (term != null)? term : "";
                            term = terms.get("NotEnoughStorageToDownload");
                            String message = (term != null)? term : "";
                            term = terms.get("Settings");
                            String positiveCaption = (term != null)? term : "";
                            term = terms.get("Close");
                            String negativeCaption = (term != null)? term : "";

                            model = new NotEnoughStorageModel(
                                    (CourseDownloadException) e,
                                    title,
                                    message,
                                    positiveCaption,
                                    negativeCaption
                            );
                            return model;
                        }
                    }
                }
            }
        }

        model = null;
        return model;
    }
}
