package app.error2;

import d.y.c.j_2;

import org.jetbrains.annotations.NotNull;

/** Error thrown when a course must be accepted first.
 */
public final class CourseConsentError extends RuntimeException {
  public final String courseId;
  public final String url;

  /**
   * Both arguments must be non-null, since hashCode and toString use them directly.
   */
  public CourseConsentError(String courseId, String url) {
    super("must accept course consent first");
    j_2.e(courseId, "courseId");
    j_2.e(url, "url");
    this.courseId = courseId;
    this.url = url;
  }

  /**
   * Two errors are equal when courseId and url both match. The message is fixed, so it plays no
   * part.
   */
  @Override
  public boolean equals(Object flag) {
    if (this == flag) {
      return true;
    }
    if (!(flag instanceof CourseConsentError)) {
      return false;
    }
    CourseConsentError error = (CourseConsentError) flag;
    if (!j_2.a(this.courseId, error.courseId)) {
      return false;
    }
    if (!j_2.a(this.url, error.url)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Computes 31 * courseId hash + url hash, built from the same two fields equals compares.
    int hashCode = this.courseId.hashCode();
    return this.url.hashCode() + (hashCode * 31);
  }

  @Override
  @NotNull
  public String toString() {
    StringBuilder builder = new StringBuilder("CourseConsentError(courseId=");
    builder.append(this.courseId);
    builder.append(", url=");
    return builder.append(this.url).append(')').toString();
  }
}
