/*
 * Makes a view click behave like the system back action of the hosting activity; when the fragment
 * is detached and has no activity, the click does nothing.
 */
package app.account.login;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.beltezo.app.presentation.account.login.SamlLoginFragment;

public final class SamlLoginBackClickListener implements View.OnClickListener {
    public final SamlLoginFragment fragment;

    public SamlLoginBackClickListener(SamlLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
