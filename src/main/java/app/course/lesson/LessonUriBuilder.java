package app.course.lesson;

import android.net.Uri;

import java.util.Map;

/**
 * Serves a downloaded lesson under the LMS origin: the web view loads the lesson's start page as
 * https://lmsHost/<local path>, so the lesson's calls to the LMS stay on its own origin and can be
 * answered locally, and each such URI maps back to the local file with the same path.
 */
public class LessonUriBuilder {
    public final String lmsHost;
    public final Uri localFileLaunchUri;

    public LessonUriBuilder(String lmsHost, Uri localFileLaunchUri) {
        this.lmsHost = lmsHost;
        this.localFileLaunchUri = localFileLaunchUri;
    }

    /**
     * The start page under https://lmsHost with the given query parameters.
     */
    public final Uri buildQueryUri(Map<String, String> params) {
        Uri.Builder builder = localFileLaunchUri.buildUpon().scheme("https").authority(lmsHost);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * The local file that a URI under the LMS origin stands for.
     */
    public final Uri applyLmsAuthority(Uri uri) {
        return new Uri.Builder().scheme("file").path(uri.getPath()).build();
    }
}
