/*
 * Reacts to each emitted launch package by pointing the fragment's web view at it. Each change
 * installs a new AssessmentOfflineWebViewClient built from that package and the fragment, and then
 * loads the package's launch URL. The client that injects the package's script and answers the
 * page's requests therefore always belongs to the package being loaded.
 */
package app.course.lesson.assessment.offline;

import app.databinding.WebViewBindingBase;

import com.beltezo.app.presentation.course.lesson.assessment.AssessmentOfflineFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class AssessmentOfflineObserver implements Observer {
    public final AssessmentOfflineFragment fragment;

    public AssessmentOfflineObserver(AssessmentOfflineFragment assessmentOfflineFragment) {
        this.fragment = assessmentOfflineFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AssessmentOfflineFragment assessmentOfflineFragment = this.fragment;
        LaunchPackage launchPackage = (LaunchPackage) obj;
        int defaultIndex = AssessmentOfflineFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(assessmentOfflineFragment, "this$0");
        WebViewBindingBase bindingBase = assessmentOfflineFragment.binding;
        // binding is a late-initialised fragment property, so if the view is not bound yet this
        // throws rather than touching the web view.
        if (bindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The client is set before loadUrl so that the new page's start and request callbacks
        // reach a client holding this package's URL, script and meta.
        bindingBase.webView.setWebViewClient(new AssessmentOfflineWebViewClient(launchPackage, assessmentOfflineFragment));
        WebViewBindingBase bindingBase2 = assessmentOfflineFragment.binding;
        if (bindingBase2 != null) {
            bindingBase2.webView.loadUrl(launchPackage.launchUrl);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
