/*
 * Injection entry point that supplies LogoutDialogFragment with its dependencies.
 */
package app.ui.account.logout.listeners;

import com.beltezo.app.presentation.account.logout.LogoutDialogFragment;

public interface LogoutDialogInjector {
    void inject(LogoutDialogFragment fragment);
}
