/*
 * Turns a CourseDownloadException into a non-cancelable error dialog model that also keeps the
 * course id; fromThrowable returns null for any other throwable. Text comes from the localized
 * terms map first, with a fallback chosen per field. The message depends on whether the
 * exception's cause is an AssessmentDownloadError.
 */
package app.error;

import android.content.Context;

import app.error2.AssessmentDownloadError;

import com.beltezo.learn.R;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CourseDownloadErrorModel extends ErrorDialogModel {
    public final String courseId;

    public static CourseDownloadErrorModel fromThrowable(Context context, Throwable e, Map<String, String> terms) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(e, "e");
        Intrinsics.checkNotNullParameter(terms, "terms");
        CourseDownloadErrorModel model;
        if (e instanceof CourseDownloadException) {
            CourseDownloadException downloadException = (CourseDownloadException) e;
            String courseId = downloadException.courseId;
            // A missing title term leaves the title empty instead of falling back to a string
            // resource.
            String title = terms.get("UnableToDownloadCourse");
            if (title == null) {
                title = "";
            }

            String message;
            if (downloadException.getCause() instanceof AssessmentDownloadError) {
                message = terms.get(AssessmentDownloadError.TERM_KEY);
                if (message == null) {
                    message = context.getString(R.string.error_download_assessment_attempt_already_exist);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.error_download_assessment_attempt_already_exist)");
                }
            } else {
                // Any other cause uses the connectivity term. Without that term, the cause's own
                // message is shown, or an empty string when there is no cause or it has no
                // message.
                message = terms.get("CheckInternetConnection");
                if (message == null) {
                    Throwable cause = downloadException.getCause();
                    String causeMessage = cause != null ? cause.getMessage() : null;
                    message = causeMessage != null ? causeMessage : "";
                }
            }

            // Missing button terms become empty captions, so the constructor's non-null check on
            // the positive caption always passes from here.
            String retry = terms.get("Retry");
            String cancel = terms.get("Cancel");
            model = new CourseDownloadErrorModel(
                    courseId, downloadException, title, message,
                    retry != null ? retry : "", cancel != null ? cancel : "");
        } else {
            model = null;
        }

        return model;
    }

    public CourseDownloadErrorModel(String courseId, CourseDownloadException exception, String title, String message, String positiveButtonCaption, String negativeButtonCaption) {
        // Mask 32 forces cancelable to false; bit 16 is clear, so the negative caption is kept.
        super(exception, title, message, positiveButtonCaption, negativeButtonCaption, false, 32);
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(positiveButtonCaption, "positiveButtonCaption");
        this.courseId = courseId;
    }
}
