/*
 * Unchecked exception whose message is the URL followed by " is not a valid LMS url.", e.g. "abc
 * is not a valid LMS url."
 */
package app.lms.support;

public final class InvalidLmsUrlException extends RuntimeException {

    public InvalidLmsUrlException(String url) {
        super(url + " is not a valid LMS url.");
    }
}
