package app.error2;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class JsonBodies {
  /**
   * A response body holding the text {} with media type application/json.
   */
  public static final ResponseBody emptyJsonBody;

  static {
    // When the media type names no charset, "; charset=utf-8" is appended and UTF-8 is used.
    emptyJsonBody = ResponseBody.create("{}", MediaType.get("application/json"));
  }
}
