/*
 * Whenever a new map of translated terms arrives, starts a ResetPasswordTermsTask for it through
 * the fragment's view model, passing null as the name to launchWithName.
 */
package app.account.login;

import androidx.lifecycle.Observer;


import com.beltezo.app.presentation.account.login.ResetPasswordFragment;
import com.beltezo.app.presentation.account.login.ResetPasswordViewModel;

import java.util.Map;

public final class ResetPasswordTermsObserver implements Observer<Map<String, String>> {
    public final ResetPasswordFragment fragment;

    public ResetPasswordTermsObserver(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Map<String, String> terms) {
        // The view model is fetched on each change, and the map is passed on as received, null
        // included.
        ResetPasswordViewModel model = fragment.getViewModel();
        model.launchWithName(null, new ResetPasswordTermsTask(model, terms));
    }
}
