/*
 * Builds the local asset URL of the assessment page. The lesson's layout flag chooses between a
 * single-page and a multi-page HTML entry point.
 */
package app.domain.assessment;

import app.data.offline.OfflineStorageSource;
import app.data.repository.course.offline.LessonDownloaderImpl;

import com.beltezo.app.domain.type.lesson.OnePageLayout;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Objects;

public final class AssessmentUrlBuilder {
    public final OfflineStorageSource downloader;

    public AssessmentUrlBuilder(OfflineStorageSource downloader) {
        Intrinsics.checkNotNullParameter(downloader, "downloader");
        this.downloader = downloader;
    }

    public final String buildIndexUrl(OnePageLayout meta) {
        Intrinsics.checkNotNullParameter(meta, "meta");
        // The downloader must be a LessonDownloaderImpl, or this cast throws ClassCastException;
        // the URL itself does not depend on the downloader.
        Objects.requireNonNull((LessonDownloaderImpl) downloader);
        Intrinsics.checkNotNullParameter(meta, "onePageLayout");
        if (meta.isOnePageLayout()) {
            StringBuilder builder = new StringBuilder("file://");
            builder.append(File.separator);
            builder.append("android_asset");
            builder.append(File.separator);
            builder.append("assessment");
            builder.append(File.separator);
            builder.append("index_single_page.html");
            return builder.toString();
        }
        StringBuilder builder = new StringBuilder("file://");
        builder.append(File.separator);
        builder.append("android_asset");
        builder.append(File.separator);
        builder.append("assessment");
        builder.append(File.separator);
        builder.append("index.html");
        return builder.toString();
    }
}
