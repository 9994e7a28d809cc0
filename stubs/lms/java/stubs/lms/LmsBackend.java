/*
 * Stand-in LMS for development and tests (not part of the app): the state and the endpoints of
 * the stand-in server. Everything lives in memory, seeded from lms-data.json; each answer is
 * computed from the request and that state (sign-in and tokens, links, course lists with paging,
 * sorting and search, enrolment, course terms, lesson launch details, attempts and their
 * results, SCORM/AICC/xAPI progress, packages, messages, password resets, SAML sign-on, avatar
 * uploads). The JSON follows the app's model classes (com.beltezo.app.domain.type.*).
 */
package stubs.lms;

import static stubs.lms.StandInLms.HttpError;
import static stubs.lms.StandInLms.Req;
import static stubs.lms.StandInLms.Res;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

final class LmsBackend {

    private static final String P = "/api/rest/v2";
    private static final String ID = "([^/]+)";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final String NOT_STARTED = "NotStarted";
    private static final String IN_PROGRESS = "InProgress";
    private static final String COMPLETE = "Complete";
    private static final String NOT_COMPLETE = "NotComplete";
    private static final String FAILED = "Failed";
    private static final String PENDING_APPROVAL = "PendingApproval";
    private static final String NOT_ENROLLED = "NotEnrolled";
    private static final int AVATAR_MAX_SIZE = 500_000;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Object> seed;
    private final long tokenLifetimeMillis;
    private final int maxFailedLogins;
    private boolean ssoEnabled;
    private boolean searchDown;

    private final Map<String, Learner> learners = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> courses = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> lessons = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> languages = new LinkedHashMap<>();
    /** Served files by path below /files/: bytes and content type. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final Map<String, byte[]> packages = new HashMap<>();

    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    private final Map<String, String[]> ssoCodes = new HashMap<>();
    private final Map<String, String[]> basicTokens = new HashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    private final Map<String, Attempt> attempts = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final List<String[]> mail = new ArrayList<>();

    // ---- state ----

    static final class Learner {
        String id;
        String username;
        String password;
        String firstName;
        String lastName;
        String email;
        String language;
        String avatar;
        boolean mustAcceptTerms;
        boolean mustResetPassword;
        int failedLogins;
        final Map<String, Enrollment> enrollments = new LinkedHashMap<>();
        final Map<String, LessonState> lessons = new HashMap<>();
        final Set<String> readMessages = new LinkedHashSet<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
    }

    static final class Enrollment {
        String courseId;
        String status;
        String enrolledDate;
        String accessDate;
        String dueDate;
        String expiryDate;
        String lastActivity;
        Integer myRating;
        boolean termsAccepted;
    }

    static final class LessonState {
        String status = NOT_STARTED;
        int attempts;
        float progress;
        int licensesConsumed;
    }

    static final class Session {
        String userId;
        String accessToken;
        String refreshToken;
        String challenge;
        String device;
        long expiresAt;
    }

    static final class Attempt {
        String id;
        String userId;
        String lessonId;
        String kind;
        String status = IN_PROGRESS;
        boolean submitted;
        Float score;
        final Map<String, List<String>> responses = new LinkedHashMap<>();
        Map<String, Object> cmi = new LinkedHashMap<>();
        final Map<String, String> aicc = new LinkedHashMap<>();
        String aiccSuspendData = "";
        final List<Object> statements = new ArrayList<>();
        final Map<String, String> documents = new LinkedHashMap<>();
    }

    static final class Upload {
        String id;
        String userId;
        String fileName;
        String contentType;
        byte[] data;
        int checks;
        String ineligibleReason;
        String fileId;
    }

    // ---- seed ----

    static Map<String, Object> readSeed() {
        try (InputStream in = LmsBackend.class.getResourceAsStream("/lms-data.json")) {
            String text;
            if (in != null) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } else {
                Path file = Paths.get(System.getProperty("standin.lms.data", "stubs/lms/lms-data.json"));
                text = Files.readString(file);
            }
            return map(StandInLms.JSON.fromJson(text));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read lms-data.json", e);
        }
    }

    LmsBackend(Map<String, Object> seed) {
        this.seed = seed;
        this.tokenLifetimeMillis = (long) (num(seed, "tokenLifetimeSeconds", 3600) * 1000);
        this.maxFailedLogins = (int) num(seed, "maxFailedLogins", 5);
        this.ssoEnabled = bool(map(seed.get("client")), "ssoEnabled");
        for (Object o : list(seed.get("courses"))) {
            Map<String, Object> course = map(o);
            courses.put(str(course, "id"), course);
            Map<String, Object> image = map(course.get("image"));
            if (image != null) {
                addPicture("courses/" + str(course, "id") + "/" + str(image, "fileName"), image);
            }
        }
        for (Object o : list(seed.get("lessons"))) {
            Map<String, Object> lesson = map(o);
            String id = str(lesson, "id");
            lessons.put(id, lesson);
            Map<String, Object> pkg = map(lesson.get("package"));
            if (pkg != null) {
                Map<String, String> texts = new LinkedHashMap<>();
                for (Map.Entry<String, Object> file : pkg.entrySet()) {
                    texts.put(file.getKey(), (String) file.getValue());
                    addText("lessons/" + id + "/" + file.getKey(), (String) file.getValue());
                }
                packages.put(id, LmsFiles.zip(texts));
            }
            Map<String, Object> file = map(lesson.get("file"));
            if (file != null) {
                addFile("lessons/" + id + "/" + str(file, "fileName"),
                        str(file, "text").getBytes(StandardCharsets.UTF_8), str(lesson, "mimeType"));
            }
            Map<String, Object> poster = map(lesson.get("poster"));
            if (poster != null) {
                addPicture("lessons/" + id + "/" + str(poster, "fileName"), poster);
            }
            for (Object s : list(lesson.get("subtitles"))) {
                Map<String, Object> sub = map(s);
                addText("lessons/" + id + "/" + str(sub, "fileName"), str(sub, "text"));
            }
            Map<String, Object> quiz = map(lesson.get("assessment"));
            if (quiz == null) {
                quiz = map(lesson.get("survey"));
            }
            if (quiz != null) {
                for (Object q : list(quiz.get("questions"))) {
                    Map<String, Object> attachment = map(map(q).get("attachment"));
                    if (attachment != null) {
                        addText("lessons/" + id + "/" + str(attachment, "fileName"), str(attachment, "text"));
                    }
                }
            }
        }
        for (Object o : list(seed.get("languages"))) {
            Map<String, Object> language = map(o);
            languages.put(str(language, "abbreviation"), language);
        }
        Map<String, Object> brand = map(seed.get("brand"));
        addPicture("brand/" + str(map(brand.get("logo")), "fileName"), map(brand.get("logo")));
        addPicture("brand/" + str(map(brand.get("customerLogo")), "fileName"), map(brand.get("customerLogo")));
        for (Object o : list(seed.get("messages"))) {
            Map<String, Object> avatar = map(map(o).get("senderAvatar"));
            if (avatar != null) {
                addPicture("senders/" + str(avatar, "fileName"), avatar);
            }
        }
        for (Object o : list(seed.get("learners"))) {
            Map<String, Object> l = map(o);
            Learner learner = new Learner();
            learner.id = str(l, "id");
            learner.username = str(l, "username");
            learner.password = str(l, "password");
            learner.firstName = str(l, "firstName");
            learner.lastName = str(l, "lastName");
            learner.email = str(l, "emailAddress");
            learner.language = str(l, "language");
            learner.mustAcceptTerms = bool(l, "mustAcceptTerms");
            learner.mustResetPassword = bool(l, "mustResetPassword");
            for (Object e : list(l.get("enrollments"))) {
                Map<String, Object> en = map(e);
                Enrollment enrollment = enroll(learner, str(en, "courseId"), str(en, "enrolledDate"));
                enrollment.dueDate = str(en, "dueDate");
                enrollment.expiryDate = str(en, "expiryDate");
                if (en.get("myRating") != null) {
                    enrollment.myRating = (int) num(en, "myRating", 0);
                }
            }
            Map<String, Object> statuses = map(l.get("lessonStatuses"));
            if (statuses != null) {
                for (Map.Entry<String, Object> s : statuses.entrySet()) {
                    LessonState state = lessonState(learner, s.getKey());
                    state.status = (String) s.getValue();
                    state.progress = COMPLETE.equals(state.status) ? 100f : 0f;
                }
            }
            learners.put(learner.id, learner);
        }
    }

    private void addPicture(String path, Map<String, Object> picture) {
        addFile(path, LmsFiles.png(str(picture, "color"), (int) num(picture, "width", 16),
                (int) num(picture, "height", 16)), "image/png");
    }

    private void addText(String path, String text) {
        String type = "text/plain; charset=utf-8";
        if (path.endsWith(".html")) {
            type = "text/html; charset=utf-8";
        } else if (path.endsWith(".xml")) {
            type = "application/xml";
        } else if (path.endsWith(".svg")) {
            type = "image/svg+xml";
        } else if (path.endsWith(".vtt")) {
            type = "text/vtt";
        }
        addFile(path, text.getBytes(StandardCharsets.UTF_8), type);
    }

    private void addFile(String path, byte[] data, String type) {
        files.put(path, data);
        fileTypes.put(path, type == null || type.isEmpty() ? "application/octet-stream" : type);
    }

    // ---- test controls ----

    synchronized void setSsoEnabled(boolean enabled) {
        ssoEnabled = enabled;
    }

    synchronized void setMustAcceptTerms(String username, boolean must) {
        for (Learner learner : learners.values()) {
            if (learner.username.equals(username)) {
                learner.mustAcceptTerms = must;
            }
        }
    }

    synchronized void setSearchDown(boolean down) {
        searchDown = down;
    }

    synchronized void expireAccessTokens() {
        for (Session session : accessTokens.values()) {
            session.expiresAt = 0;
        }
    }

    synchronized void revokeSessions() {
        accessTokens.clear();
        refreshTokens.clear();
    }

    /** Adds an online course open to all (no lessons), or with a null name removes the course. */
    synchronized void putCourse(String id, String name) {
        if (name == null) {
            courses.remove(id);
        } else {
            courses.put(id, obj("id", id, "courseType", "OnlineCourse", "name", name, "description", name,
                    "createdDate", "2026-12-01T08:00:00", "canSelfEnroll", true));
        }
    }

    synchronized String avatarOf(String username) {
        for (Learner learner : learners.values()) {
            if (learner.username.equals(username)) {
                return learner.avatar;
            }
        }
        return null;
    }

    synchronized List<String[]> sentMail() {
        return new ArrayList<>(mail);
    }

    synchronized Map<String, Object> attemptState(String id) {
        Attempt a = attempts.get(id);
        return a == null ? null : obj("lessonId", a.lessonId, "status", a.status, "submitted", a.submitted,
                "responses", new LinkedHashMap<>(a.responses), "cmi", new LinkedHashMap<>(a.cmi));
    }

    // ---- routes ----

