/*
 * Immutable holder pairing a course id with consent text and an accept URL, the result type of
 * getCourseConsent.
 */
package app.lms.support.course;

public final class CourseConsent {
    public final String courseId;
    public final String text;
    public final String acceptUrl;

    public CourseConsent(String courseId, String text, String acceptUrl) {
        this.courseId = courseId;
        this.text = text;
        this.acceptUrl = acceptUrl;
    }
}
