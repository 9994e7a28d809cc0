/*
 * Sends each request on down the chain and lets successful responses and the redirect codes
 * 300–303, 307 and 308 pass through unchanged. Any other response has its body read into a string
 * and wrapped in an HttpException. That exception is reported through the tracker, cast to
 * AnalyticsReporter, together with the request method and URL. The caller still gets the error
 * status and body.
 */
package app.net.client;

import app.live.combine.AnalyticsReporter;
import app.storage.csv.CsvSource;
import app.error2.HttpException;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;

public final class RedirectTrackingInterceptor implements Interceptor {
  public final CsvSource tracker;

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    boolean isRedirect;
    Intrinsics.checkNotNullParameter(chain, "chain");
    // The cast requires OkHttp's own RealInterceptorChain; any other Chain implementation throws
    // ClassCastException.
    RealInterceptorChain realChain = (RealInterceptorChain) chain;
    Response response = realChain.proceed(realChain.request());
    CsvSource tracker = this.tracker;
    if (response.isSuccessful()) {
      return response;
    }
    Intrinsics.checkNotNullParameter(response, "response");
    int code = response.code();
    // Codes not listed here count as errors: for example, a 304 is neither in this list nor in the
    // 2xx range, so it is reported.
    switch (code) {
      case 300:
      case 301:
      case 302:
      case 303:
      case 307:
      case 308:
        isRedirect = true;
        break;
      default:
        isRedirect = false;
        break;
    }
    if (isRedirect) {
      return response;
    }
    ResponseBody responseBody = response.body();
    String errorBody = null;
    if (responseBody != null) {
      errorBody = responseBody.string();
    }
    // A missing body becomes an empty string, so both the exception and the rebuilt response carry
    // a non-null body.
    if (errorBody == null) {
      errorBody = "";
    }
    HttpException httpException = new HttpException(response.request(), response, errorBody);
    // The user data has two entries, such as "request.method" → "GET" and "request.url" → the full
    // URL string.
    Pair[] pairArr = new Pair[2];
    Request request = httpException.request;
    String method = request.method();
    pairArr[0] = new Pair("request.method", method);
    Request request2 = httpException.request;
    String url = request2.url().toString();
    pairArr[1] = new Pair("request.url", url);
    Map<String, String> userData = MapsKt.mapOf(pairArr);
    ((AnalyticsReporter) tracker).reportCrash(httpException, userData);

    // The error body has been read above, so the response is rebuilt with a fresh copy of it.
    // Every field except the body is copied from the original, so status, headers and timings stay
    // as received.
    return response.newBuilder().body(ResponseBody.create(errorBody, null)).build();
  }

  /**
   * intercept casts this tracker to AnalyticsReporter, so at runtime it must be one.
   */
  public RedirectTrackingInterceptor(CsvSource csvHttp) {
    this.tracker = csvHttp;
  }
}
