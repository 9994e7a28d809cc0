/*
 * Password reset states, with two validation failures kept apart from general errors.
 */
package app.auth.state;

public enum ResetStatus {
    SENDING_REQUEST,
    SUCCESS,
    PASSWORDS_DO_NOT_MATCH,
    PASSWORD_REQUIREMENT_NOT_MET,
    ERROR
}
