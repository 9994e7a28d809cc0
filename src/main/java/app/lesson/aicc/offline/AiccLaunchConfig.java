package app.lesson.aicc.offline;

import android.net.Uri;

import app.course.lesson.LessonUriBuilder;

import b.b.a.a.StringBuilderUtils;

import functional.Pair;
import d.t.h;
import d.y.c.Intrinsics;

import java.util.Map;

public final class AiccLaunchConfig extends LessonUriBuilder {
    public final CourseBundle courseBundle;
    public final String launchUrl;
    public final Map<String, String> startParams;

    public AiccLaunchConfig(String lmsHost, Uri localFileLaunchUri, String attemptId, CourseBundle courseBundle) {
        super(lmsHost, localFileLaunchUri);
        Intrinsics.e(lmsHost, "lmsHost");
        Intrinsics.e(localFileLaunchUri, "localFileLaunchUri");
        Intrinsics.e(attemptId, "attemptId");
        Intrinsics.e(courseBundle, "courseBundle");
        this.courseBundle = courseBundle;
        Pair[] pairArr = new Pair[3];
        pairArr[0] = new Pair<>("cmi", "HACP");
        pairArr[1] = new Pair<>("aicc_sid", attemptId);
        pairArr[2] = new Pair<>("aicc_url", StringBuilderUtils.q("https://", lmsHost, "/api/aicc"));
        this.startParams = h.G(pairArr);
        String launchUrl = buildQueryUri(this.startParams).toString();
        Intrinsics.d(launchUrl, "getFakeRemoteLaunchUri(startParams).toString()");
        this.launchUrl = launchUrl;
    }
}
