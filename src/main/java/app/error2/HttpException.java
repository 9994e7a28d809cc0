/*
 * Reports a failed HTTP exchange, keeping the request and putting the response status code and the
 * given text into the message.
 */
package app.error2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import okhttp3.Request;
import okhttp3.Response;

/** Error for an HTTP response, with the status code in its message. */
public final class HttpException extends Throwable {
  public final Request request;

  public HttpException(
      @NotNull Request request,
      @NotNull Response response,
      @NotNull String msg) {
    // Example: code 404 with msg "Not found" gives "HTTP code: 404 Not found"; the response itself
    // is not stored.
    super("HTTP code: " + response.code() + " " + msg);
    Intrinsics.checkNotNullParameter(request, "request");
    Intrinsics.checkNotNullParameter(response, "response");
    Intrinsics.checkNotNullParameter(msg, "msg");
    this.request = request;
  }
}
