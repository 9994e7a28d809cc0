/*
 * Context-available listener registered by LoginBaseActivity's constructor. On its first call it
 * sets the activity's injected flag and passes the activity to the generated component's
 * onActivityReady.
 */
package app.account.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beltezo.app.presentation.account.login.LoginActivity;

// Injects the activity once, when its context becomes available
public class LoginActivityInjector implements OnContextAvailableListener {
    public final LoginBaseActivity activity;

    public LoginActivityInjector(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        LoginBaseActivity activity = this.activity;
        // The flag is set before the handler runs, so repeat or re-entrant callbacks do nothing.
        // The component must be a LoginActivityHandler and the activity a LoginActivity, or the
        // casts throw ClassCastException.
        if (!activity.injected) {
            activity.injected = true;
            ((LoginActivityHandler) activity.generatedComponent()).onActivityReady((LoginActivity) activity);
        }
    }
}
