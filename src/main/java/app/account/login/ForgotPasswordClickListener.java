/*
 * Sends the login screen's forgot-password click to the navigation graph, moving from the
 * username/password destination to the forgot-password one.
 */
package app.account.login;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.beltezo.app.presentation.account.login.UsernamePasswordFragment;
import com.beltezo.learn.R;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final UsernamePasswordFragment fragment;

    public ForgotPasswordClickListener(UsernamePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A null bundle and null options mean the destination gets no arguments and the action's
        // own options apply; the fragment must sit inside a NavHostFragment or the lookup throws.
        NavHostFragment.findNavController(fragment)
            .navigate(R.id.action_usernamePassword_to_forgotPassword, null, null);
    }
}
