package app.data.course.progress;

/**
 * Declares no members, so it places no demands on implementers.
 */
public interface ProgressSource {

}
