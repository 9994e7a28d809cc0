/*
 * Connects a WebView's JavaScript to native code. Page scripts call windowClose to post true to
 * the given LiveData, and interceptSend to record a request body keyed by method and URL. When the
 * WebView later intercepts the matching request, interceptRequest takes that body out of the map
 * and rebuilds the request with it, because WebResourceRequest carries no body. The map is the
 * only state shared between the JavaScript bridge thread and the thread that intercepts requests,
 * which is why it is synchronized.
 */
package app.course.offline.web;

import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import androidx.lifecycle.MutableLiveData;
import app.data.statement.OfflineWebResourceRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import timber.log.Timber;

public final class WebBridge {
	public final MutableLiveData<Boolean> windowClosed;
	/**
	 * Keys are the method, a colon and a space, then the URL, for example "POST: " followed by the
	 * URL. A second send for the same key before interception replaces the first body.
	 */
	public final Map<String, String> pendingPayloads = Collections.synchronizedMap(new LinkedHashMap());

	public WebBridge(MutableLiveData<Boolean> mutableLiveData) {
		Intrinsics.checkNotNullParameter(mutableLiveData, "windowClosed");
		this.windowClosed = mutableLiveData;
	}

	@JavascriptInterface
	public final void windowClose() {
		Timber.d("window.close() invoked by JS");
		// postValue is used because JavascriptInterface calls arrive off the main thread.
		windowClosed.postValue(Boolean.TRUE);
	}

	// Rebuilds the request with the body captured by interceptSend for the same method and URL, if any.
	public final OfflineWebResourceRequest interceptRequest(WebResourceRequest webResourceRequest) {
		OfflineWebResourceRequest offlineWebResourceRequest = null;
		Intrinsics.checkNotNullParameter(webResourceRequest, "request");
		String method = webResourceRequest.getMethod();
		Intrinsics.checkNotNullExpressionValue(method, "request.method");
		String uri = webResourceRequest.getUrl().toString();
		Intrinsics.checkNotNullExpressionValue(uri, "request.url.toString()");
		// The key must match the one built in interceptSend character for character, so the URL
		// string sent from JavaScript has to equal the WebView's full URL text.
		String key = method + ": " + uri;
		// remove makes each captured body usable once; a repeat of the same request goes out
		// without it.
		String remove = pendingPayloads.remove(key);
		if (remove != null) {
			// An empty body counts as no body, so the original request is used.
			String str = remove.length() > 0 ? remove : null;
			if (str != null) {
				Timber.d(new StringBuilder("request payload found: ").append((Object) webResourceRequest.getMethod()).append(' ').append(webResourceRequest.getUrl()).toString());
				Uri url = webResourceRequest.getUrl();
				Intrinsics.checkNotNullExpressionValue(url, "request.url");
				String method2 = webResourceRequest.getMethod();
				Intrinsics.checkNotNullExpressionValue(method2, "request.method");
				// The body is encoded as UTF-8 bytes.
				byte[] bytes2 = str.getBytes(Charsets.UTF_8);
				Intrinsics.checkNotNullExpressionValue(bytes2, "(this as java.lang.String).getBytes(charset)");
				Map<String, String> requestHeaders = webResourceRequest.getRequestHeaders();
				Intrinsics.checkNotNullExpressionValue(requestHeaders, "request.requestHeaders");
				offlineWebResourceRequest = new OfflineWebResourceRequest(url, method2, bytes2, requestHeaders);
			}
		}
		// With no usable captured body, the original request is wrapped unchanged.
		return offlineWebResourceRequest == null ? new OfflineWebResourceRequest(webResourceRequest, null, 2) : offlineWebResourceRequest;
	}

	@JavascriptInterface
	public final void interceptSend(String str, String str2, String str3) {
		Intrinsics.checkNotNullParameter(str, "method");
		Intrinsics.checkNotNullParameter(str2, "url");
		Intrinsics.checkNotNullParameter(str3, "data");
		Timber.d("interceptSend: " + str + ' ' + str2 + '\n' + str3);
		pendingPayloads.put(str + ": " + str2, str3);
	}
}
