package app.net.client;

import app.live.combine.AnalyticsReporter;
import app.storage.csv.CsvSource;
import app.error2.HttpException;

import functional.Pair;
import d.d0.Charsets;
import d.t.h;
import d.y.c.Intrinsics;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import p.Handshake;
import p.Headers;
import p.Interceptor;
import p.Protocol;
import p.Request;
import p.Response;
import p.ResponseBody;
import p.l0;
import p.p0.g.Exchange;
import p.p0.h.RealInterceptorChain;

import q.Buffer;

/**
 * Reports each response that is neither c() nor a redirect to the tracker as an HttpException,
 * then hands the caller an equivalent response.
 */
public final class RedirectTrackingInterceptor implements Interceptor {
  public final CsvSource tracker;

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    boolean isRedirect;
    Intrinsics.e(chain, "chain");
    RealInterceptorChain realChain = (RealInterceptorChain) chain;
    Response response = realChain.proceed(realChain.f);
    CsvSource tracker = this.tracker;
    // These responses are returned without their body being touched.
    if (response.c()) {
      return response;
    }
    Intrinsics.e(response, "response");
    int code = response.l;
    // Only 300-303, 307 and 308 count as redirects; they are returned unread so the caller can
    // still follow them.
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
    ResponseBody responseBody = response.o;
    String errorBody = null;
    if (responseBody != null) {
      errorBody = responseBody.e();
    }
    // With no body the error text is empty, so both the exception and the rebuilt body always get
    // a non-null string.
    if (errorBody == null) {
      errorBody = "";
    }
    HttpException httpException = new HttpException(response.i, response, errorBody);
    Pair[] pairArr = new Pair[2];
    Request request = httpException.request;
    String method = request.c_3;
    pairArr[0] = new Pair("request.method", method);
    Request request2 = httpException.request;
    String url = request2.b_5.l;
    pairArr[1] = new Pair("request.url", url);
    // Method and URL travel with the exception so reports can be told apart.
    Map<String, String> userData = h.G(pairArr);
    ((AnalyticsReporter) tracker).reportCrash(httpException, userData);

    // The error body has been read above, so the response is rebuilt with a fresh copy of it.
    Request request3 = response.i;
    // Every field except the body is copied from the original, so status, headers and timings stay
    // as received.
    Protocol protocol = response.j;
    String message = response.k;
    Handshake handshake = response.m;
    Headers.Builder headersBuilder = response.n.d();
    Response networkResponse = response.p_4;
    Response cacheResponse = response.q;
    Response priorResponse = response.r;
    long sentRequestAtMillis = response.s;
    long receivedResponseAtMillis = response.t;
    Exchange exchange = response.u;
    Intrinsics.e(errorBody, "$this$toResponseBody");
    Charset charset = Charsets.a;
    Buffer buffer = new Buffer();
    Intrinsics.e(errorBody, "string");
    Intrinsics.e(charset, "charset");
    buffer.writeString(errorBody, 0, errorBody.length(), charset);
    long size = buffer.i;
    Intrinsics.e(buffer, "$this$asResponseBody");
    l0 body = new l0(buffer, null, size);
    if (code < 0) {
      throw new IllegalStateException("code < 0: " + code);
    }
    if (request3 == null) {
      throw new IllegalStateException("request == null");
    }
    if (protocol == null) {
      throw new IllegalStateException("protocol == null");
    }
    if (message == null) {
      throw new IllegalStateException("message == null");
    }
    Headers headers = headersBuilder.d();
    return new Response(request3, protocol, message, code, handshake, headers, body, networkResponse,
        cacheResponse, priorResponse, sentRequestAtMillis, receivedResponseAtMillis, exchange);
  }

  /**
   * The tracker must be an AnalyticsReporter; any other CsvSource fails with ClassCastException at
   * the first reported response.
   */
  public RedirectTrackingInterceptor(CsvSource csvHttp) {
    this.tracker = csvHttp;
  }
}