    void register(StandInLms s) {
        // public: address check, sign-in, texts, brand
        s.route("GET", P + "/learner", this::learner);
        s.route("GET", P + "/profiles/client-public", this::clientPublic);
        s.route("GET", P + "/languages", this::languagesList);
        s.route("GET", P + "/languages/" + ID + "/terms", this::languageTerms);
        s.route("POST", P + "/authentication", this::authenticate);
        s.route("DELETE", P + "/authentication", this::logout);
        s.route("POST", P + "/authentication/token", this::token);
        s.route("POST", P + "/authentication/basic-authentication-tokens", this::basicToken);
        s.route("GET", P + "/profiles/sso-configuration", this::ssoConfiguration);
        s.route("GET", "/sso/saml", this::samlPage);
        s.route("POST", "/sso/saml", this::samlSignIn);
        s.route("POST", P + "/password-reset-requests", this::passwordResetRequest);
        s.route("GET", P + "/password-resets/" + ID, this::passwordResetCheck);
        s.route("POST", P + "/password-resets/" + ID, this::passwordReset);
        s.route("GET", P + "/branding", this::branding);
        s.route("GET", P + "/branding/department-theme", this::departmentTheme);
        s.route("GET", "/files/(.+)", this::file);
        // the learner
        s.route("GET", P + "/my-profile", this::profile);
        s.route("PUT", P + "/my-profile/avatar", this::avatar);
        s.route("GET", P + "/my-profile/terms-and-conditions", this::termsAndConditions);
        s.route("PUT", P + "/my-profile/terms-and-conditions", this::acceptTermsAndConditions);
        s.route("GET", P + "/profiles/client-private", this::clientPrivate);
        s.route("GET", P + "/my-messages", this::messages);
        // courses
        s.route("GET", P + "/my-courses", req -> courseList(req, true));
        s.route("GET", P + "/catalog-courses", req -> courseList(req, false));
        s.route("GET", P + "/search", this::search);
        s.route("GET", P + "/online-courses/" + ID, this::onlineCourse);
        s.route("GET", P + "/online-courses/" + ID + "/chapters", this::chapters);
        s.route("GET", P + "/online-courses/" + ID + "/download-size", this::downloadSize);
        s.route("GET", P + "/curricula/" + ID, this::curriculum);
        s.route("GET", P + "/curricula/" + ID + "/groups", this::groups);
        s.route("GET", P + "/my-course-enrollments/" + ID, this::courseEnrollment);
        s.route("GET", P + "/my-course-enrollments/" + ID + "/terms-and-conditions", this::courseTerms);
        s.route("PUT", P + "/my-course-enrollments/" + ID + "/terms-and-conditions", this::acceptCourseTerms);
        s.route("POST", P + "/my-enrollments", this::enrol);
        // lessons
        s.route("GET", P + "/my-lessons/" + ID, this::myLesson);
        s.route("GET", P + "/my-lessons/" + ID + "/launch", this::lessonLaunch);
        s.route("PUT", P + "/my-lessons/" + ID + "/license", this::consumeLicense);
        s.route("GET", "/learn/courseplayer", this::coursePlayer);
        s.route("POST", P + "/my-lesson-activities/aicc", this::aicc);
        s.route("GET", P + "/my-lesson-activities/scorm/initialize", this::scormInitialize);
        s.route("POST", P + "/my-lesson-activities/scorm/commit", this::scormCommit);
        s.route("POST", P + "/my-lesson-activities/xapi/statements", this::xapiStatements);
        s.route("POST", P + "/my-lesson-activities/xapi/activities/profile", req -> xapiDocument(req, "profile", "profileId"));
        s.route("PUT", P + "/my-lesson-activities/xapi/activities/state", req -> xapiDocument(req, "state", "stateId"));
        s.route("POST", P + "/my-lesson-activities/" + ID, this::startActivity);
        s.route("POST", P + "/my-lesson-activities/" + ID + "/attempts", req -> createAttempt(req, "activity"));
        s.route("PATCH", P + "/my-lesson-activities/" + ID + "/attempts/" + ID, this::updateActivity);
        s.route("POST", P + "/mobile/my-exams/" + ID + "/attempts", req -> createAttempt(req, "exam"));
        s.route("GET", P + "/mobile/my-exams/" + ID + "/attempts/" + ID, this::examAttempt);
        s.route("POST", P + "/mobile/my-exams/" + ID + "/attempts/" + ID + "/submit-response", req -> submitResponse(req, "exam"));
        s.route("POST", P + "/mobile/my-exams/" + ID + "/attempts/" + ID + "/submit-exam", this::submitExam);
        s.route("POST", P + "/mobile/my-surveys/" + ID + "/attempts", req -> createAttempt(req, "survey"));
        s.route("POST", P + "/mobile/my-surveys/" + ID + "/attempts/" + ID + "/submit-response", req -> submitResponse(req, "survey"));
        s.route("POST", P + "/mobile/my-surveys/" + ID + "/attempts/" + ID + "/submit-survey", this::submitSurvey);
        // uploads
        s.route("POST", "/uploads/files", this::upload);
        s.route("GET", "/uploads/claim-checks/" + ID, this::claimCheck);
        s.route("POST", P + "/learner-uploads", this::claim);
    }

    // ---- sign-in, tokens, links ----

    /** The learner of the request's bearer token; 401 when it is missing, unknown or expired. */
    private Learner user(Req req) {
        Session session = session(req);
        if (session == null) {
            throw new HttpError(401, "401.000", "A valid access token is required");
        }
        return learners.get(session.userId);
    }

    private Session session(Req req) {
        String token = bearer(req);
        if (token == null) {
            return null;
        }
        Session session = accessTokens.get(token);
        if (session == null || session.expiresAt <= System.currentTimeMillis()) {
            throw new HttpError(401, "401.001", "The access token is unknown or expired");
        }
        return session;
    }

    private static String bearer(Req req) {
        String header = req.header("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return null;
        }
        String token = header.substring(7).trim();
        return token.isEmpty() ? null : token;
    }

    private Res learner(Req req) {
        Session session = session(req);
        Map<String, Object> links = new LinkedHashMap<>();
        links.put("languages", link(req.base + P + "/languages"));
        links.put("authenticate", link(req.base + P + "/authentication"));
        if (session != null) {
            links.put("userProfile", link(req.base + P + "/my-profile"));
            links.put("myCourses", link(req.base + P + "/my-courses"));
            links.put("catalogCourses", link(req.base + P + "/catalog-courses"));
            links.put("termsAndConditionsAcceptance", link(req.base + P + "/my-profile/terms-and-conditions"));
        }
        return Res.json(200, obj("_links", links, "version", str(seed, "version")));
    }

    private Res clientPublic(Req req) {
        Map<String, Object> client = map(seed.get("client"));
        Map<String, Object> body = new LinkedHashMap<>();
        // Every Boolean flag of the app's client profile model that the seed leaves out is false.
        try {
            Class<?> model = Class.forName("com.beltezo.app.domain.type.account.ClientPublicProfileResponse");
            for (java.lang.reflect.Field field : model.getDeclaredFields()) {
                if (field.getType() == boolean.class) {
                    body.put(field.getName(), false);
                }
            }
        } catch (ClassNotFoundException e) {
            // started without the app on the class path: the seed's flags only
        }
        for (Map.Entry<String, Object> entry : client.entrySet()) {
            if (entry.getValue() instanceof Boolean && !"ssoEnabled".equals(entry.getKey())) {
                body.put(entry.getKey(), entry.getValue());
            }
        }
        body.put("defaultLanguage", str(client, "defaultLanguage"));
        body.put("_embedded", obj("languages", languageList(req)));
        Map<String, Object> links = new LinkedHashMap<>();
        if (ssoEnabled) {
            links.put("ssoConfiguration", link(req.base + P + "/profiles/sso-configuration"));
        }
        body.put("_links", links);
        return Res.json(200, body);
    }

    private List<Object> languageList(Req req) {
        List<Object> list = new ArrayList<>();
        for (String abbreviation : languages.keySet()) {
            list.add(obj("abbreviation", abbreviation,
                    "_links", obj("terms", link(req.base + P + "/languages/" + abbreviation + "/terms"))));
        }
        return list;
    }

    private Res languagesList(Req req) {
        return Res.json(200, obj("_embedded", obj("languages", languageList(req))));
    }

    private Res languageTerms(Req req) {
        Map<String, Object> language = languages.get(req.group(1));
        if (language == null) {
            throw new HttpError(404, "404.001", "No such language: " + req.group(1));
        }
        List<Object> terms = new ArrayList<>();
        for (Map.Entry<String, Object> term : map(language.get("terms")).entrySet()) {
            terms.add(obj("id", term.getKey(), "value", term.getValue()));
        }
        return Res.json(200, obj("terms", terms));
    }

    private Learner byName(String username) {
        if (username == null) {
            return null;
        }
        for (Learner learner : learners.values()) {
            if (learner.username.equalsIgnoreCase(username)) {
                return learner;
            }
        }
        return null;
    }

    /** Checks a password; the error answers are those the app's sign-in reads. */
    private Learner checkPassword(Req req, String username, String password) {
        Learner learner = byName(username);
        if (learner == null) {
            throw new HttpError(401, "401.100", "Wrong user name or password");
        }
        if (learner.failedLogins >= maxFailedLogins) {
            throw new HttpError(403, "403.112", "The account is locked after too many failed sign-ins");
        }
        if (!learner.password.equals(password)) {
            learner.failedLogins++;
            throw new HttpError(401, "401.100", "Wrong user name or password");
        }
        learner.failedLogins = 0;
        if (learner.mustResetPassword) {
            String token = newResetToken(learner);
            throw new HttpError(403, "403.104", "A new password must be chosen")
                    .with("_links", obj("passwordReset", link(req.base + P + "/password-resets/" + token)));
        }
        return learner;
    }

    private Res authenticate(Req req) {
        Map<String, Object> body = req.json();
        Learner learner = checkPassword(req, str(body, "username"), str(body, "password"));
        String challenge = str(body, "challenge");
        if (challenge == null || challenge.isEmpty()) {
            throw new HttpError(400, "400.001", "A challenge is required");
        }
        Session session = newSession(learner.id, challenge, str(body, "deviceIdentifier"));
        return Res.json(200, obj("token", session.accessToken, "refreshToken", session.refreshToken));
    }

    private Session newSession(String userId, String challenge, String device) {
        Session session = new Session();
        session.userId = userId;
        session.challenge = challenge;
        session.device = device;
        session.accessToken = randomToken();
        session.refreshToken = randomToken();
        session.expiresAt = System.currentTimeMillis() + tokenLifetimeMillis;
        accessTokens.put(session.accessToken, session);
        refreshTokens.put(session.refreshToken, session);
        return session;
    }

