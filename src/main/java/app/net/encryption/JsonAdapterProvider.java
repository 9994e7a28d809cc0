package app.net.encryption;

import b.f.a.JsonAdapter;
import b.f.a.Moshi;

import d.y.c.Intrinsics;

import java.lang.reflect.ParameterizedType;

/**
 * Thin wrapper over Moshi. The ParameterizedType overload keeps type arguments, such as the
 * element type of a List, which a Class lookup would lose.
 */
public final class JsonAdapterProvider {
    public final Moshi moshi;

    public JsonAdapterProvider(Moshi moshi) {
        Intrinsics.e(moshi, "moshi");
        this.moshi = moshi;
    }

    public final <T> JsonAdapter<T> adapterFor(Class<T> responseType) {
        Intrinsics.e(responseType, "responseType");
        JsonAdapter<T> adapter = moshi.adapter(responseType);
        Intrinsics.d(adapter, "moshi.adapter(responseType)");
        return adapter;
    }

    public final <T> JsonAdapter<T> adapterFor(ParameterizedType responseType) {
        Intrinsics.e(responseType, "responseType");

        JsonAdapter<T> adapter = moshi.adapter(responseType);
        Intrinsics.d(adapter, "moshi.adapter(responseType)");
        return adapter;
    }
}
