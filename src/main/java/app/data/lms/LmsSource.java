package app.data.lms;

/**
 * Empty interface with no required methods.
 */
public interface LmsSource {
}
