/*
 * States of a forgot-password request: sending, succeeded, or an unexplained failure.
 */
package app.auth.state;

public enum ForgotPasswordStep {
    SENDING_REQUEST,
    SUCCESS,
    UNKNOWN_ERROR
}
