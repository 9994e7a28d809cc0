package app.lesson.aicc.offline;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltezo.app.presentation.course.lesson.aicc.AiccLessonOfflineFragment;
import com.beltezo.app.presentation.course.lesson.aicc.AiccLessonOfflineViewModel;

import d.t.p_2;
import d.y.c.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.util.Objects;

public final class AiccInterceptingWebViewClient extends WebViewClient {
    public final AiccLessonOfflineFragment fragment;
    public final AiccLaunchConfig launchConfig;

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            Intrinsics.e(view, "view");
            Intrinsics.e(request, "request");
            s.a.a.a(Intrinsics.j("request url: ", request.getUrl()));
            AiccLessonOfflineFragment fragment = this.fragment;
            int invalidId = AiccLessonOfflineFragment.INVALID_ID2;
            AiccLessonOfflineViewModel viewModel = fragment.getViewModel();
            Intrinsics.d(this.launchConfig, "it");

            WebResourceResponse webResourceResponse;
            AiccLaunchConfig aiccUriResolver = this.launchConfig;
            Objects.requireNonNull(viewModel);
            Intrinsics.e(aiccUriResolver, "aicciUriResolver");
            Intrinsics.e(request, "request");
            Intrinsics.e(request, "request");
            boolean isAiccCall = false;
            if (Intrinsics.a(request.getMethod(), "POST")) {
                String path = request.getUrl().getPath();
                if (path != null) {
                    isAiccCall = d.d0.f.f(path, "api/aicc", false, 2);
                }
            }
            if (isAiccCall) {
                webResourceResponse = (WebResourceResponse) d.a.a.a.v0.m.k1.c.s0(null, new ProcessRequestContinuation(viewModel, aiccUriResolver, request, null), 1, null);
            } else if (Intrinsics.a(viewModel.offlineReady.d(), Boolean.TRUE)) {
                webResourceResponse = j.p.a.U0("");
            } else {
                Uri url = request.getUrl();
                Intrinsics.d(url, "request.url");
                File file = j.i.b.e.E(aiccUriResolver.applyLmsAuthority(url));
                if (Intrinsics.a(file.getName(), "offlineHttpOverride.js")) {
                    webResourceResponse = new WebResourceResponse("text/javascript", "utf-8", 200, "OK", p_2.h, viewModel.assetUtils.open("offlineHttpOverride.js"));
                } else if (file.exists()) {
                    s.a.a.a(Intrinsics.j("response with file ", file.getPath()));
                    String extension = b.d.a.c.b.b_2.d2(file);
                    String mimeTypeFromExtension = viewModel.mimeTypeMap.getMimeTypeFromExtension(extension);
                    if (mimeTypeFromExtension == null || mimeTypeFromExtension.length() == 0) {
                        s.a.a.e(Intrinsics.j("unable to determine mime type for file extension ", extension));
                    }
                    FileInputStream stream;
                    if (mimeTypeFromExtension != null && d.d0.f.c(mimeTypeFromExtension, "html", false, 2)) {
                        // HTML pages are served from a copy placed in the view model's working directory
                        File copy = new File(viewModel.workDir, file.getName());
                        viewModel.fileCopier.copy(file, copy);
                        stream = new FileInputStream(copy);
                    } else {
                        stream = new FileInputStream(file);
                    }
                    webResourceResponse = new WebResourceResponse(mimeTypeFromExtension, "utf-8", 200, "OK", p_2.h, stream);
                } else {
                    s.a.a.b(Intrinsics.j("file not exist, ", file.getPath()));
                    webResourceResponse = new WebResourceResponse(null, null, 404, Intrinsics.j("file not exist, ", file.getPath()), p_2.h, null);
                }
            }
            return webResourceResponse;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public AiccInterceptingWebViewClient(AiccLessonOfflineFragment aiccLessonOfflineFragment, AiccLaunchConfig aiccLaunchConfig) {
        this.fragment = aiccLessonOfflineFragment;
        this.launchConfig = aiccLaunchConfig;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
