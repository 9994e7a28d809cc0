/*
 * Observer that receives a URI mapper and model bundle pair. It installs an XapiWebViewClient on
 * the fragment's web view and then loads the launch URL built by the mapper, so requests from that
 * page pass through the offline client.
 */
package app.ui.xapi.offline;

import androidx.lifecycle.Observer;

import app.databinding.WebViewBindingBase;

import com.beltezo.app.presentation.course.lesson.xapi.TinCanLessonOfflineFragment;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewSetupObserver implements Observer<Pair<LocalFileUriMapper, XapiModelBundle>> {
    public final TinCanLessonOfflineFragment fragment;

    public WebViewSetupObserver(TinCanLessonOfflineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Pair<LocalFileUriMapper, XapiModelBundle> pair) {
        LocalFileUriMapper uriMapper = pair.getFirst();
        XapiModelBundle bundle = pair.getSecond();
        WebViewBindingBase binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The client is installed before loadUrl, so the very first request of the page is already
        // intercepted.
        binding.webView.setWebViewClient(new XapiWebViewClient(this.fragment, uriMapper, bundle));
        WebViewBindingBase binding2 = this.fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The binding is read again and checked again; both reads throw if the fragment has not
        // assigned it.
        binding2.webView.loadUrl(uriMapper.buildQueryUri(MapsKt.emptyMap()).toString());
    }
}