    /** A refresh (refresh token + verifier) or the SSO code exchange; answers 201 with new tokens. */
    private Res token(Req req) {
        Map<String, Object> body = req.json();
        String code = str(body, "refreshToken");
        String verifier = str(body, "verifier");
        if (code == null || verifier == null) {
            throw new HttpError(400, "400.002", "refreshToken and verifier are required");
        }
        String challenge = LmsFiles.challengeOf(verifier);
        String[] sso = ssoCodes.remove(code);
        Session session;
        if (sso != null) {
            if (!sso[1].equals(challenge)) {
                throw new HttpError(401, "401.101", "The verifier does not match the sign-on challenge");
            }
            session = newSession(sso[0], challenge, str(body, "deviceIdentifier"));
        } else {
            Session old = refreshTokens.get(code);
            if (old == null) {
                throw new HttpError(401, "401.102", "Unknown refresh token");
            }
            if (!old.challenge.equals(challenge)) {
                throw new HttpError(401, "401.101", "The verifier does not match the challenge");
            }
            refreshTokens.remove(old.refreshToken);
            accessTokens.remove(old.accessToken);
            session = newSession(old.userId, old.challenge, str(body, "deviceIdentifier"));
        }
        return Res.json(201, obj("token", session.accessToken, "refreshToken", session.refreshToken));
    }

    private Res logout(Req req) {
        Session session = session(req);
        if (session == null) {
            throw new HttpError(401, "401.000", "A valid access token is required");
        }
        accessTokens.remove(session.accessToken);
        refreshTokens.remove(session.refreshToken);
        return Res.json(200, obj("device", req.query.get("device"), "signedOut", true));
    }

    private Res ssoConfiguration(Req req) {
        if (!ssoEnabled) {
            throw new HttpError(403, "403.100", "Single sign-on is not set up");
        }
        String relayState = req.query.get("relayState");
        if (relayState == null || relayState.isEmpty()) {
            throw new HttpError(400, "400.003", "relayState is required");
        }
        String request = "<samlp:AuthnRequest xmlns:samlp=\"urn:oasis:names:tc:SAML:2.0:protocol\" ID=\"_"
                + UUID.randomUUID() + "\" Version=\"2.0\" IssueInstant=\"" + now() + "Z\" AssertionConsumerServiceURL=\""
                + req.base + "/sso/saml\"/>";
        // SAML's HTTP-Redirect binding DEFLATE-compresses the AuthnRequest before Base64; here it
        // is only Base64-encoded, and samlPage never decodes it, checking only that SAMLRequest
        // and RelayState are present.
        String url = req.base + "/sso/saml?SAMLRequest="
                + enc(Base64.getEncoder().encodeToString(request.getBytes(StandardCharsets.UTF_8)))
                + "&RelayState=" + enc(relayState);
        return Res.json(200, obj("redirectionUrl", url));
    }

    /** The identity provider's sign-in page of the SAML path. */
    private Res samlPage(Req req) {
        if (req.query.get("SAMLRequest") == null || req.query.get("RelayState") == null) {
            throw new HttpError(400, "400.004", "SAMLRequest and RelayState are required");
        }
        return samlForm(200, req.query.get("RelayState"), "");
    }

