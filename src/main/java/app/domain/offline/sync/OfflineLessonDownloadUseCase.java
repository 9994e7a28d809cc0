/*
 * Finds the entry page of a downloaded lesson. It parses the imsmanifest.xml in the lesson's
 * folder and builds a file URL from the first listed resource.
 */
package app.domain.offline.sync;

import android.util.Xml;

import app.course.manifest.CourseManifestParser;
import app.data.offline.OfflineStorageSource;

import com.beltezo.app.domain.type.course.CourseManifest;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineLessonDownloadUseCase {
    public final OfflineStorageSource lessonDownloader;

    public OfflineLessonDownloadUseCase(OfflineStorageSource lessonDownloader) {
        Intrinsics.checkNotNullParameter(lessonDownloader, "lessonDownloader");
        this.lessonDownloader = lessonDownloader;
    }

    /**
     * The downloaded SCORM lesson's launch page: the first resource its imsmanifest.xml names,
     * as a file URL inside the lesson folder.
     */
    public final String getLessonLaunchUrl(String lessonId) {
        String lessonDir = lessonDownloader.lessonDirectory(lessonId);
        File manifestFile = new File(lessonDir, "imsmanifest.xml");
        // try-with-resources closes the stream whether parsing succeeds or throws.
        try (InputStream input = new FileInputStream(manifestFile)) {
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, prefixed tag names reach the manifest parser with
            // their prefix still attached.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect the encoding from the XML declaration.
            parser.setInput(input, null);
            // Advances to the first tag, so parsing starts at the root element.
            parser.nextTag();
            CourseManifest manifest = new CourseManifestParser().readManifest2(parser);
            return "file://" + lessonDir + File.separator + manifest.getResources()[0].getHref();
        } catch (IOException | XmlPullParserException e) {
            // A missing file or malformed XML becomes an unchecked exception that names the
            // manifest path.
            throw new RuntimeException("cannot read the lesson manifest " + manifestFile.getPath(), e);
        }
    }
}
