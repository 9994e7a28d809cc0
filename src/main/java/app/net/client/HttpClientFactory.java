/*
 * Builds OkHttp client builders with ten-second connect, read and write timeouts and a network
 * interceptor that reports failed responses to the given tracker. It also holds two lazily built
 * values: the platform's default X509 trust manager from TrustAllCertProvider, and an SSLContext
 * initialised with that trust manager. The SSLContext provider reads trustManager only when it is
 * first invoked, so both values share one trust manager.
 */
package app.net.client;

import app.storage.csv.CsvSource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class HttpClientFactory {
  public final Lazy sslContext;
  public final Lazy trustManager = LazyKt.lazy(TrustAllCertProvider.INSTANCE);

  public final OkHttpClient.Builder createClientBuilder(CsvSource tracker) {
    OkHttpClient.Builder enableTls12 = new OkHttpClient.Builder();
    TimeUnit unit = TimeUnit.SECONDS;
    Intrinsics.checkNotNullParameter(unit, "unit");
    enableTls12.connectTimeout(10, unit);
    Intrinsics.checkNotNullParameter(unit, "unit");
    enableTls12.readTimeout(10, unit);
    Intrinsics.checkNotNullParameter(unit, "unit");
    enableTls12.writeTimeout(10, unit);
    // As a network interceptor it sees each response as it comes off the network, including
    // redirect responses before OkHttp follows them.
    RedirectTrackingInterceptor redirectTrackingInterceptor = new RedirectTrackingInterceptor(tracker);
    Intrinsics.checkNotNullParameter(redirectTrackingInterceptor, "interceptor");
    enableTls12.addNetworkInterceptor(redirectTrackingInterceptor);
    // The builder is returned unbuilt, so callers can add further settings before calling build().
    return enableTls12;
  }

  public HttpClientFactory() {
    final class SslContextProvider extends Lambda<SSLContext> implements Function0<SSLContext> {
      SslContextProvider() {
        super(0);
      }

      @Override // kotlin.jvm.functions.Function0
      public SSLContext invoke() {
        try {
          // Either security exception is wrapped in a RuntimeException, so the first
          // sslContext.getValue() fails unchecked.
          SSLContext context = SSLContext.getInstance("SSL");
          context.init(null, new X509TrustManager[]{(X509TrustManager) HttpClientFactory.this.trustManager.getValue()}, new SecureRandom());
          return context;
        } catch (NoSuchAlgorithmException e3) {
          throw new RuntimeException(e3);
        } catch (KeyManagementException e4) {
          throw new RuntimeException(e4);
        }
      }
    }
    sslContext = LazyKt.lazy(new SslContextProvider());
  }
}
