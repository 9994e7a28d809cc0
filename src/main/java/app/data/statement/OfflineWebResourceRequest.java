/*
 * Pairs a WebResourceRequest with a request body byte array, which the WebView request interface
 * itself does not carry. Every interface method forwards to the wrapped request. One constructor
 * wraps an existing request; the other builds a fixed top-level, non-redirect, gesture-free
 * request from a URL, method, body and headers.
 */
package app.data.statement;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class OfflineWebResourceRequest implements WebResourceRequest {

    public final WebResourceRequest delegate;

    /**
     * The request body; null is allowed only through the wrapping constructor.
     */
    public final byte[] payload;

    // The payload is kept as given; it may be null.
    public OfflineWebResourceRequest(WebResourceRequest request, byte[] payload, int defaultsMask) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.payload = payload;
        this.delegate = request;
    }

    /**
     * Unlike the wrapping constructor, this one requires every argument, payload included, to be
     * non-null.
     */
    public OfflineWebResourceRequest(final Uri url, final String method, final byte[] payload, final Map<String, String> headers) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(payload, "payload");
        Intrinsics.checkNotNullParameter(headers, "headers");

        // The built request returns the given URL, method and headers map as passed, and reports
        // no gesture, a main-frame load and no redirect.
        WebResourceRequest request = new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return url;
            }

            @Override
            public String getMethod() {
                return method;
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return headers;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }
        };

        Intrinsics.checkNotNullParameter(request, "request");
        this.payload = payload;
        this.delegate = request;
    }


    /**
     * Each override returns the wrapped request's answer unchanged, so callers see the same
     * behaviour whichever constructor was used.
     */
    @Override        // android.webkit.WebResourceRequest
    public String getMethod() {
        return delegate.getMethod();
    }

    @Override        // android.webkit.WebResourceRequest
    public Map<String, String> getRequestHeaders() {
        return delegate.getRequestHeaders();
    }

    @Override        // android.webkit.WebResourceRequest
    public Uri getUrl() {
        return delegate.getUrl();
    }

    @Override        // android.webkit.WebResourceRequest
    public boolean hasGesture() {
        return delegate.hasGesture();
    }

    @Override        // android.webkit.WebResourceRequest
    public boolean isForMainFrame() {
        return delegate.isForMainFrame();
    }

    @Override        // android.webkit.WebResourceRequest
    public boolean isRedirect() {
        return delegate.isRedirect();
    }
}
