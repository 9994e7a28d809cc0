/*
 * Turns a downloaded lesson into a content resource that other views or apps can open. It rebuilds
 * the lesson file's path from the downloader's directory layout and converts that path to a
 * content URI through FileProvider. It then pairs the URI with the lesson's MIME type.
 */
package app.domain.lesson;

import android.net.Uri;

import androidx.core.content.FileProvider;

import app.data.offline.OfflineStorageSource;
import app.data.repository.course.offline.LessonDownloaderImpl;
import app.storage.FileManager;

import com.beltezo.app.domain.type.course.CourseLessonDetail;
import com.beltezo.app.domain.type.lesson.LessonContentResource;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Objects;

public final class LessonContentUseCase {
    public final OfflineStorageSource lessonDownloader;

    public LessonContentUseCase(OfflineStorageSource lessonDownloader) {
        Intrinsics.checkNotNullParameter(lessonDownloader, "lessonDownloader");
        this.lessonDownloader = lessonDownloader;
    }

    public final LessonContentResource createLessonContentResource(CourseLessonDetail courseLessonDetail) {
        Intrinsics.checkNotNullParameter(courseLessonDetail, "courseLessonDetail");
        // Both the downloader and its FileManager are reached as concrete types, so the source
        // must be a LessonDownloaderImpl.
        LessonDownloaderImpl lessonDownloaderImpl = (LessonDownloaderImpl) lessonDownloader;
        Objects.requireNonNull(lessonDownloaderImpl);
        Intrinsics.checkNotNullParameter(courseLessonDetail, "courseLessonDetail");
        FileManager fileUtil = lessonDownloaderImpl.fileUtil;
        // The path is lessonDirectory(id), then a separator, then the file name built from the
        // lesson's source and id; for example, directory d/L7 and name a.mp4 give d/L7/a.mp4.
        String path = lessonDownloaderImpl.lessonDirectory(courseLessonDetail.getId()) + File.separator
                + lessonDownloaderImpl.fileUtil.lessonFileName(courseLessonDetail.getSource(), courseLessonDetail.getId());
        Objects.requireNonNull(fileUtil);
        Intrinsics.checkNotNullParameter(path, "filePath");
        // FileProvider throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority, so the lesson directory layout and the provider
        // configuration must agree.
        Uri uri = FileProvider.getUriForFile(fileUtil.application, "com.beltezo.app.provider", new File(path));
        Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(context, \"com.beltezo.app.provider\", File(filePath))");
        return new LessonContentResource(courseLessonDetail.getMimeType(), uri);
    }
}
