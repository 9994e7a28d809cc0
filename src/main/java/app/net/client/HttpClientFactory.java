package app.net.client;

import app.storage.csv.CsvSource;

import b.d.a.c.b.b_2;

import functional.Lazy;
import d.y.b.Function0;
import kotlin.jvm.internal.Intrinsics;
import d.y.c.Lambda;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import p.OkHttpClient;
import p.p0.Util;

/**
 * Builds client builders that report failed responses; the SSL context and trust manager are
 * created only on first getValue().
 */
public final class HttpClientFactory {
  public final Lazy sslContext;
  public final Lazy trustManager = b_2.o4(TrustAllCertProvider.INSTANCE);

  /**
   * A new builder is returned on every call, so callers may change it before building.
   */
  public final OkHttpClient.Builder createClientBuilder(CsvSource tracker) {
    OkHttpClient.Builder enableTls12 = new OkHttpClient.Builder();
    TimeUnit unit = TimeUnit.SECONDS;
    Intrinsics.checkNotNullParameter(unit, "unit");
    // Three separate 10-second limits; checkDuration rejects invalid values.
    enableTls12.y = Util.checkDuration("timeout", 10, unit);
    Intrinsics.checkNotNullParameter(unit, "unit");
    enableTls12.z = Util.checkDuration("timeout", 10, unit);
    Intrinsics.checkNotNullParameter(unit, "unit");
    enableTls12.A = Util.checkDuration("timeout", 10, unit);
    // Each builder gets its own interceptor bound to the given tracker.
    RedirectTrackingInterceptor redirectTrackingInterceptor = new RedirectTrackingInterceptor(tracker);
    Intrinsics.checkNotNullParameter(redirectTrackingInterceptor, "interceptor");
    enableTls12.d_4.add(redirectTrackingInterceptor);
    return enableTls12;
  }

  public HttpClientFactory() {
    // Runs on first access of sslContext, which also forces the trust manager to be created.
    final class SslContextProvider extends Lambda implements Function0 {
      SslContextProvider() {
        super(0);
      }

      @Override // kotlin.jvm.functions.Function0
      public SSLContext r() {
        try {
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
    sslContext = b_2.o4(new SslContextProvider());
  }
}