    private Res samlForm(int status, String relayState, String error) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Sign in</title></head><body>"
                + "<h1>Sign in</h1><p id=\"error\">" + escape(error) + "</p>"
                + "<form method=\"post\" action=\"/sso/saml\">"
                + "<input type=\"hidden\" name=\"RelayState\" value=\"" + escape(relayState) + "\">"
                + "<label>User name <input name=\"username\" id=\"username\"></label>"
                + "<label>Password <input type=\"password\" name=\"password\" id=\"password\"></label>"
                + "<button type=\"submit\" id=\"submit\">Sign in</button></form></body></html>";
        return Res.text(status, "text/html; charset=utf-8", html);
    }

    /** Checks the form's password and sends the browser to the app's redirect with a one-time code. */
    private Res samlSignIn(Req req) {
        Map<String, String> form = LmsFiles.form(req.text());
        String relayState = form.getOrDefault("RelayState", "");
        Learner learner;
        try {
            learner = checkPassword(req, form.get("username"), form.get("password"));
        } catch (HttpError e) {
            return samlForm(e.status, relayState, e.getMessage());
        }
        Map<String, String> relay = LmsFiles.form(relayState.contains("?")
                ? relayState.substring(relayState.indexOf('?') + 1) : "");
        String redirect = relay.get("redirect");
        String challenge = relay.get("challenge");
        if (redirect == null || challenge == null) {
            throw new HttpError(400, "400.005", "The relay state names no redirect or challenge");
        }
        String code = randomToken();
        // A SAML identity provider answers by posting a signed SAMLResponse to the assertion
        // consumer URL; here the credential form posts there itself, and the answer is a redirect
        // carrying a code that token() exchanges once.
        ssoCodes.put(code, new String[] {learner.id, challenge});
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "refreshToken=" + enc(code);
        return Res.text(302, "text/plain", "").header("Location", location);
    }

    private String newResetToken(Learner learner) {
        String token = randomToken();
        resetTokens.put(token, learner.id);
        return token;
    }

    private Res passwordResetRequest(Req req) {
        Map<String, Object> body = req.json();
        String userName = str(body, "userName");
        String email = str(body, "emailAddress");
        if ((userName == null || userName.isEmpty()) && (email == null || email.isEmpty())) {
            throw new HttpError(400, "400.006", "A user name or an e-mail address is required");
        }
        for (Learner learner : learners.values()) {
            boolean named = userName != null && learner.username.equalsIgnoreCase(userName);
            boolean mailed = email != null && learner.email.equalsIgnoreCase(email);
            if (named || mailed) {
                String link = req.base + P + "/password-resets/" + newResetToken(learner);
                mail.add(new String[] {learner.email, "Reset your password", link});
            }
        }
        // The same answer whether or not anyone matched, so the answer names no account.
        return Res.json(200, obj("requested", true));
    }

    private Res passwordResetCheck(Req req) {
        if (!resetTokens.containsKey(req.group(1))) {
            throw new HttpError(404, "404.002", "The password reset link is unknown or used");
        }
        Map<String, Object> complexity = map(seed.get("passwordComplexity"));
        return Res.json(200, obj("complexityExpression", str(complexity, "expression"),
                "complexity", (int) num(complexity, "complexity", 0)));
    }

    private Res passwordReset(Req req) {
        String userId = resetTokens.get(req.group(1));
        if (userId == null) {
            throw new HttpError(404, "404.002", "The password reset link is unknown or used");
        }
        String password = str(req.json(), "newPassword");
        String expression = str(map(seed.get("passwordComplexity")), "expression");
        if (password == null || !Pattern.compile(expression).matcher(password).matches()) {
            throw new HttpError(409, "409.001", "The password does not meet the requirements");
        }
        Learner learner = learners.get(userId);
        learner.password = password;
        learner.mustResetPassword = false;
        learner.failedLogins = 0;
        resetTokens.values().removeIf(userId::equals);
        return Res.json(200, obj("reset", true));
    }

    // ---- brand and files ----

    private Res branding(Req req) {
        Map<String, Object> brand = map(seed.get("brand"));
        String language = req.query.get("languageAbbreviation");
        if (language != null && !language.isEmpty() && !languages.containsKey(language)) {
            throw new HttpError(404, "404.001", "No such language: " + language);
        }
        Map<String, Object> settings = map(brand.get("coursesSettings"));
        String logo = req.base + "/files/brand/" + str(map(brand.get("logo")), "fileName");
        Map<String, Object> embedded = obj(
                "coursesSettings", obj(
                        "_links", obj("self", link(req.base + P + "/branding/courses-settings")),
                        "catalog", settings.get("catalog"),
                        "myCourses", settings.get("myCourses")),
                "header", obj(
                        "mobileAppLogoImageUri", logo,
                        "logoImageUri", req.base + "/files/brand/" + str(map(brand.get("customerLogo")), "fileName"),
                        "url", req.base),
                "loginPageSettings", obj(
                        "backgroundColor", str(map(brand.get("colors")), "background")));
        return Res.json(200, obj("_embedded", embedded,
                "_links", obj("self", link(req.base + P + "/branding")),
                "stylesheets", brand.get("stylesheets")));
    }

    /** Each colour role and its Dark variant (the same colour at 70 % brightness). */
    private Res departmentTheme(Req req) {
        Map<String, Object> colors = map(map(seed.get("brand")).get("colors"));
        Map<String, Object> body = new LinkedHashMap<>();
        for (Map.Entry<String, Object> color : colors.entrySet()) {
            String html = (String) color.getValue();
            body.put(color.getKey(), obj("color", html, "html", html));
            String dark = darker(html);
            body.put(color.getKey() + "Dark", obj("color", dark, "html", dark));
        }
        return Res.json(200, body);
    }

    private static String darker(String html) {
        int rgb = Integer.parseInt(html.substring(1), 16);
        int r = (int) (((rgb >> 16) & 0xFF) * 0.7);
        int g = (int) (((rgb >> 8) & 0xFF) * 0.7);
        int b = (int) ((rgb & 0xFF) * 0.7);
        return String.format(Locale.ROOT, "#%02X%02X%02X", r, g, b);
    }

    private Res file(Req req) {
        String path = java.net.URLDecoder.decode(req.group(1), StandardCharsets.UTF_8);
        byte[] data = files.get(path);
        if (data == null) {
            throw new HttpError(404, "404.003", "No such file: " + path);
        }
        return new Res(200, fileTypes.get(path), data);
    }

    // ---- profile, terms, messages ----

    private Res profile(Req req) {
        Learner learner = user(req);
        return Res.json(200, obj(
                "id", learner.id,
                "username", learner.username,
                "firstName", learner.firstName,
                "lastName", learner.lastName,
                "emailAddress", learner.email,
                "avatar", learner.avatar,
                "_links", obj(
                        "languages", link(req.base + P + "/languages"),
                        "userProfile", link(req.base + P + "/my-profile"),
                        "myCourses", link(req.base + P + "/my-courses"),
                        "catalogCourses", link(req.base + P + "/catalog-courses"),
                        "termsAndConditionsAcceptance", link(req.base + P + "/my-profile/terms-and-conditions"))));
    }

    private Res termsAndConditions(Req req) {
        Learner learner = user(req);
        String language = req.query.getOrDefault("languageAbbreviation", learner.language);
        Map<String, Object> lang = languages.containsKey(language) ? languages.get(language)
                : languages.get(str(map(seed.get("client")), "defaultLanguage"));
        String url = req.base + P + "/my-profile/terms-and-conditions";
        return Res.json(200, obj(
                "currentUserMustAcceptTermsAndConditions", learner.mustAcceptTerms,
                "_links", obj("acceptTermsAndConditions", learner.mustAcceptTerms ? link(url) : null),
                "_embedded", obj("termsAndConditions", obj("text", str(lang, "termsAndConditions")))));
    }

    private Res acceptTermsAndConditions(Req req) {
        Learner learner = user(req);
        Object accepted = req.json().get("accepted");
        if (!Boolean.TRUE.equals(accepted)) {
            throw new HttpError(400, "400.007", "Only acceptance (accepted: true) can be recorded");
        }
        learner.mustAcceptTerms = false;
        return Res.json(200, obj("accepted", true));
    }

    private Res clientPrivate(Req req) {
        user(req);
        return Res.json(200, obj());
    }

    private Res avatar(Req req) {
        Learner learner = user(req);
        String fileId = str(req.json(), "fileId");
        Upload upload = fileId == null ? null : learner.files.get(fileId);
        if (upload == null) {
            throw new HttpError(404, "404.004", "No claimed file " + fileId);
        }
        String path = "avatars/" + learner.id + "/" + upload.fileId + "/" + upload.fileName;
        addFile(path, upload.data, upload.contentType);
        learner.avatar = req.base + "/files/" + path;
        return Res.json(200, obj("avatar", learner.avatar));
    }

    private Res messages(Req req) {
        Learner learner = user(req);
        boolean highPriority = Boolean.parseBoolean(req.query.getOrDefault("highPriority", "false"));
        List<Object> list = new ArrayList<>();
        for (Object o : list(seed.get("messages"))) {
            Map<String, Object> m = map(o);
            String to = str(m, "to");
            if (!("*".equals(to) || learner.username.equals(to)) || bool(m, "isPriority") != highPriority) {
                continue;
            }
            Map<String, Object> avatar = map(m.get("senderAvatar"));
            list.add(obj(
                    "id", str(m, "id"),
                    "isPriority", bool(m, "isPriority"),
                    "isRead", learner.readMessages.contains(str(m, "id")),
                    "isSystemMessage", bool(m, "isSystemMessage"),
                    "message", str(m, "message"),
                    "sendDate", str(m, "sendDate"),
                    "sender", str(m, "sender"),
                    "senderAvatarUri", avatar == null ? null : req.base + "/files/senders/" + str(avatar, "fileName"),
                    "subject", str(m, "subject")));
        }
        list.sort(Comparator.comparing((Object m) -> (String) map(m).get("sendDate")).reversed());
        int limit = intParam(req, "_limit", 50);
        int offset = intParam(req, "_offset", 0);
        List<Object> page = page(list, offset, limit);
        for (Object m : page) {
            learner.readMessages.add((String) map(m).get("id"));
        }
        return Res.json(200, obj("limit", limit, "offset", offset, "returnedItems", page.size(),
                "totalItems", list.size(), "_embedded", obj("messages", page)));
    }

    // ---- courses ----

    private Map<String, Object> course(String id) {
        Map<String, Object> course = courses.get(id);
        if (course == null) {
            throw new HttpError(404, "404.005", "No such course: " + id);
        }
        return course;
    }

    private static boolean isCurriculum(Map<String, Object> course) {
        return "Curriculum".equals(str(course, "courseType"));
    }

    private Enrollment enroll(Learner learner, String courseId, String date) {
        Map<String, Object> course = course(courseId);
        Enrollment enrollment = learner.enrollments.get(courseId);
        if (enrollment == null) {
            enrollment = new Enrollment();
            enrollment.courseId = courseId;
            enrollment.enrolledDate = date;
            enrollment.accessDate = date;
            enrollment.lastActivity = date;
            enrollment.status = bool(course, "requiresApproval") ? PENDING_APPROVAL : NOT_STARTED;
            learner.enrollments.put(courseId, enrollment);
        }
        if (isCurriculum(course)) {
            for (Object g : list(course.get("groups"))) {
                for (Object c : list(map(g).get("courses"))) {
                    enroll(learner, (String) c, date);
                }
            }
        }
        return enrollment;
    }

    private LessonState lessonState(Learner learner, String lessonId) {
        return learner.lessons.computeIfAbsent(lessonId, id -> new LessonState());
    }

    private List<String> lessonIds(Map<String, Object> course) {
        List<String> ids = new ArrayList<>();
        for (Object ch : list(course.get("chapters"))) {
            for (Object l : list(map(ch).get("lessons"))) {
                ids.add((String) l);
            }
        }
        return ids;
    }

    private int completedCourses(Learner learner, Map<String, Object> group) {
        int done = 0;
        for (Object c : list(group.get("courses"))) {
            if (COMPLETE.equals(courseStatus(learner, (String) c))) {
                done++;
            }
        }
        return done;
    }

    /** The learner's status of a course, worked out from the lessons (or groups) and enrolment. */
    private String courseStatus(Learner learner, String courseId) {
        Enrollment enrollment = learner.enrollments.get(courseId);
        if (enrollment == null) {
            return NOT_ENROLLED;
        }
        if (PENDING_APPROVAL.equals(enrollment.status)) {
            return PENDING_APPROVAL;
        }
        Map<String, Object> course = course(courseId);
        if (isCurriculum(course)) {
            List<Object> groups = list(course.get("groups"));
            int doneGroups = 0;
            boolean started = false;
            for (Object g : groups) {
                int done = completedCourses(learner, map(g));
                if (done >= (int) num(map(g), "requiredCourseCount", 0)) {
                    doneGroups++;
                }
                for (Object c : list(map(g).get("courses"))) {
                    started |= !NOT_STARTED.equals(courseStatus(learner, (String) c))
                            && !NOT_ENROLLED.equals(courseStatus(learner, (String) c));
                }
            }
            return doneGroups == groups.size() ? COMPLETE : started ? IN_PROGRESS : NOT_STARTED;
        }
        List<String> ids = lessonIds(course);
        int complete = 0;
        boolean started = false;
        boolean failed = false;
        for (String id : ids) {
            LessonState state = learner.lessons.get(id);
            String status = state == null ? NOT_STARTED : state.status;
            complete += COMPLETE.equals(status) ? 1 : 0;
            failed |= FAILED.equals(status);
            started |= !NOT_STARTED.equals(status);
        }
        if (complete == ids.size()) {
            return COMPLETE;
        }
        if (failed && !canRetakeAny(learner, ids)) {
            return FAILED;
        }
        return started ? IN_PROGRESS : NOT_STARTED;
    }

    private boolean canRetakeAny(Learner learner, List<String> lessonIds) {
        for (String id : lessonIds) {
            LessonState state = learner.lessons.get(id);
            if (state == null || !COMPLETE.equals(state.status) && !FAILED.equals(state.status)) {
                return true;
            }
        }
        return false;
    }

    private float courseProgress(Learner learner, String courseId) {
        Map<String, Object> course = course(courseId);
        if (!learner.enrollments.containsKey(courseId)) {
            return 0f;
        }
        if (isCurriculum(course)) {
            List<Object> groups = list(course.get("groups"));
            int done = 0;
            for (Object g : groups) {
                if (completedCourses(learner, map(g)) >= (int) num(map(g), "requiredCourseCount", 0)) {
                    done++;
                }
            }
            return groups.isEmpty() ? 0f : done * 100f / groups.size();
        }
        List<String> ids = lessonIds(course);
        int done = 0;
        for (String id : ids) {
            LessonState state = learner.lessons.get(id);
            if (state != null && (COMPLETE.equals(state.status) || FAILED.equals(state.status))) {
                done++;
            }
        }
        return ids.isEmpty() ? 0f : done * 100f / ids.size();
    }

    private String detailsHref(Req req, Map<String, Object> course) {
        return req.base + P + (isCurriculum(course) ? "/curricula/" : "/online-courses/") + str(course, "id");
    }

    /** A course as the app's CourseInfoResponse. */
    private Map<String, Object> courseInfo(Req req, Learner learner, Map<String, Object> course) {
        String id = str(course, "id");
        Enrollment enrollment = learner.enrollments.get(id);
        List<Object> ratings = list(course.get("ratings"));
        double sum = 0;
        for (Object r : ratings) {
            sum += ((Number) r).doubleValue();
        }
        Set<String> courseIds = new LinkedHashSet<>();
        for (Object g : list(course.get("groups"))) {
            for (Object c : list(map(g).get("courses"))) {
                courseIds.add((String) c);
            }
        }
        Map<String, Object> image = map(course.get("image"));
        return obj(
                "_links", obj("courseDetails", link(detailsHref(req, course))),
                "id", id,
                "courseType", str(course, "courseType"),
                "name", str(course, "name"),
                "description", str(course, "description"),
                "accessDate", enrollment == null ? null : enrollment.accessDate,
                "enrolled", enrollment != null,
                "enrollmentStatus", courseStatus(learner, id),
                "progress", courseProgress(learner, id),
                "imageUrl", image == null ? null : req.base + "/files/courses/" + id + "/" + str(image, "fileName"),
                "dueDate", enrollment == null ? null : enrollment.dueDate,
                "expiryDate", enrollment == null ? null : enrollment.expiryDate,
                "courseCount", isCurriculum(course) ? courseIds.size() : null,
                "consentToDownload", !course.containsKey("termsAndConditions") || enrollment != null && enrollment.termsAccepted,
                "isCourseRatingEnabled", bool(course, "isCourseRatingEnabled"),
                "myRating", enrollment == null ? null : enrollment.myRating,
                "totalRatings", ratings.size(),
                "rating", ratings.isEmpty() ? null : (float) (sum / ratings.size()),
                "enableForMobileApp", true,
                "canSelfEnroll", bool(course, "canSelfEnroll"));
    }

    /** My courses (enrolled) or the catalog (all), sorted by _sort and paged by _offset (page) and _limit. */
    private Res courseList(Req req, boolean mine) {
        Learner learner = user(req);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> course : courses.values()) {
            if (!mine || learner.enrollments.containsKey(str(course, "id"))) {
                list.add(course);
            }
        }
        list.sort(sortOrder(learner, req.query.get("_sort")));
        List<Object> infos = new ArrayList<>();
        for (Map<String, Object> course : page(list, intParam(req, "_offset", 0), intParam(req, "_limit", 20))) {
            infos.add(courseInfo(req, learner, course));
        }
        List<Object> links = new ArrayList<>();
        for (Object info : infos) {
            links.add(map(map(info).get("_links")).get("courseDetails"));
        }
        return Res.json(200, obj("totalItems", list.size(), "returnedItems", infos.size(),
                "_links", obj("courses", links), "_embedded", obj("courses", infos)));
    }

    private Comparator<Map<String, Object>> sortOrder(Learner learner, String sort) {
        Comparator<Map<String, Object>> byName = Comparator.comparing(c -> str(c, "name").toLowerCase(Locale.ROOT));
        if (sort == null || sort.isEmpty()) {
            return byName;
        }
        boolean descending = sort.startsWith("-");
        String key = sort.replaceFirst("^[-_+]", "").toLowerCase(Locale.ROOT);
        Comparator<Map<String, Object>> order;
        switch (key) {
            case "name":
                order = byName;
                break;
            case "recentactivitydate":
                order = Comparator.comparing(c -> enrollmentDate(learner, c, "lastActivity"));
                break;
            case "enrolleddate":
                order = Comparator.comparing(c -> enrollmentDate(learner, c, "enrolledDate"));
                break;
            case "expirydate":
                order = Comparator.comparing(c -> enrollmentDate(learner, c, "expiryDate"));
                break;
            case "ismandatory":
                order = Comparator.comparing(c -> bool(c, "isMandatory"));
                break;
            case "rating":
                order = Comparator.comparing(LmsBackend::averageRating);
                break;
            case "creationdate":
                order = Comparator.comparing(c -> str(c, "createdDate"));
                break;
            case "pricehightolow":
                order = Comparator.comparing((Map<String, Object> c) -> num(c, "price", 0)).reversed();
                break;
            default:
                throw new HttpError(400, "400.008", "Unknown sort: " + sort);
        }
        return (descending ? order.reversed() : order).thenComparing(byName);
    }

    private static String enrollmentDate(Learner learner, Map<String, Object> course, String field) {
        Enrollment e = learner.enrollments.get(str(course, "id"));
        String value = e == null ? null
                : "lastActivity".equals(field) ? e.lastActivity
                : "enrolledDate".equals(field) ? e.enrolledDate : e.expiryDate;
        return value == null ? "" : value;
    }

    private static double averageRating(Map<String, Object> course) {
        List<Object> ratings = list(course.get("ratings"));
        double sum = 0;
        for (Object r : ratings) {
            sum += ((Number) r).doubleValue();
        }
        return ratings.isEmpty() ? 0 : sum / ratings.size();
    }

    private Res search(Req req) {
        Learner learner = user(req);
        if (searchDown) {
            throw new HttpError(503, "503.001", "The search service is unavailable");
        }
        String term = req.query.getOrDefault("term", "").trim().toLowerCase(Locale.ROOT);
        Set<String> types = new LinkedHashSet<>();
        for (String type : req.query.getOrDefault("entityTypes", "OnlineCourse,Curriculum").split(",")) {
            types.add(type.trim());
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> course : courses.values()) {
            String text = (str(course, "name") + " " + str(course, "description")).toLowerCase(Locale.ROOT);
            if (types.contains(str(course, "courseType")) && text.contains(term)) {
                found.add(course);
            }
        }
        found.sort(sortOrder(learner, null));
        List<Object> results = new ArrayList<>();
        int limit = intParam(req, "_limit", 20);
        for (Map<String, Object> course : page(found, intParam(req, "_offset", 0) / Math.max(1, limit), limit)) {
            results.add(obj("_embedded", obj("course", courseInfo(req, learner, course))));
        }
        return Res.json(200, obj("totalItems", found.size(), "returnedItems", results.size(),
                "_embedded", obj("searchResults", results)));
    }

    private Map<String, Object> courseDetails(Req req, Learner learner, Map<String, Object> course) {
        String id = str(course, "id");
        String href = detailsHref(req, course);
        Map<String, Object> image = map(course.get("image"));
        Map<String, Object> links = obj(
                "enrollment", link(req.base + P + "/my-course-enrollments/" + id),
                "enroll", link(req.base + P + "/my-enrollments"));
        if (!isCurriculum(course)) {
            links.put("chapters", link(href + "/chapters"));
            links.put("downloadSize", link(href + "/download-size"));
        }
        return obj(
                "id", id,
                "name", str(course, "name"),
                "description", str(course, "description"),
                "language", str(course, "language"),
                "imageUri", image == null ? null : req.base + "/files/courses/" + id + "/" + str(image, "fileName"),
                "courseType", str(course, "courseType"),
                "hasMetPrerequisites", true,
                "isPacingEnabled", bool(course, "isPacingEnabled"),
                "allowFailure", false,
                "_links", links);
    }

    private Res onlineCourse(Req req) {
        Learner learner = user(req);
        Map<String, Object> course = course(req.group(1));
        if (isCurriculum(course)) {
            throw new HttpError(404, "404.005", "No such online course: " + req.group(1));
        }
        return Res.json(200, courseDetails(req, learner, course));
    }

    private Res curriculum(Req req) {
        Learner learner = user(req);
        Map<String, Object> course = course(req.group(1));
        if (!isCurriculum(course)) {
            throw new HttpError(404, "404.005", "No such curriculum: " + req.group(1));
        }
        return Res.json(200, courseDetails(req, learner, course));
    }

    /** A lesson of a course as the app's LessonResponse, with the learner's enrolment in it. */
    private Map<String, Object> lessonResponse(Req req, Learner learner, String courseId, String lessonId) {
        Map<String, Object> lesson = lessons.get(lessonId);
        LessonState state = learner.lessons.get(lessonId);
        Map<String, Object> quiz = map(lesson.get("assessment"));
        int maxAttempts = quiz == null ? 0 : (int) num(quiz, "maxAttempts", 0);
        String status = state == null ? NOT_STARTED : state.status;
        int attemptsMade = state == null ? 0 : state.attempts;
        boolean retake = quiz == null || bool(quiz, "allowMultipleAttempts")
                && (maxAttempts <= 0 || attemptsMade < maxAttempts)
                && (!COMPLETE.equals(status) || bool(quiz, "allowAttemptsAfterPass"));
        return obj(
                "id", lessonId,
                "_links", obj(
                        "self", link(req.base + P + "/my-lessons/" + lessonId + "/launch"),
                        "consumeLicense", link(req.base + P + "/my-lessons/" + lessonId + "/license")),
                "name", str(lesson, "name"),
                "courseId", courseId,
                "description", str(lesson, "description"),
                "hasExam", quiz != null,
                "isNotAvailable", false,
                "isProctored", false,
                "isRetired", false,
                "type", str(lesson, "type"),
                "enrollment", obj(
                        "attempts", attemptsMade,
                        "discriminator", str(lesson, "type"),
                        "isAllowedRetake", retake,
                        "maxAttempts", maxAttempts,
                        "progress", state == null ? 0f : state.progress,
                        "status", status));
    }

    private Res chapters(Req req) {
        Learner learner = user(req);
        Map<String, Object> course = course(req.group(1));
        List<Object> chapters = new ArrayList<>();
        for (Object c : list(course.get("chapters"))) {
            Map<String, Object> chapter = map(c);
            List<Object> lessonList = new ArrayList<>();
            int complete = 0;
            boolean started = false;
            for (Object l : list(chapter.get("lessons"))) {
                Map<String, Object> lesson = lessonResponse(req, learner, str(course, "id"), (String) l);
                String status = (String) map(lesson.get("enrollment")).get("status");
                complete += COMPLETE.equals(status) ? 1 : 0;
                started |= !NOT_STARTED.equals(status);
                lessonList.add(lesson);
            }
            int total = lessonList.size();
            chapters.add(obj(
                    "id", str(chapter, "id"),
                    "name", str(chapter, "name"),
                    "_embedded", obj("lessons", lessonList),
                    "returnedItems", total,
                    "totalItems", total,
                    "enrollment", obj(
                            "isLocked", false,
                            "progress", total == 0 ? 0f : complete * 100f / total,
                            "status", complete == total ? COMPLETE : started ? IN_PROGRESS : NOT_STARTED)));
        }
        int limit = intParam(req, "_limit", 20);
        int offset = intParam(req, "_offset", 0);
        List<Object> page = page(chapters, offset, limit);
        return Res.json(200, obj("_embedded", obj("chapters", page), "limit", limit, "offset", offset,
                "returnedItems", page.size(), "totalItems", chapters.size()));
    }

    private Res groups(Req req) {
        Learner learner = user(req);
        Map<String, Object> course = course(req.group(1));
        List<Object> groups = new ArrayList<>();
        for (Object g : list(course.get("groups"))) {
            Map<String, Object> group = map(g);
            List<Object> infos = new ArrayList<>();
            float credits = 0;
            for (Object c : list(group.get("courses"))) {
                infos.add(courseInfo(req, learner, course((String) c)));
                credits += COMPLETE.equals(courseStatus(learner, (String) c)) ? 1 : 0;
            }
            int required = (int) num(group, "requiredCourseCount", 0);
            int done = completedCourses(learner, group);
            groups.add(obj(
                    "id", str(group, "id"),
                    "name", str(group, "name"),
                    "enrollment", obj(
                            "isLocked", false,
                            "completedCourseCount", done,
                            "completedCreditCount", credits,
                            "progress", required == 0 ? 100f : Math.min(100f, done * 100f / required),
                            "isComplete", done >= required),
                    "requiredCourseCount", required,
                    "courses", infos));
        }
        int limit = intParam(req, "_limit", 20);
        int offset = intParam(req, "_offset", 0);
        List<Object> page = page(groups, offset, limit);
        return Res.json(200, obj("_embedded", obj("curriculumGroups", page), "limit", limit, "offset", offset,
                "returnedItems", page.size(), "totalItems", groups.size()));
    }

    /** Bytes the app downloads for the course offline: lesson packages and files. */
    private Res downloadSize(Req req) {
        user(req);
        Map<String, Object> course = course(req.group(1));
        double size = 0;
        for (String lessonId : lessonIds(course)) {
            byte[] pkg = packages.get(lessonId);
            size += pkg == null ? 0 : pkg.length;
            Map<String, Object> file = map(lessons.get(lessonId).get("file"));
            size += file == null ? 0 : str(file, "text").getBytes(StandardCharsets.UTF_8).length;
        }
        return Res.json(200, obj("size", size));
    }

    private Res courseEnrollment(Req req) {
        Learner learner = user(req);
        Map<String, Object> course = course(req.group(1));
        Enrollment enrollment = learner.enrollments.get(req.group(1));
        if (enrollment == null) {
            throw new HttpError(404, "404.006", "Not enrolled in " + req.group(1));
        }
        boolean mustAccept = course.containsKey("termsAndConditions") && !enrollment.termsAccepted;
        return Res.json(200, obj(
                "progress", courseProgress(learner, req.group(1)),
                "enrollmentStatus", courseStatus(learner, req.group(1)),
                "accessDate", enrollment.accessDate,
                "dueDate", enrollment.dueDate,
                "expiryDate", enrollment.expiryDate,
                "mustAcceptTermsAndConditions", mustAccept,
                "_links", obj("termsAndConditions", mustAccept
                        ? link(req.base + P + "/my-course-enrollments/" + req.group(1) + "/terms-and-conditions") : null)));
    }

    private Res courseTerms(Req req) {
        Learner learner = user(req);
        Map<String, Object> course = course(req.group(1));
        if (!course.containsKey("termsAndConditions") || !learner.enrollments.containsKey(req.group(1))) {
            throw new HttpError(404, "404.007", "No course terms for " + req.group(1));
        }
        return Res.json(200, obj(
                "id", req.group(1),
                "text", str(course, "termsAndConditions"),
                "_links", obj("acceptTermsAndConditions",
                        link(req.base + P + "/my-course-enrollments/" + req.group(1) + "/terms-and-conditions"))));
    }

    private Res acceptCourseTerms(Req req) {
        Learner learner = user(req);
        Enrollment enrollment = learner.enrollments.get(req.group(1));
        if (enrollment == null || !course(req.group(1)).containsKey("termsAndConditions")) {
            throw new HttpError(404, "404.007", "No course terms for " + req.group(1));
        }
        if (!Boolean.TRUE.equals(req.json().get("accepted"))) {
            throw new HttpError(400, "400.007", "Only acceptance (accepted: true) can be recorded");
        }
        enrollment.termsAccepted = true;
        return Res.json(200, obj("accepted", true));
    }

    private Res enrol(Req req) {
        Learner learner = user(req);
        String courseId = str(req.json(), "courseId");
        Map<String, Object> course = course(courseId);
        if (learner.enrollments.containsKey(courseId)) {
            throw new HttpError(409, "409.002", "Already enrolled in " + courseId);
        }
        if (!bool(course, "canSelfEnroll")) {
            throw new HttpError(403, "403.105", "Enrolment in " + courseId + " is by invitation only");
        }
        Enrollment enrollment = enroll(learner, courseId, now());
        return Res.json(201, obj("courseId", courseId, "enrollmentStatus", enrollment.status));
    }

    // ---- lessons ----

    private Map<String, Object> lesson(String id) {
        Map<String, Object> lesson = lessons.get(id);
        if (lesson == null) {
            throw new HttpError(404, "404.008", "No such lesson: " + id);
        }
        return lesson;
    }

    /**
     * The course through which the learner may open the lesson; 403 when they are not enrolled,
     * await approval, or have not accepted the course's terms.
     */
    private String accessibleCourse(Learner learner, String lessonId) {
        lesson(lessonId);
        HttpError refusal = new HttpError(403, "403.106", "Not enrolled in a course with lesson " + lessonId);
        for (Map<String, Object> course : courses.values()) {
            if (!lessonIds(course).contains(lessonId)) {
                continue;
            }
            Enrollment enrollment = learner.enrollments.get(str(course, "id"));
            if (enrollment == null) {
                continue;
            }
            if (PENDING_APPROVAL.equals(enrollment.status)) {
                refusal = new HttpError(403, "403.107", "The enrolment awaits approval");
            } else if (course.containsKey("termsAndConditions") && !enrollment.termsAccepted) {
                refusal = new HttpError(403, "403.109", "The course terms must be accepted first");
            } else {
                enrollment.lastActivity = now();
                return str(course, "id");
            }
        }
        throw refusal;
    }

    /** The lesson's launch details (the app's CourseLessonDetailResponse). */
    private Res lessonLaunch(Req req) {
        Learner learner = user(req);
        String lessonId = req.group(1);
        accessibleCourse(learner, lessonId);
        Map<String, Object> lesson = lesson(lessonId);
        String dir = req.base + "/files/lessons/" + lessonId + "/";
        String source = "";
        if (lesson.containsKey("package")) {
            Map<String, Object> pkg = map(lesson.get("package"));
            source = dir + (pkg.containsKey("index.html") ? "index.html" : pkg.keySet().iterator().next());
        }
        Map<String, Object> file = map(lesson.get("file"));
        if (file != null) {
            source = dir + str(file, "fileName");
        }
        List<Object> sources = new ArrayList<>();
        if ("VideoLesson".equals(str(lesson, "type")) && file != null) {
            sources.add(obj("name", str(file, "fileName"), "url", source, "mimeType", str(lesson, "mimeType")));
        }
        List<Object> subtitles = new ArrayList<>();
        for (Object s : list(lesson.get("subtitles"))) {
            subtitles.add(obj("autoGenerated", false, "url", dir + str(map(s), "fileName"),
                    "language", str(map(s), "language")));
        }
        Map<String, Object> poster = map(lesson.get("poster"));
        String activities = req.base + P + "/my-lesson-activities/" + lessonId;
        return Res.json(200, obj(
                "id", lessonId,
                "name", str(lesson, "name"),
                "posterUrl", poster == null ? null : dir + str(poster, "fileName"),
                "isSeekingDisabled", bool(lesson, "isSeekingDisabled"),
                "source", source,
                "mimeType", str(lesson, "mimeType"),
                "sources", sources,
                "subtitles", subtitles,
                "lessonFormat", str(lesson, "lessonFormat"),
                "_links", obj(
                        "startLessonActivity", link(activities),
                        "updateLessonActivity", link(activities + "/attempts")),
                "externalId", str(lesson, "externalId"),
                "hasAssessment", lesson.containsKey("assessment"),
                "type", str(lesson, "type")));
    }

    private Res consumeLicense(Req req) {
        Learner learner = user(req);
        accessibleCourse(learner, req.group(1));
        LessonState state = lessonState(learner, req.group(1));
        state.licensesConsumed++;
        return Res.json(200, obj("lessonId", req.group(1), "licensesConsumed", state.licensesConsumed));
    }

    /**
     * GET my-lessons/{id}: the assessment or survey (JSON), the lesson package (Accept:
     * application/zip) or the lesson page (Accept: text/html; 409 when no new exam attempt may
     * start).
     */
    private Res myLesson(Req req) {
        Learner learner = user(req);
        String lessonId = req.group(1);
        String courseId = accessibleCourse(learner, lessonId);
        Map<String, Object> lesson = lesson(lessonId);
        String accept = req.header("Accept") == null ? "" : req.header("Accept");
        if (accept.contains("application/zip")) {
            byte[] pkg = packages.get(lessonId);
            if (pkg == null) {
                throw new HttpError(404, "404.009", "Lesson " + lessonId + " has no package");
            }
            return new Res(200, "application/zip", pkg)
                    .header("Content-Disposition", "attachment; filename=\"" + lessonId + ".zip\"");
        }
        if (accept.contains("text/html")) {
            Map<String, Object> quiz = map(lesson.get("assessment"));
            if (quiz != null && !mayStartExam(learner, lessonId, quiz)) {
                throw new HttpError(409, "409.003", "No further attempt is allowed");
            }
            return Res.text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + escape(str(lesson, "name")) + "</title></head><body><h1>" + escape(str(lesson, "name"))
                    + "</h1></body></html>");
        }
        Map<String, Object> quiz = map(lesson.get("assessment"));
        if (quiz != null) {
            return Res.json(200, assessment(req, learner, lessonId, lesson, quiz));
        }
        Map<String, Object> survey = map(lesson.get("survey"));
        if (survey != null) {
            return Res.json(200, survey(req, courseId, lessonId, lesson, survey));
        }
        throw new HttpError(404, "404.010", "Lesson " + lessonId + " is neither an assessment nor a survey");
    }

    private boolean mayStartExam(Learner learner, String lessonId, Map<String, Object> quiz) {
        LessonState state = learner.lessons.get(lessonId);
        if (state == null || state.attempts == 0) {
            return true;
        }
        int max = (int) num(quiz, "maxAttempts", 0);
        if (!bool(quiz, "allowMultipleAttempts") || max > 0 && state.attempts >= max) {
            return false;
        }
        return !COMPLETE.equals(state.status) || bool(quiz, "allowAttemptsAfterPass");
    }

    private Map<String, Object> assessment(Req req, Learner learner, String lessonId, Map<String, Object> lesson,
            Map<String, Object> quiz) {
        List<Object> questions = new ArrayList<>();
        int order = 0;
        for (Object q : list(quiz.get("questions"))) {
            Map<String, Object> question = map(q);
            Map<String, Object> attachment = map(question.get("attachment"));
            List<Object> options = new ArrayList<>();
            int optionOrder = 0;
            for (Object o : list(question.get("options"))) {
                options.add(obj("id", str(map(o), "id"), "isCorrect", bool(map(o), "isCorrect"),
                        "name", str(map(o), "name"), "order", optionOrder++));
            }
            questions.add(obj(
                    "id", str(question, "id"),
                    "name", str(question, "name"),
                    "order", order++,
                    "attachment", attachment == null ? null : str(attachment, "fileName"),
                    "attachmentUrl", attachment == null ? null
                            : req.base + "/files/lessons/" + lessonId + "/" + str(attachment, "fileName"),
                    "correctReply", str(question, "correctReply"),
                    "incorrectReply", str(question, "incorrectReply"),
                    "type", (int) num(question, "type", 0),
                    "inputCharacterLimit", (int) num(question, "inputCharacterLimit", 0),
                    "weight", (float) num(question, "weight", 1),
                    "options", options));
        }
        return obj(
                "id", lessonId,
                "name", str(lesson, "name"),
                "description", str(lesson, "description"),
                "introductionMessage", str(quiz, "introductionMessage"),
                "postCompletionMessage", str(quiz, "postCompletionMessage"),
                "failureMessage", str(quiz, "failureMessage"),
                "showAnswers", bool(quiz, "showAnswers"),
                "showFeedback", bool(quiz, "showFeedback"),
                "isSinglePageLayout", bool(quiz, "isSinglePageLayout"),
                "showNavigation", bool(quiz, "showNavigation"),
                "allowNavigation", bool(quiz, "allowNavigation"),
                "type", str(lesson, "type"),
                "details", obj(
                        "passingScore", (float) num(quiz, "passingScore", 0),
                        "secondsRemaining", quiz.get("secondsAllowed") == null ? null : (long) num(quiz, "secondsAllowed", 0),
                        "failureType", (int) num(quiz, "failureType", 0),
                        "gradeType", (int) num(quiz, "gradeType", 0),
                        "allowFailure", bool(quiz, "allowFailure"),
                        "allowMultipleAttempts", bool(quiz, "allowMultipleAttempts"),
                        "allowAttemptsAfterPass", bool(quiz, "allowAttemptsAfterPass"),
                        "maxAttempts", quiz.get("maxAttempts") == null ? null : (int) num(quiz, "maxAttempts", 0),
                        "isWeighted", bool(quiz, "isWeighted"),
                        "retakeAfterDateTime", null,
                        "questions", questions));
    }

    private Map<String, Object> survey(Req req, String courseId, String lessonId, Map<String, Object> lesson,
            Map<String, Object> survey) {
        List<Object> questions = new ArrayList<>();
        for (Object q : list(survey.get("questions"))) {
            Map<String, Object> question = map(q);
            Map<String, Object> attachment = map(question.get("attachment"));
            List<Object> options = new ArrayList<>();
            int order = 0;
            for (Object o : list(question.get("options"))) {
                options.add(obj("id", str(map(o), "id"), "name", str(map(o), "name"), "order", order++,
                        "customFieldValue", null, "courseIds", new ArrayList<>()));
            }
            String inputType = str(question, "freeFormInputType");
            questions.add(obj(
                    "id", str(question, "id"),
                    "name", str(question, "name"),
                    "questionType", str(question, "questionType"),
                    "freeFormInputType", inputType == null ? "AnyCharacters" : inputType,
                    "freeFormInputCharacterLimit", question.get("freeFormInputCharacterLimit") == null ? null
                            : (int) num(question, "freeFormInputCharacterLimit", 0),
                    "attachment", attachment == null ? null : str(attachment, "fileName"),
                    "attachmentUrl", attachment == null ? null
                            : req.base + "/files/lessons/" + lessonId + "/" + str(attachment, "fileName"),
                    "questionOptions", options));
        }
        return obj(
                "id", lessonId,
                "courseId", courseId,
                "name", str(lesson, "name"),
                "description", str(lesson, "description"),
                "introductionMessage", str(survey, "introductionMessage"),
                "postCompletionMessage", str(survey, "postCompletionMessage"),
                "isSinglePageLayout", bool(survey, "isSinglePageLayout"),
                "showNavigation", bool(survey, "showNavigation"),
                "allowNavigation", bool(survey, "allowNavigation"),
                "allowAnswerActions", bool(survey, "allowAnswerActions"),
                "allowScoredAnswers", bool(survey, "allowScoredAnswers"),
                "questions", questions,
                "type", str(lesson, "type"));
    }

    // ---- attempts and activities ----

    private Attempt newAttempt(Learner learner, String lessonId, String id, String kind) {
        Attempt attempt = new Attempt();
        attempt.id = id;
        attempt.userId = learner.id;
        attempt.lessonId = lessonId;
        attempt.kind = kind;
        attempts.put(id, attempt);
        LessonState state = lessonState(learner, lessonId);
        state.attempts++;
        if (NOT_STARTED.equals(state.status) || NOT_COMPLETE.equals(state.status)) {
            state.status = IN_PROGRESS;
        }
        return attempt;
    }

    /** An attempt of this learner (and lesson, when given); 404 otherwise. */
    private Attempt attempt(Learner learner, String lessonId, String attemptId) {
        Attempt attempt = attemptId == null ? null : attempts.get(attemptId);
        if (attempt == null || !attempt.userId.equals(learner.id) || lessonId != null && !attempt.lessonId.equals(lessonId)) {
            throw new HttpError(404, "404.011", "No such attempt: " + attemptId);
        }
        return attempt;
    }

    /** startLessonActivity: a new attempt with an id of the server's. */
    private Res startActivity(Req req) {
        Learner learner = user(req);
        accessibleCourse(learner, req.group(1));
        Attempt attempt = newAttempt(learner, req.group(1), UUID.randomUUID().toString(), "activity");
        return Res.json(201, obj("attemptId", attempt.id));
    }

    /** An attempt the app made offline, with its own id ({"attemptId": ...}). */
    private Res createAttempt(Req req, String kind) {
        Learner learner = user(req);
        String lessonId = req.group(1);
        accessibleCourse(learner, lessonId);
        String id = str(req.json(), "attemptId");
        if (id == null || id.isEmpty()) {
            throw new HttpError(400, "400.009", "attemptId is required");
        }
        Attempt existing = attempts.get(id);
        if (existing != null) {
            if (!existing.userId.equals(learner.id) || !existing.lessonId.equals(lessonId)) {
                throw new HttpError(409, "409.004", "Attempt " + id + " belongs elsewhere");
            }
            return Res.json(200, obj("attemptId", id));
        }
        Map<String, Object> lesson = lesson(lessonId);
        if ("exam".equals(kind)) {
            Map<String, Object> quiz = map(lesson.get("assessment"));
            if (quiz == null) {
                throw new HttpError(404, "404.010", "Lesson " + lessonId + " is no assessment");
            }
            if (!mayStartExam(learner, lessonId, quiz)) {
                throw new HttpError(409, "409.003", "No further attempt is allowed");
            }
        }
        if ("survey".equals(kind) && !lesson.containsKey("survey")) {
            throw new HttpError(404, "404.010", "Lesson " + lessonId + " is no survey");
        }
        newAttempt(learner, lessonId, id, kind);
        return Res.json(201, obj("attemptId", id));
    }

    /** PATCH an attempt with {verb, status}: records the lesson's new status. */
    private Res updateActivity(Req req) {
        Learner learner = user(req);
        Attempt attempt = attempt(learner, req.group(1), req.group(2));
        Map<String, Object> body = req.json();
        String status = str(body, "status");
        if (status == null || !List.of(IN_PROGRESS, COMPLETE, NOT_COMPLETE, FAILED).contains(status)) {
            throw new HttpError(400, "400.010", "Unknown status: " + status);
        }
        attempt.status = status;
        recordLessonStatus(learner, attempt.lessonId, status);
        return Res.json(200, obj("attemptId", attempt.id, "verb", str(body, "verb"), "status", status));
    }

    private void recordLessonStatus(Learner learner, String lessonId, String status) {
        LessonState state = lessonState(learner, lessonId);
        if (COMPLETE.equals(state.status) && !COMPLETE.equals(status)) {
            return; // a later attempt never takes back a completion
        }
        state.status = status;
        state.progress = COMPLETE.equals(status) || FAILED.equals(status) ? 100f : Math.max(state.progress, 50f);
        for (Enrollment enrollment : learner.enrollments.values()) {
            if (lessonIds(course(enrollment.courseId)).contains(lessonId)) {
                enrollment.lastActivity = now();
            }
        }
    }

    private Res examAttempt(Req req) {
        Learner learner = user(req);
        Attempt attempt = attempt(learner, req.group(1), req.group(2));
        return Res.json(200, obj("id", attempt.id, "lessonEnrollmentId", learner.id + ":" + attempt.lessonId,
                "answerCount", attempt.responses.size()));
    }

    private Res submitResponse(Req req, String kind) {
        Learner learner = user(req);
        Attempt attempt = attempt(learner, req.group(1), req.group(2));
        if (attempt.submitted) {
            throw new HttpError(409, "409.005", "The attempt was submitted already");
        }
        Map<String, Object> body = req.json();
        String questionId = str(body, "questionId");
        Map<String, Object> lesson = lesson(attempt.lessonId);
        Map<String, Object> quiz = map(lesson.get("exam".equals(kind) ? "assessment" : "survey"));
        Map<String, Object> question = null;
        for (Object q : list(quiz == null ? null : quiz.get("questions"))) {
            if (str(map(q), "id").equals(questionId)) {
                question = map(q);
            }
        }
        if (question == null) {
            throw new HttpError(400, "400.011", "No question " + questionId + " in lesson " + attempt.lessonId);
        }
        List<String> responses = new ArrayList<>();
        for (Object r : list(body.get("responses"))) {
            responses.add(String.valueOf(r));
        }
        attempt.responses.put(questionId, responses);
        return Res.json(200, obj("questionId", questionId, "answerCount", attempt.responses.size()));
    }

    /** Grades the attempt as the app's Assessment does: weighted share of correct answers. */
    private Res submitExam(Req req) {
        Learner learner = user(req);
        Attempt attempt = attempt(learner, req.group(1), req.group(2));
        if (attempt.submitted) {
            throw new HttpError(409, "409.005", "The attempt was submitted already");
        }
        Map<String, Object> quiz = map(lesson(attempt.lessonId).get("assessment"));
        float earned = 0;
        float total = 0;
        for (Object q : list(quiz.get("questions"))) {
            Map<String, Object> question = map(q);
            float weight = (float) num(question, "weight", 1);
            total += weight;
            List<String> response = attempt.responses.get(str(question, "id"));
            if (response != null && isCorrect(question, response)) {
                earned += weight;
            }
        }
        float score = total == 0 ? 0 : earned * 100f / total;
        boolean passed = score >= num(quiz, "passingScore", 0);
        attempt.submitted = true;
        attempt.score = score;
        attempt.status = passed ? COMPLETE : FAILED;
        LessonState state = lessonState(learner, attempt.lessonId);
        int max = (int) num(quiz, "maxAttempts", 0);
        boolean attemptsLeft = bool(quiz, "allowMultipleAttempts") && (max <= 0 || state.attempts < max);
        recordLessonStatus(learner, attempt.lessonId, passed ? COMPLETE : attemptsLeft ? NOT_COMPLETE : FAILED);
        return Res.json(200, obj("attemptId", attempt.id, "score", score, "passed", passed,
                "status", lessonState(learner, attempt.lessonId).status));
    }

    private static boolean isCorrect(Map<String, Object> question, List<String> response) {
        Set<String> correctIds = new LinkedHashSet<>();
        Set<String> names = new LinkedHashSet<>();
        for (Object o : list(question.get("options"))) {
            if (bool(map(o), "isCorrect")) {
                correctIds.add(str(map(o), "id"));
            }
            names.add(str(map(o), "name").trim().toLowerCase(Locale.ROOT));
        }
        switch ((int) num(question, "type", 0)) {
            case 0:
                return !response.isEmpty() && correctIds.containsAll(response);
            case 1:
                return correctIds.equals(new LinkedHashSet<>(response));
            default:
                if (response.isEmpty()) {
                    return false;
                }
                for (String text : response) {
                    if (!names.contains(text.trim().toLowerCase(Locale.ROOT))) {
                        return false;
                    }
                }
                return true;
        }
    }

    private Res submitSurvey(Req req) {
        Learner learner = user(req);
        Attempt attempt = attempt(learner, req.group(1), req.group(2));
        if (attempt.submitted) {
            throw new HttpError(409, "409.005", "The attempt was submitted already");
        }
        attempt.submitted = true;
        attempt.status = COMPLETE;
        recordLessonStatus(learner, attempt.lessonId, COMPLETE);
        return Res.json(200, obj("attemptId", attempt.id, "answerCount", attempt.responses.size(), "status", COMPLETE));
    }

    /** AICC HACP (GetParam, PutParam, ExitAU) for the attempt named by session_id. */
    private Res aicc(Req req) {
        Learner learner = user(req);
        Map<String, String> form = LmsFiles.form(req.text());
        String command = form.getOrDefault("command", "").toLowerCase(Locale.ROOT);
        Attempt attempt = attempts.get(form.getOrDefault("session_id", ""));
        if (attempt == null || !attempt.userId.equals(learner.id)) {
            return hacp(3, "Invalid Session ID", null);
        }
        switch (command) {
            case "getparam": {
                StringBuilder data = new StringBuilder("[Core]\r\n");
                data.append("Student_ID=").append(learner.id).append("\r\n");
                data.append("Student_Name=").append(learner.lastName).append(", ").append(learner.firstName).append("\r\n");
                data.append("Lesson_Location=").append(attempt.aicc.getOrDefault("lesson_location", "")).append("\r\n");
                data.append("Credit=C\r\n");
                data.append("Lesson_Status=").append(attempt.aicc.getOrDefault("lesson_status", "N")).append("\r\n");
                data.append("Score=").append(attempt.aicc.getOrDefault("score", "")).append("\r\n");
                data.append("Time=").append(attempt.aicc.getOrDefault("time", "00:00:00")).append("\r\n");
                data.append("[Core_Lesson]\r\n").append(attempt.aiccSuspendData);
                return hacp(0, "Successful", data.toString());
            }
            case "putparam": {
                String data = form.get("aicc_data");
                if (data == null) {
                    return hacp(1, "Invalid Command: aicc_data is missing", null);
                }
                boolean core = false;
                boolean coreLesson = false;
                StringBuilder suspend = new StringBuilder();
                for (String line : data.split("\r?\n")) {
                    String trimmed = line.trim().toLowerCase(Locale.ROOT);
                    if (trimmed.startsWith("[core_lesson]")) {
                        coreLesson = true;
                        core = false;
                    } else if (trimmed.startsWith("[core]")) {
                        core = true;
                        coreLesson = false;
                    } else if (trimmed.startsWith("[")) {
                        core = false;
                        coreLesson = false;
                    } else if (core && line.contains("=")) {
                        attempt.aicc.put(line.substring(0, line.indexOf('=')).trim().toLowerCase(Locale.ROOT),
                                line.substring(line.indexOf('=') + 1).trim());
                    } else if (coreLesson) {
                        suspend.append(line).append("\r\n");
                    }
                }
                if (suspend.length() > 0) {
                    attempt.aiccSuspendData = suspend.toString();
                }
                String status = aiccStatus(attempt.aicc.getOrDefault("lesson_status", ""));
                attempt.status = status;
                recordLessonStatus(learner, attempt.lessonId, status);
                return hacp(0, "Successful", null);
            }
            case "exitau":
                attempt.submitted = true;
                return hacp(0, "Successful", null);
            default:
                return hacp(1, "Invalid Command", null);
        }
    }

    private static String aiccStatus(String value) {
        String v = value.isEmpty() ? "" : value.substring(0, 1).toLowerCase(Locale.ROOT);
        switch (v) {
            case "c":
            case "p":
                return COMPLETE;
            case "f":
                return FAILED;
            default:
                return IN_PROGRESS;
        }
    }

    private static Res hacp(int error, String text, String data) {
        String body = "error=" + error + "\r\nerror_text=" + text + "\r\n" + (data == null ? "" : "aicc_data=" + data);
        return Res.text(200, "text/plain; charset=utf-8", body);
    }

    /** The stored SCORM data of an attempt (what the last commit sent), or a fresh one. */
    private Res scormInitialize(Req req) {
        Learner learner = user(req);
        Attempt attempt = attempt(learner, null, req.query.get("attemptId"));
        Map<String, Object> data = new LinkedHashMap<>(attempt.cmi);
        data.putIfAbsent("id", learner.id);
        data.putIfAbsent("username", learner.username);
        data.putIfAbsent("completion_status", "not attempted");
        return Res.json(200, data);
    }

    /** A SCORM commit: the run-time data with "_attemptId"; its status becomes the lesson's. */
    private Res scormCommit(Req req) {
        Learner learner = user(req);
        Map<String, Object> data = req.json();
        Attempt attempt = attempt(learner, null, str(data, "_attemptId"));
        attempt.cmi = new LinkedHashMap<>(data);
        attempt.cmi.remove("_attemptId");
        String completion = str(data, "completion_status");
        String success = str(data, "success_status");
        String status;
        if ("failed".equals(success) || "failed".equals(completion)) {
            status = FAILED;
        } else if ("passed".equals(completion) || "completed".equals(completion) || "passed".equals(success)) {
            status = COMPLETE;
        } else {
            status = IN_PROGRESS;
        }
        attempt.status = status;
        recordLessonStatus(learner, attempt.lessonId, status);
        return Res.json(200, obj("attemptId", attempt.id, "status", status));
    }

    /** xAPI statements of an attempt: stored; a completed/passed or failed verb sets the lesson's status. */
    private Res xapiStatements(Req req) {
        Learner learner = user(req);
        Attempt attempt = attempt(learner, null, req.query.get("attemptId"));
        Object body = req.jsonValue();
        List<Object> statements = body instanceof List ? list(body) : List.of(body);
        List<Object> ids = new ArrayList<>();
        for (Object s : statements) {
            Map<String, Object> statement = map(s);
            // xAPI requires each statement to carry an actor, a verb and an object, and a
            // conforming LRS answers 400 when one is missing; here only the verb is checked.
            if (statement == null || map(statement.get("verb")) == null) {
                throw new HttpError(400, "400.012", "A statement needs a verb");
            }
            String id = str(statement, "id") != null ? str(statement, "id") : UUID.randomUUID().toString();
            ids.add(id);
            attempt.statements.add(statement);
            String verb = String.valueOf(map(statement.get("verb")).get("id")).toLowerCase(Locale.ROOT);
            if (verb.endsWith("/completed") || verb.endsWith("/passed")) {
                attempt.status = COMPLETE;
                recordLessonStatus(learner, attempt.lessonId, COMPLETE);
            } else if (verb.endsWith("/failed")) {
                attempt.status = FAILED;
                recordLessonStatus(learner, attempt.lessonId, FAILED);
            } else if (!COMPLETE.equals(attempt.status)) {
                recordLessonStatus(learner, attempt.lessonId, IN_PROGRESS);
            }
        }
        return Res.json(200, ids);
    }

    private Res xapiDocument(Req req, String kind, String idParam) {
        Learner learner = user(req);
        Attempt attempt = attempt(learner, null, req.query.get("attemptId"));
        String activityId = req.query.get("activityId");
        String documentId = req.query.get(idParam);
        if (activityId == null || documentId == null) {
            throw new HttpError(400, "400.013", "activityId and " + idParam + " are required");
        }
        attempt.documents.put(kind + " " + activityId + " " + documentId, req.text());
        return Res.json(200, obj("stored", kind, "activityId", activityId, idParam, documentId));
    }

    /** A short-lived token for the web course player, bound to the course of its claim. */
    private Res basicToken(Req req) {
        Learner learner = user(req);
        Map<String, Object> body = req.json();
        String challenge = str(body, "challenge");
        String courseId = null;
        for (Object c : list(body.get("claims"))) {
            if ("Learner.Enrollment".equals(str(map(c), "Key"))) {
                courseId = str(map(c), "Value");
            }
        }
        if (courseId == null) {
            courseId = str(body, "courseId");
        }
        if (challenge == null || courseId == null) {
            throw new HttpError(400, "400.014", "A challenge and an enrolment claim are required");
        }
        course(courseId);
        if (!learner.enrollments.containsKey(courseId)) {
            throw new HttpError(403, "403.106", "Not enrolled in " + courseId);
        }
        String token = randomToken();
        basicTokens.put(token, new String[] {learner.id, courseId, challenge});
        return Res.json(200, obj("token", token));
    }

    /** The web course player's page: checks the one-time token and verifier, then shows the lesson. */
    private Res coursePlayer(Req req) {
        String[] grant = basicTokens.remove(req.query.getOrDefault("refreshToken", ""));
        String verifier = req.query.get("verifier");
        if (grant == null || verifier == null || !grant[2].equals(LmsFiles.challengeOf(verifier))) {
            throw new HttpError(401, "401.103", "The player token or verifier is not valid");
        }
        String courseId = req.query.get("courseId");
        if (!grant[1].equals(courseId)) {
            throw new HttpError(403, "403.108", "The token is for another course");
        }
        Learner learner = learners.get(grant[0]);
        String lessonId = req.query.get("lessonId");
        accessibleCourse(learner, lessonId);
        Map<String, Object> lesson = lesson(lessonId);
        String returnUrl = req.query.getOrDefault("returnUrl", "");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(str(lesson, "name"))
                + "</title></head><body><h1>" + escape(str(lesson, "name")) + "</h1><p>"
                + escape(str(course(courseId), "name")) + "</p><a id=\"return\" href=\"" + escape(returnUrl)
                + "\">Back to the app</a></body></html>";
        return Res.text(200, "text/html; charset=utf-8", html);
    }

    // ---- uploads ----

    private Res upload(Req req) {
        Learner learner = user(req);
        String type = req.header("Content-Type");
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            throw new HttpError(400, "400.015", "A multipart body is required");
        }
        LmsFiles.Part file = null;
        for (LmsFiles.Part part : LmsFiles.multipart(type, req.body)) {
            if (part.fileName != null) {
                file = part;
            }
        }
        if (file == null) {
            throw new HttpError(400, "400.016", "The body holds no file part");
        }
        Upload upload = new Upload();
        upload.id = UUID.randomUUID().toString();
        upload.userId = learner.id;
        upload.fileName = file.fileName;
        upload.contentType = file.contentType == null ? "application/octet-stream" : file.contentType;
        upload.data = file.data;
        uploads.put(upload.id, upload);
        return Res.json(201, uploadResponse(upload, "Pending"));
    }

    private Map<String, Object> uploadResponse(Upload upload, String status) {
        return obj("id", upload.id, "status", status, "files", List.of(obj(
                "fileName", upload.fileName,
                "name", upload.fileName,
                "contentType", upload.contentType,
                "size", (long) upload.data.length,
                "ineligibleReason", upload.ineligibleReason,
                "scanStatus", "Pending".equals(status) ? null : status)));
    }

    /** The scan of an upload: Scanning on the first look, then Ready with the file's verdict. */
    private Res claimCheck(Req req) {
        Learner learner = user(req);
        Upload upload = uploads.get(req.group(1));
        if (upload == null || !upload.userId.equals(learner.id)) {
            throw new HttpError(404, "404.012", "No such claim check: " + req.group(1));
        }
        upload.checks++;
        if (upload.checks < 2) {
            return Res.json(200, uploadResponse(upload, "Scanning"));
        }
        String image = LmsFiles.imageType(upload.data);
        upload.ineligibleReason = image == null ? "NotAnImage"
                : upload.data.length > AVATAR_MAX_SIZE ? "TooLarge" : null;
        if (image != null) {
            upload.contentType = image;
        }
        return Res.json(200, uploadResponse(upload, "Ready"));
    }

    private Res claim(Req req) {
        Learner learner = user(req);
        Map<String, Object> body = req.json();
        Upload upload = uploads.get(str(body, "claimCheckId"));
        if (upload == null || !upload.userId.equals(learner.id)) {
            throw new HttpError(404, "404.012", "No such claim check: " + str(body, "claimCheckId"));
        }
        if (!"ProfileAvatar".equals(str(body, "fileUploadType"))) {
            throw new HttpError(400, "400.017", "Unknown upload type: " + str(body, "fileUploadType"));
        }
        if (upload.checks < 2) {
            throw new HttpError(409, "409.006", "The file is still being scanned");
        }
        if (upload.ineligibleReason != null) {
            throw new HttpError(400, "400.018", "The file cannot be used: " + upload.ineligibleReason);
        }
        if (upload.fileId == null) {
            upload.fileId = UUID.randomUUID().toString();
            learner.files.put(upload.fileId, upload);
        }
        return Res.json(201, obj("id", upload.id, "status", "Claimed", "files", List.of(obj(
                "fileId", upload.fileId, "filename", upload.fileName, "name", upload.fileName, "status", "Claimed"))));
    }

    // ---- small helpers ----

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(DATE);
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    private static int intParam(Req req, String name, int fallback) {
        String value = req.query.get(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            int n = Integer.parseInt(value);
            if (n < 0) {
                throw new NumberFormatException();
            }
            return n;
        } catch (NumberFormatException e) {
            throw new HttpError(400, "400.019", name + " must be a whole number of 0 or more");
        }
    }

    /** The page'th slice of limit items (course lists count _offset in pages, search in items). */
    private static <T> List<T> page(List<T> items, int page, int limit) {
        int size = limit <= 0 ? 20 : limit;
        int from = (int) Math.min(items.size(), (long) page * size);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    private static Map<String, Object> link(String href) {
        return obj("href", href);
    }

    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    static String str(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? null : value instanceof String ? (String) value : String.valueOf(value);
    }

    static boolean bool(Map<String, Object> map, String key) {
        return map != null && Boolean.TRUE.equals(map.get(key));
    }

    static double num(Map<String, Object> map, String key, double fallback) {
        Object value = map == null ? null : map.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : fallback;
    }
}
