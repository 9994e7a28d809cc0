package app.net.client;

/**
 * Network constants of the app component: the placeholder base URL, whose host
 * TokenRefreshInterceptor swaps for the stored LMS host, and the name of the device-key header.
 */
public final class NetConstants {
    public static final String BASE_URL = "https://default-host.example/";

    public static final String DEVICE_KEY_HEADER = "X-Device-Key";
}
