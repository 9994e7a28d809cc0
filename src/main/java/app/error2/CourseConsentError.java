/*
 * Signals that a course's consent must be accepted before going on, carrying the course id and the
 * consent URL. Two instances are equal when both fields match, whatever their stack traces.
 */
package app.error2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/** Error thrown when a course must be accepted first.
 */
public final class CourseConsentError extends RuntimeException {
  public final String courseId;
  public final String url;

  public CourseConsentError(String courseId, String url) {
    super("must accept course consent first");
    // Kotlin's null check throws here if either argument is null, so both fields are never null.
    Intrinsics.checkNotNullParameter(courseId, "courseId");
    Intrinsics.checkNotNullParameter(url, "url");
    this.courseId = courseId;
    this.url = url;
  }

  @Override
  public boolean equals(Object flag) {
    if (this == flag) {
      return true;
    }
    if (!(flag instanceof CourseConsentError)) {
      return false;
    }
    CourseConsentError error = (CourseConsentError) flag;
    if (!Intrinsics.areEqual(this.courseId, error.courseId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.url, error.url)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = this.courseId.hashCode();
    // Combines as 31 times the courseId hash plus the url hash, consistent with equals.
    return this.url.hashCode() + (hashCode * 31);
  }

  @Override
  @NotNull
  public String toString() {
    // Yields, for example, CourseConsentError(courseId=c1, url=u1).
    StringBuilder builder = new StringBuilder("CourseConsentError(courseId=");
    builder.append(this.courseId);
    builder.append(", url=");
    return builder.append(this.url).append(')').toString();
  }
}
