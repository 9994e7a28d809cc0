/*
 * Stand-in LMS for development and tests (not part of the app). No real learning-management
 * server can be had here, so this small HTTPS server answers the calls the app makes, with the
 * data of stubs/lms/lms-data.json kept in memory (the work itself is in LmsBackend).
 *
 * Start:  java ... stubs.lms.StandInLms [port] [trust-store file]   (port 0 = a free one)
 * It prints its address, https://127.0.0.1:PORT; the learner enters 127.0.0.1:PORT as the LMS
 * address. The certificate is made at start; the trust store file (PKCS12, password "changeit")
 * lets the app's JVM trust it: -Djavax.net.ssl.trustStore=FILE -Djavax.net.ssl.trustStorePassword=changeit
 * -Djavax.net.ssl.trustStoreType=PKCS12. Tests start it in-process: new StandInLms().start(0),
 * then trustManager()/sslSocketFactory() or trustStore(), and stop().
 */
package stubs.lms;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class StandInLms {

    /** Password of the trust store file written by {@link #trustStore()}. */
    public static final String TRUST_STORE_PASSWORD = "changeit";

    static final Moshi MOSHI = new Moshi.Builder().build();
    static final JsonAdapter<Object> JSON = MOSHI.adapter(Object.class);

    private volatile LmsBackend backend;
    private volatile long lessonFileDelayMillis;
    private HttpsServer server;
    private ExecutorService executor;
    private HeldCertificate certificate;
    private HandshakeCertificates clientCertificates;
    private Path trustStore;

    /** A server seeded from lms-data.json (class path, else stubs/lms/lms-data.json). */
    public StandInLms() {
        this(LmsBackend.readSeed());
    }

    StandInLms(Map<String, Object> seed) {
        this.backend = new LmsBackend(seed);
        backend.register(this);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInLms lms = new StandInLms();
        String address = lms.start(port);
        Path store = lms.trustStore();
        if (args.length > 1) {
            store = Files.copy(store, Paths.get(args[1]), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        System.out.println(address);
        System.out.println("trust store: " + store.toAbsolutePath());
        Runtime.getRuntime().addShutdownHook(new Thread(lms::stop));
        Thread.currentThread().join();
    }

    /**
     * Starts on 127.0.0.1, or on the loopback address that the standin.lms.host property names
     * (port 0 = a free one), and returns the address, https://HOST:PORT.
     */
    public synchronized String start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        InetAddress loopback = InetAddress.getByName(loopbackHost());
        certificate = new HeldCertificate.Builder()
                .commonName("stand-in LMS")
                .addSubjectAlternativeName(loopbackHost())
                .addSubjectAlternativeName("localhost")
                .build();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(certificate)
                .build();
        clientCertificates = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate())
                .build();
        server = HttpsServer.create(new InetSocketAddress(loopback, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverCertificates.sslContext()));
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return address();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
        if (trustStore != null) {
            try {
                Files.deleteIfExists(trustStore);
            } catch (IOException ignored) {
                // a temporary file; nothing else holds it
            }
            trustStore = null;
        }
    }

    /** https://127.0.0.1:PORT */
    public String address() {
        return "https://" + loopbackHost() + ":" + port();
    }

    /** 127.0.0.1 unless the standin.lms.host property names another loopback address. */
    public static String loopbackHost() {
        return System.getProperty("standin.lms.host", "127.0.0.1");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** What the learner types as the LMS address: 127.0.0.1:PORT */
    public String host() {
        return loopbackHost() + ":" + port();
    }

    /** Trusts this server's certificate only. */
    public X509TrustManager trustManager() {
        return clientCertificates.trustManager();
    }

    public SSLSocketFactory sslSocketFactory() {
        return clientCertificates.sslSocketFactory();
    }

    /**
     * A PKCS12 trust store file (password {@link #TRUST_STORE_PASSWORD}) holding this server's
     * certificate, for javax.net.ssl.trustStore. Written on first call, removed by stop().
     */
    public synchronized Path trustStore() throws IOException {
        if (trustStore == null) {
            try {
                KeyStore store = KeyStore.getInstance("PKCS12");
                store.load(null, null);
                store.setCertificateEntry("stand-in-lms", certificate.certificate());
                Path file = Files.createTempFile("stand-in-lms-", ".p12");
                try (OutputStream out = Files.newOutputStream(file)) {
                    store.store(out, TRUST_STORE_PASSWORD.toCharArray());
                }
                trustStore = file;
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        return trustStore;
    }

    /** Points this JVM's default TLS trust at the trust store file (set before the first TLS use). */
    public void trustInThisJvm() throws IOException {
        System.setProperty("javax.net.ssl.trustStore", trustStore().toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Turns the SAML single sign-on path on or off (the seed file's client.ssoEnabled). */
    public void setSsoEnabled(boolean enabled) {
        backend.setSsoEnabled(enabled);
    }

    /** Holds each lesson file download this long before answering (0, the default: at once). */
    public void setLessonFileDelay(long millis) {
        lessonFileDelayMillis = millis;
    }

    /** Sets whether the learner must (still) accept the site terms, as the seed file's mustAcceptTerms. */
    public void setMustAcceptTerms(String username, boolean must) {
        backend.setMustAcceptTerms(username, must);
    }

    /** Makes the search answer 503 (service unavailable) while down is true. */
    public void setSearchDown(boolean down) {
        backend.setSearchDown(down);
    }

    /** Ends the life of every access token now, so the next call answers 401 and the app refreshes. */
    public void expireAccessTokens() {
        backend.expireAccessTokens();
    }

    /** Back to the state of lms-data.json (learners, courses, progress, tokens); the address and certificate stay. */
    public synchronized void reset() {
        routes = new java.util.concurrent.CopyOnWriteArrayList<>();
        LmsBackend fresh = new LmsBackend(LmsBackend.readSeed());
        fresh.register(this);
        backend = fresh;
        lessonFileDelayMillis = 0;
    }

    /** Ends every session (access and refresh tokens), so the app's next call cannot refresh. */
    public void revokeSessions() {
        backend.revokeSessions();
    }

    /** Adds an online course open to all (no lessons), or with a null name removes the course. */
    public void putCourse(String id, String name) {
        backend.putCourse(id, name);
    }

    /** The URL of the learner's profile picture (the profile's avatar), or null while none is set. */
    public String avatarOf(String username) {
        return backend.avatarOf(username);
    }

    /** The mail the server has sent (password-reset links), oldest first: {to, subject, link}. */
    public List<String[]> sentMail() {
        return backend.sentMail();
    }

    /** An attempt as the server keeps it: lessonId, status, submitted, responses (question id to answers) and cmi (SCORM data); null if unknown. */
    public Map<String, Object> attempt(String attemptId) {
        return backend.attemptState(attemptId);
    }

    // ---- HTTP plumbing ----

    /** A request as the handlers see it. */
    static final class Req {
        String method;
        String path;
        String base;
        Map<String, String> query = new LinkedHashMap<>();
        HttpExchange exchange;
        byte[] body;
        Matcher match;

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String group(int i) {
            return match.group(i);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> json() {
            try {
                Object value = body.length == 0 ? null : JSON.fromJson(text());
                if (value instanceof Map) {
                    return (Map<String, Object>) value;
                }
            } catch (IOException | RuntimeException e) {
                throw new HttpError(400, "400.000", "The body is no JSON object: " + e.getMessage());
            }
            throw new HttpError(400, "400.000", "A JSON object body is required");
        }

        Object jsonValue() {
            try {
                return JSON.fromJson(text());
            } catch (IOException | RuntimeException e) {
                throw new HttpError(400, "400.000", "The body is no JSON: " + e.getMessage());
            }
        }
    }

    /** An answer: status, content type, bytes and extra headers. */
    static final class Res {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Res json(int status, Object value) {
            return new Res(status, "application/hal+json; charset=utf-8",
                    JSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Res text(int status, String contentType, String text) {
            return new Res(status, contentType, text.getBytes(StandardCharsets.UTF_8));
        }

        Res header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** An error answer thrown from a handler: {"code": ..., "message": ...} with the status. */
    static final class HttpError extends RuntimeException {
        final int status;
        final Map<String, Object> body;

        HttpError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.body = new LinkedHashMap<>();
            body.put("code", code);
            body.put("message", message);
        }

        HttpError with(String name, Object value) {
            body.put(name, value);
            return this;
        }
    }

    interface Handler {
        Res handle(Req req) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    private volatile List<Route> routes = new java.util.concurrent.CopyOnWriteArrayList<>();

    void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Res res;
        try {
            Req req = new Req();
            req.exchange = exchange;
            req.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            req.path = exchange.getRequestURI().getRawPath();
            req.query = LmsFiles.form(exchange.getRequestURI().getRawQuery());
            String host = exchange.getRequestHeaders().getFirst("Host");
            req.base = "https://" + (host != null ? host : host());
            try (InputStream in = exchange.getRequestBody()) {
                req.body = in.readAllBytes();
            }
            res = dispatch(req);
        } catch (HttpError e) {
            res = Res.json(e.status, e.body);
        } catch (IOException | RuntimeException e) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", "500.000");
            body.put("message", String.valueOf(e));
            res = Res.json(500, body);
        }
        exchange.getResponseHeaders().set("Content-Type", res.contentType);
        for (Map.Entry<String, String> header : res.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        boolean noBody = res.body.length == 0 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(res.body);
            }
        }
        exchange.close();
    }

    private Res dispatch(Req req) throws IOException {
        if (req.path.startsWith("/files/lessons/") && lessonFileDelayMillis > 0) {
            try {
                Thread.sleep(lessonFileDelayMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(req.path);
            if (m.matches()) {
                pathKnown = true;
                if (route.method.equals(req.method)) {
                    req.match = m;
                    synchronized (backend) {
                        return route.handler.handle(req);
                    }
                }
            }
        }
        if (pathKnown) {
            throw new HttpError(405, "405.000", req.method + " is not allowed on " + req.path);
        }
        throw new HttpError(404, "404.000", "No such resource: " + req.path);
    }
}
