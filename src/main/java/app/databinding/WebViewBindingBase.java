/*
 * Holds a WebView and its FrameLayout container, with the container stored under both webContainer
 * and webViewContainer, which refer to the same object.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBindingBase extends ViewDataBinding {

	public WebViewBindingBase(Object bindingComponent, View root, int localFieldCount, WebView webView, FrameLayout webViewContainer) {
		super(bindingComponent, root, localFieldCount);
		this.webView = webView;
		// Both container fields are set from the one constructor argument.
		this.webContainer = webViewContainer;
		this.webViewContainer = webViewContainer;
	}

	// views
	public final WebView webView;
	public final FrameLayout webContainer;
	// The same view under the name the lesson screens use.
	public final FrameLayout webViewContainer;

}
