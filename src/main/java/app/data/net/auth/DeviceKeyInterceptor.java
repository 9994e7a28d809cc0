/*
 * Adds one header to each outgoing OkHttp request, with the name given at construction and the
 * value taken from the device context's key, then passes the rebuilt request on down the chain.
 */
package app.data.net.auth;

import app.platform.DeviceContext;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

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

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");

        Request request = chain.request();


        Objects.requireNonNull(request);
        Request request2 = request;

        Intrinsics.checkNotNullParameter(request2, "request");
        String name = this.headerName;
        // The key is read on each request rather than stored at construction, so a later change in
        // what getKey returns reaches the next request.
        String value = this.deviceInfo.getKey();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        // addHeader appends rather than replaces, so a request that already carries this header
        // goes out with two values for it.
        return chain.proceed(request2.newBuilder().addHeader(name, value).build());
    }
}
