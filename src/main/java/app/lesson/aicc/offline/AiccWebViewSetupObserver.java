/*
 * Starts the offline AICC lesson each time a launch config is observed. onChanged installs an
 * intercepting client built from the fragment and that config on the fragment's WebView, then
 * loads the config's launch URL.
 */
package app.lesson.aicc.offline;

import app.databinding.WebViewBindingBase;

import com.beltezo.app.presentation.course.lesson.aicc.AiccLessonOfflineFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;
import timber.log.Timber;

public final class AiccWebViewSetupObserver implements Observer {
    public final AiccLessonOfflineFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        AiccLessonOfflineFragment fragment = this.fragment;
        AiccLaunchConfig it = (AiccLaunchConfig) obj;
        int invalidId = AiccLessonOfflineFragment.INVALID_ID2;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        WebViewBindingBase webViewBindingBase = fragment.binding;
        // binding is a late-initialized property; reading it before the view exists throws
        // UninitializedPropertyAccessException.
        if (webViewBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The client must be set before loadUrl, so the first request, for the launch URL itself,
        // is already intercepted and served locally.
        webViewBindingBase.webView.setWebViewClient(new AiccInterceptingWebViewClient(fragment, it));
        Timber.d(Intrinsics.stringPlus("start url ", it.launchUrl));
        WebViewBindingBase webViewBindingBase2 = fragment.binding;
        if (webViewBindingBase2 != null) {
            webViewBindingBase2.webView.loadUrl(it.launchUrl);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public AiccWebViewSetupObserver(AiccLessonOfflineFragment aiccLessonOfflineFragment) {
        this.fragment = aiccLessonOfflineFragment;
    }
}
