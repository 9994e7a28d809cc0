/*
 * A no-argument callback that, when invoked, sets the fragment's accepted flag to true and
 * navigates up from the terms screen. TermsAcceptClickListener passes it to the accept action.
 */
package app.presentation.terms;

import androidx.navigation.fragment.NavHostFragment;

import com.beltezo.app.presentation.terms.TermsAndConditionsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TermsCompleteAction extends Lambda<Unit> implements Function0<Unit> {
    public final TermsAndConditionsFragment fragment;

    public TermsCompleteAction(TermsAndConditionsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        this.fragment.accepted = true;
        NavHostFragment.findNavController(this.fragment).navigateUp();
        return Unit.INSTANCE;
    }
}
