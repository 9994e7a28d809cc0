/*
 * Holds what is needed to open one offline assessment or survey page: course data, attempt id,
 * launch URL, the script to inject and the meta describing the content. It is an immutable value
 * compared field by field. The observer reads launchUrl to load the page, and the web view client
 * reads the other fields when the page starts and while it answers requests.
 */
package app.course.lesson.assessment.offline;

import kotlin.jvm.internal.Intrinsics;

public final class LaunchPackage<T> {
    public final String attemptId;
    public final CourseDataBundle courseDataBundle;
    public final String jsCode;
    public final String launchUrl;
    /**
     * meta is the only field the constructor leaves unchecked, so it may be null; the web view
     * client handles only AssessmentMeta or SurveyMeta here.
     */
    public final T meta;

    public LaunchPackage(CourseDataBundle courseDataBundle, String attemptId, String launchUrl, String jsCode, T meta) {
        // The four other fields are required, and a null for any of them throws before assignment.
        Intrinsics.checkNotNullParameter(courseDataBundle, "courseDataBundle");
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        Intrinsics.checkNotNullParameter(launchUrl, "launchUrl");
        Intrinsics.checkNotNullParameter(jsCode, "jsCode");
        this.courseDataBundle = courseDataBundle;
        this.attemptId = attemptId;
        this.launchUrl = launchUrl;
        this.jsCode = jsCode;
        this.meta = meta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchPackage)) {
            return false;
        }
        LaunchPackage launchPackage = (LaunchPackage) obj;
        if (!Intrinsics.areEqual(this.courseDataBundle, launchPackage.courseDataBundle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attemptId, launchPackage.attemptId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.launchUrl, launchPackage.launchUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jsCode, launchPackage.jsCode)) {
            return false;
        }
        return Intrinsics.areEqual(this.meta, launchPackage.meta);
    }

    @Override
    public int hashCode() {
        // Folds the four required fields with multiplier 31, then adds meta's hash, or 0 when meta
        // is null. Hashes 1, 2, 3 and 4 with a null meta give (((1 × 31 + 2) × 31 + 3) × 31 + 4) ×
        // 31 = 986110.
        int result = (((this.courseDataBundle.hashCode() * 31 + this.attemptId.hashCode()) * 31 + this.launchUrl.hashCode()) * 31 + this.jsCode.hashCode()) * 31;
        T t = this.meta;
        return result + (t == null ? 0 : t.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder("LaunchPackage(courseDataBundle=").append(this.courseDataBundle).append(", attemptId=").append(this.attemptId).append(", launchUrl=").append(this.launchUrl).append(", jsCode=").append(this.jsCode).append(", meta=").append(this.meta).append(')').toString();
    }
}
