/*
 * WebViewClient that serves an offline xAPI lesson. Each request is first passed through the view
 * model's UI state holder, then either routed to the offline xAPI use case or answered from local
 * files. HTTPS calls to the LMS host under /xapi/ are dispatched by path suffix to the statement,
 * activity state or activity profile handler, and their exceptions become HTTP status codes. Other
 * URLs are mapped to local files: one fixed script name comes from assets, HTML is served from a
 * rewritten copy, and missing files get a 404.
 */
package app.ui.xapi.offline;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.net.UriKt;

import app.data.statement.OfflineWebResourceRequest;
import app.course.usecase.offline.OfflineLessonException;
import app.course.usecase.offline.ResourceNotFoundException;

import com.beltezo.app.presentation.course.lesson.xapi.TinCanLessonOfflineFragment;
import com.beltezo.app.presentation.course.lesson.xapi.TinCanLessonOfflineViewModel;

import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.security.InvalidParameterException;
import java.util.UUID;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class XapiWebViewClient extends WebViewClient {
    /**
     * The fragment gives access to the view model, which supplies the domain, the handlers and the
     * file helpers on each request.
     */
    public final TinCanLessonOfflineFragment fragment;
    public final LocalFileUriMapper uriMapper;
    public final XapiModelBundle bundle;

    public XapiWebViewClient(TinCanLessonOfflineFragment fragment, LocalFileUriMapper uriMapperForWebView,
                      XapiModelBundle bundle) {
        this.fragment = fragment;
        this.uriMapper = uriMapperForWebView;
        this.bundle = bundle;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            TinCanLessonOfflineViewModel viewModel = this.fragment.getViewModel();
            LocalFileUriMapper uriMapper = this.uriMapper;
            XapiModelBundle bundle = this.bundle;
            // From here on, the intercepted request replaces the raw one, so the URL and method
            // come from it.
            OfflineWebResourceRequest offlineWebResourceRequest = this.fragment.getViewModel()
                    .getUiStateHolder().interceptRequest(request);
            Uri url = offlineWebResourceRequest.getUrl();
            // Read on each request, so a change to the LMS domain applies without a new client. A
            // null domain matches only a null host.
            String lmsDomain = (String) viewModel.lmsDomain.getValue();

            // Only https calls to the LMS host below /xapi/ go to the offline xAPI handler
            boolean isXapiCall = false;
            // The scheme must equal "https" exactly, while the host and the /xapi/ prefix ignore
            // case, so the path /XAPI/statements on the LMS host still qualifies.
            if (Intrinsics.areEqual(url.getScheme(), "https") && StringsKt.equals(url.getHost(), lmsDomain, true)) {
                String path = url.getPath();
                isXapiCall = path != null && StringsKt.startsWith(path, "/xapi/", true);
            }

            if (isXapiCall) {
                Timber.d("Handle Xapi call " + offlineWebResourceRequest.getMethod() + ": " + offlineWebResourceRequest
                        .getUrl());
                String apiCall = offlineWebResourceRequest.getUrl().getPath();
                // A null path becomes empty, which matches no suffix and ends in the 501 response.
                if (apiCall == null) {
                    apiCall = "";
                }
                try {
                    // Suffix checks are case-sensitive, unlike the prefix check. Only the
                    // statements handler receives the course and lesson bundle.
                    if (StringsKt.endsWith(apiCall, "/statements", false)) {
                        return this.fragment.getViewModel().handleOfflineXapiCallsUseCase.handleStatement(bundle.courseInfo,
                                bundle.courseDetails, bundle.lesson, offlineWebResourceRequest);
                    } else if (StringsKt.endsWith(apiCall, "/activities/state", false)) {
                        return this.fragment.getViewModel().handleOfflineXapiCallsUseCase.handleActivityState
                                (offlineWebResourceRequest);
                    } else if (StringsKt.endsWith(apiCall, "/activities/profile", false)) {
                        return this.fragment.getViewModel().handleOfflineXapiCallsUseCase.handleActivityProfile
                                (offlineWebResourceRequest);
                    } else {
                        // An unsupported resource raises this error so that the catch below
                        // answers it with 501.
                        throw new NotImplementedError("API resource " + apiCall + " not supported");
                    }
                } catch (Throwable th) {
                    // Status mapping, checked in this order: NotImplementedError 501,
                    // ResourceNotFoundException 404, InvalidParameterException 400,
                    // OfflineLessonException 409, anything else 500. The message becomes the
                    // reason phrase.
                    Timber.e(th);
                    String message = th.getMessage();
                    if (message == null) {
                        message = "Unknown error";
                    }
                    if (th instanceof NotImplementedError) {
                        // No MIME type, encoding or body is sent; the page sees only the status
                        // and the reason phrase.
                        return new WebResourceResponse(null, null, 501, message, MapsKt.emptyMap(), null);
                    } else if (th instanceof ResourceNotFoundException) {
                        return new WebResourceResponse(null, null, 404, message, MapsKt.emptyMap(), null);
                    } else if (th instanceof InvalidParameterException) {
                        return new WebResourceResponse(null, null, 400, message, MapsKt.emptyMap(), null);
                    } else if (th instanceof OfflineLessonException) {
                        return new WebResourceResponse(null, null, 409, message, MapsKt.emptyMap(), null);
                    } else {
                        return new WebResourceResponse(null, null, 500, message, MapsKt.emptyMap(), null);
                    }

                }
            } else {
                Uri url3 = offlineWebResourceRequest.getUrl();
                // applyLmsAuthority rewrites the URL before toFile. toFile throws
                // IllegalArgumentException unless the rewritten URI has the file scheme.
                File file = UriKt.toFile(uriMapper.applyLmsAuthority(url3));
                // The name is checked before existence, so this script always comes from assets,
                // whichever directory it is requested from and whether or not a local copy exists.
                if (Intrinsics.areEqual(file.getName(), "offlineHttpOverride.js")) {
                    return new WebResourceResponse("text/javascript", "utf-8", 200, "OK", MapsKt.emptyMap(),
                            viewModel.assetUtils.openAsset("offlineHttpOverride.js"));
                } else if (file.exists()) {
                    Timber.d(Intrinsics.stringPlus("response with file ", file.getPath()));
                    String extension = FilesKt.getExtension(file);
                    // The lookup uses only the extension; a missing or unknown extension gives
                    // null.
                    String mimeType = viewModel.mimeTypeMap.getMimeTypeFromExtension(extension);
                    boolean z;
                    // A null or empty type is only logged, and the file is still returned with
                    // that type.
                    if (mimeType == null || mimeType.length() == 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        Timber.w(Intrinsics.stringPlus("unable to determine mime type for file extension ", extension));
                    }
                    if (mimeType != null) {
                        boolean z2;
                        // Case-sensitive substring test, so both text/html and
                        // application/xhtml+xml count as HTML.
                        if (StringsKt.contains(mimeType, "html", false)) {
                            z2 = true;
                        } else {
                            z2 = false;
                        }
                        if (z2) {
                            // HTML pages are served from a copy with injected scripts
                            File file2 = new File(viewModel.cacheDir, UUID.randomUUID() + "-" + file.getName());
                            viewModel.injectJsUseCase.rewriteFile(file, file2);
                            FileInputStream htmlStream = new FileInputStream(file2);
                            // Deleting after opening works on Android's Unix-like file system: the
                            // open stream stays readable, and the space is freed when the stream
                            // closes.
                            file2.delete();
                            return new WebResourceResponse(mimeType, "utf-8", 200, "OK", MapsKt.emptyMap(), htmlStream);
                        }
                    }
                    // Non-HTML files and files with no known type are streamed unchanged from
                    // their original location.
                    return new WebResourceResponse(mimeType, "utf-8", 200, "OK", MapsKt.emptyMap(), new FileInputStream(file));
                } else {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("file not exist, ");
                    sb3.append(file.getPath());
                    Timber.e(sb3.toString());
                    // A missing file is answered with 404 and no body instead of an exception.
                    return new WebResourceResponse(null, null, 404, "file not exist, " + file.getPath(), MapsKt.emptyMap(), null);
                }
            }
        } catch (Throwable undeclared) {
            // Any throwable that escapes, including a checked IOException from the file streams,
            // is rethrown unchanged rather than wrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable is thrown as it is and the declared
        // return value is never produced.
        throw (T) thrown;
    }
}
