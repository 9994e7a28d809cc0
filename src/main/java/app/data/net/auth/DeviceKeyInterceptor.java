package app.data.net.auth;

import app.platform.DeviceContext;

import d.t.h;
import d.t.p_2;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import p.Headers;
import p.HttpUrl;
import p.Interceptor;
import p.Request;
import p.RequestBody;
import p.Response;
import p.p0.Util;

/**
 * applies the device key header to every request
 */
public class DeviceKeyInterceptor implements Interceptor {

    public final String headerName;

    public final DeviceContext deviceInfo;

    public DeviceKeyInterceptor(String headerName, DeviceContext deviceInfo) {
        Intrinsics.checkNotNullParameter(headerName, "key");
        Intrinsics.checkNotNullParameter(deviceInfo, "device");

        this.headerName = headerName;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Rebuilds the request with the same url, method, body and tags, and adds the device key
     * header. The original request is left unchanged.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");

        Request request = chain.request();


        Objects.requireNonNull(request);
        Request request2 = request;

        Intrinsics.checkNotNullParameter(request2, "request");
        Map tagMap = new LinkedHashMap<>();

        HttpUrl url = request2.url;
        String method = request2.method;
        RequestBody body = request2.body;
        // An empty tag set starts from a fresh map rather than reusing the request's map.
        Map<Class<?>, Object> map = request2.tags.isEmpty() ?
                new LinkedHashMap<Class<?>, Object>() :
                h.f0(request2.tags);
        Headers.Builder headerBuilder = request2.headers.newBuilder();
        String name = this.headerName;
        // A null key from deviceInfo fails the check below before any request is sent.
        String value = this.deviceInfo.getKey();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");

        headerBuilder.a(name, value);
        // Unreachable for a request taken from the chain, since that request always has a url.
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        } else {
            Headers headers = headerBuilder.build();


            byte[] toImmutableMap = Util.EMPTY_BYTE_ARRAY;
            Intrinsics.checkNotNullParameter(map, "$this$toImmutableMap");


            if (map.isEmpty()) {
                tagMap = p_2.h;
            } else {
                // A copy into LinkedHashMap keeps the tag insertion order, and the unmodifiable
                // wrapper stops later changes through the new request.
                tagMap = Collections.unmodifiableMap(new LinkedHashMap(map));
                Intrinsics.checkNotNullExpressionValue(tagMap, "Collections.unmodifiableMap(LinkedHashMap(this))");
            }
            return chain.proceed(new Request(url, method, headers, body, (Map<Class<?>, Object>) tagMap));
        }
    }
}
