/*
 * Serves every request of the offline AICC lesson's WebView from local data.
 * shouldInterceptRequest sends POST calls to an api/aicc path through processRequestAsync with the
 * view model and launch config. Once the view model reports the window closed, other requests get
 * an empty response. Otherwise the URL is mapped through the launch config to a local file:
 * offlineHttpOverride.js comes from app assets, other files are served with a MIME type from their
 * extension, HTML first passes through the view model's JS injection step, and missing files get a
 * 404.
 */
package app.lesson.aicc.offline;

import app.ext.AppExtensionsKt;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltezo.app.presentation.course.lesson.aicc.AiccLessonOfflineFragment;
import com.beltezo.app.presentation.course.lesson.aicc.AiccLessonOfflineViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.util.Objects;
import java.util.UUID;
import kotlin.io.FilesKt;
import timber.log.Timber;
import androidx.core.net.UriKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;

public final class AiccInterceptingWebViewClient extends WebViewClient {
    public final AiccLessonOfflineFragment fragment;
    public final AiccLaunchConfig launchConfig;

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(request, "request");
            Timber.d(Intrinsics.stringPlus("request url: ", request.getUrl()));
            AiccLessonOfflineFragment fragment = this.fragment;
            int invalidId = AiccLessonOfflineFragment.INVALID_ID2;
            AiccLessonOfflineViewModel viewModel = fragment.getViewModel();
            Intrinsics.checkNotNullExpressionValue(this.launchConfig, "it");

            WebResourceResponse webResourceResponse;
            AiccLaunchConfig aiccUriResolver = this.launchConfig;
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(aiccUriResolver, "aicciUriResolver");
            Intrinsics.checkNotNullParameter(request, "request");
            Intrinsics.checkNotNullParameter(request, "request");
            // Only POST requests count as AICC calls, so a GET to the same path falls through to
            // the file routes. Matching uses the URL path alone, so query strings do not affect
            // it, and endsWith here is case-sensitive.
            boolean isAiccCall = false;
            if (Intrinsics.areEqual(request.getMethod(), "POST")) {
                String path = request.getUrl().getPath();
                if (path != null) {
                    isAiccCall = StringsKt.endsWith(path, "api/aicc", false);
                }
            }
            if (isAiccCall) {
                // runBlocking holds the WebView's request thread until processRequestAsync
                // finishes, because shouldInterceptRequest must return its response synchronously.
                webResourceResponse = (WebResourceResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> ProcessRequestContinuationKt.processRequestAsync(viewModel, aiccUriResolver, request, continuation));
            } else if (Intrinsics.areEqual(viewModel.getWindowClosed().getValue(), Boolean.TRUE)) {
                // After the window closes, non-AICC requests get an empty response rather than
                // being read from disk.
                webResourceResponse = AppExtensionsKt.createNullTypeWebResponse("");
            } else {
                Uri url = request.getUrl();
                Intrinsics.checkNotNullExpressionValue(url, "request.url");
                // The launch config turns the requested URL into a URI for toFile, which throws
                // for a URI that is not a file URI; that exception leaves the method through
                // rethrow.
                File file = UriKt.toFile(aiccUriResolver.applyLmsAuthority(url));
                // The override script is matched on file name alone, in any directory, and comes
                // from app assets rather than the course files.
                if (Intrinsics.areEqual(file.getName(), "offlineHttpOverride.js")) {
                    webResourceResponse = new WebResourceResponse("text/javascript", "utf-8", 200, "OK", MapsKt.emptyMap(), viewModel.getAssetUtils().openAsset("offlineHttpOverride.js"));
                } else if (file.exists()) {
                    Timber.d(Intrinsics.stringPlus("response with file ", file.getPath()));
                    String extension = FilesKt.getExtension(file);
                    String mimeTypeFromExtension = viewModel.getMimeTypeMap().getMimeTypeFromExtension(extension);
                    // A missing MIME type is only logged; the response is still built with a null
                    // type.
                    if (mimeTypeFromExtension == null || mimeTypeFromExtension.length() == 0) {
                        Timber.w(Intrinsics.stringPlus("unable to determine mime type for file extension ", extension));
                    }
                    FileInputStream stream;
                    // Any MIME type containing html, such as text/html, takes the rewrite path.
                    if (mimeTypeFromExtension != null && StringsKt.contains(mimeTypeFromExtension, "html", false)) {
                        // HTML pages are served from a copy placed in the view model's working directory
                        File copy = new File(viewModel.getCacheDir(), UUID.randomUUID() + "-" + file.getName());
                        viewModel.getInjectJsUseCase().rewriteFile(file, copy);
                        // The stream is opened before the copy is deleted; on Android's file
                        // system an open stream still reads the data after the name is removed, so
                        // no copy stays behind.
                        stream = new FileInputStream(copy);
                        copy.delete();
                    } else {
                        stream = new FileInputStream(file);
                    }
                    webResourceResponse = new WebResourceResponse(mimeTypeFromExtension, "utf-8", 200, "OK", MapsKt.emptyMap(), stream);
                } else {
                    Timber.e(Intrinsics.stringPlus("file not exist, ", file.getPath()));
                    webResourceResponse = new WebResourceResponse(null, null, 404, Intrinsics.stringPlus("file not exist, ", file.getPath()), MapsKt.emptyMap(), null);
                }
            }
            return webResourceResponse;
        } catch (Throwable undeclared) {
            // rethrow passes checked exceptions such as FileNotFoundException through unchanged,
            // since shouldInterceptRequest cannot declare them.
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
