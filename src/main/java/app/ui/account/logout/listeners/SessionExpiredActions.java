/*
 * Single callback that SessionExpiredOkListener invokes from the expired-session dialog's button.
 */
package app.ui.account.logout.listeners;

public interface SessionExpiredActions {
    void redirectToLogin();
}
