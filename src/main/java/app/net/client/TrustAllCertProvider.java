/*
 * Lazy-value provider that returns the first X509TrustManager from the platform's default
 * TrustManagerFactory. The factory is initialised with a null KeyStore, which makes it use the
 * system's default trusted certificates. The shared INSTANCE is the initializer for
 * HttpClientFactory.trustManager.
 */
package app.net.client;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllCertProvider extends Lambda implements Function0 {
  public static final TrustAllCertProvider INSTANCE = new TrustAllCertProvider();

  public TrustAllCertProvider() {
    super(0);
  }

  @Override // kotlin.jvm.functions.Function0
  public Object invoke() {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore) null);
      for (TrustManager manager : factory.getTrustManagers()) {
        if (manager instanceof X509TrustManager) {
          return manager;
        }
      }
      // Thrown when the factory yields no X509 manager; security-provider errors are wrapped in
      // RuntimeException instead.
      throw new IllegalStateException("No X509TrustManager available");
    } catch (GeneralSecurityException e) {
      throw new RuntimeException(e);
    }
  }
}
