/*
 * Immutable row of offline_course_api_call as read and written by OfflineCourseApiCallDaoImpl: an
 * id, the attempt, course and lesson ids, an HTTP type, a url and a body. equals and hashCode
 * cover all seven fields, so two rows with equal contents act as the same key in sets and maps.
 */
package app.assessment.data.entity;

import app.data.offline.HttpMethod;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineCourseApiCallEntity {
  /**
   * The DAO's insert writes an id of 0 as NULL.
   */
  public final long id;

  public final String attemptId;

  public final String courseId;

  public final String lessonId;

  public final HttpMethod type;

  public final String url;

  public final String body;

  public OfflineCourseApiCallEntity(long id, String attemptId, String courseId, String lessonId,
      HttpMethod type, String url, String body) {
    this.id = id;
    this.attemptId = attemptId;
    this.courseId = courseId;
    this.lessonId = lessonId;
    this.type = type;
    this.url = url;
    this.body = body;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OfflineCourseApiCallEntity)) {
      return false;
    }
    OfflineCourseApiCallEntity that = (OfflineCourseApiCallEntity) o;
    if (id != that.id) {
      return false;
    }
    if (!Intrinsics.areEqual(attemptId, that.attemptId)) {
      return false;
    }
    if (!Intrinsics.areEqual(courseId, that.courseId)) {
      return false;
    }
    if (!Intrinsics.areEqual(lessonId, that.lessonId)) {
      return false;
    }
    // type is compared by reference, while the string fields use null-safe equals.
    if (type != that.type) {
      return false;
    }
    if (!Intrinsics.areEqual(url, that.url)) {
      return false;
    }
    if (!Intrinsics.areEqual(body, that.body)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the fields with the multiplier 31 and uses 0 for null fields, so objects that are
    // equal under equals get equal hashes.
    int result = Long.hashCode(id);
    result = 31 * result + (attemptId == null ? 0 : attemptId.hashCode());
    result = 31 * result + (courseId == null ? 0 : courseId.hashCode());
    result = 31 * result + (lessonId == null ? 0 : lessonId.hashCode());
    result = 31 * result + (type == null ? 0 : type.hashCode());
    result = 31 * result + (url == null ? 0 : url.hashCode());
    result = 31 * result + (body == null ? 0 : body.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "OfflineCourseApiCallEntity(id=" + id + ", attemptId=" + attemptId + ", courseId=" + courseId + ", lessonId=" + lessonId + ", type=" + type + ", url=" + url + ", body=" + body + ')';
  }
}
