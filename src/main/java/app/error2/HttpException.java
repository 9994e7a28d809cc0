package app.error2;

import d.y.c.j_2;

import org.jetbrains.annotations.NotNull;

import p.g0;
import p.k0;

/** Error for an HTTP response, with the status code in its message. */
public final class HttpException extends Throwable {
  /**
   * Only the request is kept; the response is used for the message and then dropped.
   */
  public final g0 request;

  public HttpException(
      @NotNull g0 request,
      @NotNull k0 response,
      @NotNull String msg) {
    // For example, code 404 with msg "x" gives "HTTP code: 404 x".
    super("HTTP code: " + response.l + " " + msg);
    j_2.e(request, "request");
    j_2.e(response, "response");
    j_2.e(msg, "msg");
    this.request = request;
  }
}
