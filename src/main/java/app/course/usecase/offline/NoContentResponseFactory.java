/*
 * Builds an empty 204 "No content" WebResourceResponse with no MIME type, encoding, headers or
 * body. XapiOfflineHandler uses it as the factory for its lazily created response.
 */
package app.course.usecase.offline;

import android.webkit.WebResourceResponse;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoContentResponseFactory extends Lambda implements Function0 {
    public static final NoContentResponseFactory INSTANCE = new NoContentResponseFactory();

    @Override
    public Object invoke() {
        return new WebResourceResponse(null, null, 204, "No content", MapsKt.emptyMap(), null);
    }

    public NoContentResponseFactory() {
        super(0);
    }
}
