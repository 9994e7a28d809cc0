/*
 * Callbacks the logout dialog's confirm and cancel listeners call, one each.
 */
package app.ui.account.logout.listeners;

public interface LogoutActions {
    void logout();

    void cancel();
}
