package app.lesson.aicc.offline;

import app.databinding.WebViewBindingBase;

import com.beltezo.app.presentation.course.lesson.aicc.AiccLessonOfflineFragment;

import d.y.c.Intrinsics;

import j.s.Observer;

public final class AiccWebViewSetupObserver implements Observer {
    public final AiccLessonOfflineFragment fragment;

    @Override
    public final void d(Object obj) {
        AiccLessonOfflineFragment fragment = this.fragment;
        AiccLaunchConfig it = (AiccLaunchConfig) obj;
        int invalidId = AiccLessonOfflineFragment.INVALID_ID2;
        Intrinsics.e(fragment, "this$0");
        WebViewBindingBase webViewBindingBase = fragment.binding;
        if (webViewBindingBase == null) {
            Intrinsics.l("binding");
            throw null;
        }
        webViewBindingBase.webView.setWebViewClient(new AiccInterceptingWebViewClient(fragment, it));
        s.a.a.a(Intrinsics.j("start url ", it.launchUrl));
        WebViewBindingBase webViewBindingBase2 = fragment.binding;
        if (webViewBindingBase2 != null) {
            webViewBindingBase2.webView.loadUrl(it.launchUrl);
        } else {
            Intrinsics.l("binding");
            throw null;
        }
    }

    public AiccWebViewSetupObserver(AiccLessonOfflineFragment aiccLessonOfflineFragment) {
        this.fragment = aiccLessonOfflineFragment;
    }
}
