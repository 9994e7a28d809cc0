/*
 * Runs when the terms are accepted by click. It takes the fragment's view model and the URL from
 * the view data. It then launches an "accept terms and conditions" action running
 * AcceptTermsCoroutine, with a TermsCompleteAction as its onComplete callback.
 */
package app.presentation.terms;

import android.view.View;

import com.beltezo.app.presentation.terms.TermsAndConditionsFragment;
import com.beltezo.app.presentation.terms.TermsAndConditionsViewData;
import com.beltezo.app.presentation.terms.TermsAndConditionsViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TermsAcceptClickListener implements View.OnClickListener {
    public final TermsAndConditionsFragment fragment;
    public final TermsAndConditionsViewData data;

    public TermsAcceptClickListener(TermsAndConditionsFragment fragment, TermsAndConditionsViewData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        TermsAndConditionsFragment this$0 = this.fragment;
        TermsAndConditionsViewData it = this.data;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "$data");
        // The view model comes from the fragment's lazy holder, so it is created on first access
        // and reused after.
        TermsAndConditionsViewModel viewModel = (TermsAndConditionsViewModel) this$0.viewModelLazy.getValue();
        String url = it.url;
        TermsCompleteAction onComplete = new TermsCompleteAction(this$0);
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");

        viewModel.launchAction("accept terms and conditions", new AcceptTermsCoroutine(viewModel, url, onComplete));
    }
}
