package app.presentation.terms;

import com.beltezo.app.presentation.terms.TermsAndConditionsFragment;

/**
 * Receives a {@link TermsAndConditionsFragment}.
 */
public interface TermsNavigator {
    /**
     * Called with the terms and conditions fragment.
     *
     * @param fragment The terms and conditions fragment.
     */
    void onTermsRequested(TermsAndConditionsFragment fragment);
}
