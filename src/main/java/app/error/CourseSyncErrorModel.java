/*
 * Turns a CourseSyncException into a non-cancelable error dialog model that carries the list of
 * course ids; fromThrowable returns null for any other throwable. Title and message come from the
 * terms map first and otherwise from string resources, so neither is empty unless a term itself
 * is. The message depends on whether the cause is an AssessmentSyncError.
 */
package app.error;

import android.content.Context;

import app.error2.AssessmentSyncError;

import com.beltezo.learn.R;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CourseSyncErrorModel extends ErrorDialogModel {
    public final List<String> courseIds;

    public static CourseSyncErrorModel fromThrowable(Context context, Throwable e, Map<String, String> terms) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(e, "e");
        Intrinsics.checkNotNullParameter(terms, "terms");
        CourseSyncErrorModel model;
        if (e instanceof CourseSyncException) {
            CourseSyncException syncException = (CourseSyncException) e;
            List<String> courseIds = syncException.courseIds;
            String title = terms.get("GenericSyncError");
            if (title == null) {
                title = context.getString(R.string.sync_error_title);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.sync_error_title)");
            }

            String message;
            // An assessment sync failure gets its own term and resource. Every other cause,
            // including no cause at all, gets the general course sync message.
            if (syncException.getCause() instanceof AssessmentSyncError) {
                message = terms.get(AssessmentSyncError.TERM_KEY);
                if (message == null) {
                    message = context.getString(R.string.error_sync_assessment_attempt_already_exist);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.error_sync_assessment_attempt_already_exist)");
                }
            } else {
                message = terms.get("ErrorSyncingCourse");
                if (message == null) {
                    message = context.getString(R.string.sync_error_message);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.sync_error_message)");
                }
            }

            // Only the button captions fall back to empty strings when their terms are missing.
            String retry = terms.get("Retry");
            String cancel = terms.get("Cancel");
            model = new CourseSyncErrorModel(
                    courseIds,
                    syncException,
                    title,
                    message,
                    retry != null ? retry : "",
                    cancel != null ? cancel : ""
            );
        } else {
            model = null;
        }

        return model;
    }

    public CourseSyncErrorModel(
            List<String> courseIds,
            CourseSyncException exception,
            String title,
            String message,
            String positiveButtonCaption,
            String negativeButtonCaption
    ) {
        // Mask 32 turns cancelable off whatever value is passed. Bit 16 is clear, so the negative
        // caption is kept, even when it is empty.
        super(
                exception,
                title,
                message,
                positiveButtonCaption,
                negativeButtonCaption,
                false,
                32
        );
        // The list must be non-null but may be empty, and it is stored as given.
        Intrinsics.checkNotNullParameter(courseIds, "courseId");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(positiveButtonCaption, "positiveButtonCaption");
        this.courseIds = courseIds;
    }
}
