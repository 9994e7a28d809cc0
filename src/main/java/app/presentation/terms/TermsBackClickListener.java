/*
 * On click, records that the terms were not accepted by clearing the fragment's accepted flag. It
 * then leaves the terms screen by navigating up with the fragment's NavController.
 */
package app.presentation.terms;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.beltezo.app.presentation.terms.TermsAndConditionsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TermsBackClickListener implements View.OnClickListener {
    public final TermsAndConditionsFragment fragment;

    public TermsBackClickListener(TermsAndConditionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        TermsAndConditionsFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The flag is cleared before navigating, so it is already false when the screen is left.
        this$0.accepted = false;
        Intrinsics.checkParameterIsNotNull(this$0, "$this$findNavController");
        NavController controller = NavHostFragment.findNavController(this$0);
        Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
        controller.navigateUp();
    }
}
