/*
 * Builds the start parameters for an offline AICC launch and the launch URL derived from them,
 * keeping the course bundle alongside. The parameters name the HACP protocol, the attempt as
 * session id and an aicc_url on the LMS host; buildQueryUri from the parent class turns them into
 * the launch URL.
 */
package app.lesson.aicc.offline;

import android.net.Uri;

import app.course.lesson.LessonUriBuilder;


import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class AiccLaunchConfig extends LessonUriBuilder {
    public final CourseBundle courseBundle;
    public final String launchUrl;
    public final Map<String, String> startParams;

    public AiccLaunchConfig(String lmsHost, Uri localFileLaunchUri, String attemptId, CourseBundle courseBundle) {
        super(lmsHost, localFileLaunchUri);
        Intrinsics.checkNotNullParameter(lmsHost, "lmsHost");
        Intrinsics.checkNotNullParameter(localFileLaunchUri, "localFileLaunchUri");
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        Intrinsics.checkNotNullParameter(courseBundle, "courseBundle");
        this.courseBundle = courseBundle;
        Pair[] pairArr = new Pair[3];
        pairArr[0] = new Pair<>("cmi", "HACP");
        pairArr[1] = new Pair<>("aicc_sid", attemptId);
        pairArr[2] = new Pair<>("aicc_url", "https://" + lmsHost + "/api/aicc");
        this.startParams = MapsKt.mapOf(pairArr);
        String launchUrl = buildQueryUri(this.startParams).toString();
        Intrinsics.checkNotNullExpressionValue(launchUrl, "getFakeRemoteLaunchUri(startParams).toString()");
        this.launchUrl = launchUrl;
    }
}
