/*
 * Limits the parent's header adding to requests aimed at one configured host. Each request's URL
 * is compared with the host string fetched from the repository at that moment. A match goes
 * through the parent's intercept, which adds the device key header, while any other request
 * proceeds unchanged.
 */
package app.data.net.auth;

import app.data.repository.device.DeviceIdStore;
import app.platform.DeviceContext;
import app.data.auth.LmsUrlRepository;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import timber.log.Timber;

import app.ext.AppExtensionsKt;

/**
 * applies the device key header only to requests whose host matches the LMS host
 */
public final class LmsHostApiKeyInterceptor extends DeviceKeyInterceptor {
    public final LmsUrlRepository lmsUrlRepository;

    public LmsHostApiKeyInterceptor(String headerName, DeviceContext deviceInfo, LmsUrlRepository lmsUrlRepository) {
        super(headerName, deviceInfo);
        Intrinsics.checkNotNullParameter(headerName, "key");
        Intrinsics.checkNotNullParameter(deviceInfo, "device");
        Intrinsics.checkNotNullParameter(lmsUrlRepository, "lmsUrlRepository");
        this.lmsUrlRepository = lmsUrlRepository;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // The cast requires the chain to be OkHttp's own RealInterceptorChain; any other Chain
        // implementation passed in throws ClassCastException here.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        HttpUrl url = request.url();
        // The host to match comes from getLmsUrl, so lmsUrlRepository must also be a
        // DeviceIdStore or this cast throws.
        String lmsHostUrl = ((DeviceIdStore) lmsUrlRepository).getLmsUrl();

        Intrinsics.checkNotNullParameter(url, "<this>");
        Intrinsics.checkNotNullParameter(lmsHostUrl, "lmsHost");

        Response response;
        // On a match, super.intercept reads chain.request() again and adds the header to that
        // request.
        if (AppExtensionsKt.isLmsHost(url, lmsHostUrl)) {
            Timber.d(Intrinsics.stringPlus("include API key, ", request.url()));
            response = super.intercept(chain);
        } else {
            response = realChain.proceed(request);
        }
        return response;
    }
}
