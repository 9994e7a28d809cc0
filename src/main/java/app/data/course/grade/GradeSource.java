package app.data.course.grade;

/**
 * Empty interface; an implementing class gains no obligations.
 */
public interface GradeSource {
}
