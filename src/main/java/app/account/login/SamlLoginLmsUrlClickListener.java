/*
 * On click, follows the navigation action action_saml_login_to_lmsUrl from the fragment's
 * NavController, with no arguments and no navigation options.
 */
package app.account.login;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.beltezo.app.presentation.account.login.SamlLoginFragment;
import com.beltezo.learn.R;

public final class SamlLoginLmsUrlClickListener implements View.OnClickListener {
    public final SamlLoginFragment fragment;

    public SamlLoginLmsUrlClickListener(SamlLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NavController controller = NavHostFragment.findNavController(fragment);
        // findNavController throws if the fragment is not hosted inside a NavHostFragment.
        controller.navigate(R.id.action_saml_login_to_lmsUrl, null, null);
    }
}
