package app.error2;

import d.y.c.j_2;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import p.c0;
import p.l0;
import p.m0;

import q.f;

public final class JsonBodies {
  /**
   * A response body holding the text {} with media type application/json.
   */
  public static final m0 emptyJsonBody;

  static {
    c0.a companion = c0.c;
    c0 mediaType = c0.a.a("application/json");
    j_2.e("{}", "$this$toResponseBody");
    Charset utf8Charset = d.d0.a.a;
    Pattern typePattern = c0.a_4;
    Charset charset = mediaType.a(null);
    // When the media type names no charset, "; charset=utf-8" is appended and UTF-8 is used.
    // Otherwise the named charset is used.
    if (charset == null) {
      c0.a mediaTypeCompanion = c0.c;
      mediaType = c0.a.b(mediaType + "; charset=utf-8");
    } else {
      utf8Charset = charset;
    }
    f buffer = new f();
    j_2.e("{}", "string");
    j_2.e(utf8Charset, "charset");
    // Writes characters 0 to 2 of "{}", the whole string. The size is read only after this write.
    buffer.I("{}", 0, 2, utf8Charset);
    long size = buffer.i;
    j_2.e(buffer, "$this$asResponseBody");
    emptyJsonBody = new l0(buffer, mediaType, size);
  }
}
