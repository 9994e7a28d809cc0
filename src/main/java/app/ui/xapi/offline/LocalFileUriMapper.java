/*
 * Subclass of LessonUriBuilder, built from an LMS host and a local launch URI, adding nothing.
 */
package app.ui.xapi.offline;

import android.net.Uri;

import app.course.lesson.LessonUriBuilder;

public final class LocalFileUriMapper extends LessonUriBuilder {

    public LocalFileUriMapper(String lmsHost, Uri localFileLaunchUri) {
        super(lmsHost, localFileLaunchUri);
    }
}
