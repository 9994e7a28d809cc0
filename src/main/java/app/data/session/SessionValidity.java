/*
 * Two states of a session: still valid or expired.
 */
package app.data.session;

public enum SessionValidity {
    Valid,
    Expired
}
