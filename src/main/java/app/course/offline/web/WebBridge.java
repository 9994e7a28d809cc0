package app.course.offline.web;

import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import app.data.statement.OfflineWebResourceRequest;
import d.y.c.j_2;
import j.s.e0;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JavaScript bridge: script-side sends store their bodies, and the matching WebView request picks
 * them up later.
 */
public final class WebBridge {
	public final e0<Boolean> windowClosed;
	public final Map<String, String> pendingPayloads = new LinkedHashMap();

	public WebBridge(e0<Boolean> mutableLiveData) {
		j_2.e(mutableLiveData, "windowClosed");
		this.windowClosed = mutableLiveData;
	}

	@JavascriptInterface
	public final void windowClose() {
		s.a.a.a("window.close() invoked by JS");
		windowClosed.j(Boolean.TRUE);
	}

	// Rebuilds the request with the body captured by interceptSend for the same method and URL, if any.
	public final OfflineWebResourceRequest interceptRequest(WebResourceRequest webResourceRequest) {
		OfflineWebResourceRequest offlineWebResourceRequest = null;
		j_2.e(webResourceRequest, "request");
		String method = webResourceRequest.getMethod();
		j_2.d(method, "request.method");
		String uri = webResourceRequest.getUrl().toString();
		j_2.d(uri, "request.url.toString()");
		// The key must be built the same way interceptSend builds it ("METHOD: URL"), or stored
		// bodies are never found.
		String key = b.b.a.a.a.q(method, ": ", uri);
		String remove = pendingPayloads.get(key);
		// Each body is used once: it is removed even when empty, so a repeat request goes out
		// without it.
		pendingPayloads.remove(key);
		if (remove != null) {
			// An empty body counts as no body.
			String str = remove.length() > 0 ? remove : null;
			if (str != null) {
				s.a.a.a(b.b.a.a.a.E("request payload found: ").append((Object) webResourceRequest.getMethod()).append(' ').append(webResourceRequest.getUrl()).toString());
				Uri url = webResourceRequest.getUrl();
				j_2.d(url, "request.url");
				String method2 = webResourceRequest.getMethod();
				j_2.d(method2, "request.method");
				byte[] bytes2 = str.getBytes(d.d0.a.a);
				j_2.d(bytes2, "(this as java.lang.String).getBytes(charset)");
				Map<String, String> requestHeaders = webResourceRequest.getRequestHeaders();
				j_2.d(requestHeaders, "request.requestHeaders");
				offlineWebResourceRequest = new OfflineWebResourceRequest(url, method2, bytes2, requestHeaders);
			}
		}
		// Without a stored body, the original request is wrapped instead.
		return offlineWebResourceRequest == null ? new OfflineWebResourceRequest(webResourceRequest, null, 2) : offlineWebResourceRequest;
	}

	@JavascriptInterface
	public final void interceptSend(String str, String str2, String str3) {
		j_2.e(str, "method");
		j_2.e(str2, "url");
		j_2.e(str3, "data");
		s.a.a.a("interceptSend: " + str + ' ' + str2 + '\n' + str3);
		// A second send to the same method and URL before the request arrives replaces the first
		// body.
		pendingPayloads.put(str + ": " + str2, str3);
	}
}
