/*
 * Gives callers Moshi adapters for either a plain class or a parameterized type such as a list of
 * items, so they reach Moshi's built-in and registered factories without holding Moshi themselves.
 * Both overloads throw if Moshi cannot build an adapter.
 */
package app.net.encryption;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.ParameterizedType;

public final class JsonAdapterProvider {
    public final Moshi moshi;

    public JsonAdapterProvider(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.moshi = moshi;
    }

    public final <T> JsonAdapter<T> adapterFor(Class<T> responseType) {
        Intrinsics.checkNotNullParameter(responseType, "responseType");
        JsonAdapter<T> adapter = moshi.adapter(responseType);
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(responseType)");
        return adapter;
    }

    public final <T> JsonAdapter<T> adapterFor(ParameterizedType responseType) {
        Intrinsics.checkNotNullParameter(responseType, "responseType");

        // The caller chooses T, and nothing checks it against responseType.
        JsonAdapter<T> adapter = moshi.adapter(responseType);
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(responseType)");
        return adapter;
    }
}
