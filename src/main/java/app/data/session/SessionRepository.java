/*
 * Contract for the learner session: synchronous accessors for tokens, the verifier, the course and
 * the last activity, plus a session validity state.
 */
package app.data.session;

import com.beltezo.app.domain.type.account.AuthTokenResponse;
import com.beltezo.app.domain.type.course.CourseType;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Tokens, code verifier, current course and last lesson activity of the signed-in learner.
 */
public interface SessionRepository {

    String getAccessToken();

    String getRefreshToken();

    void clearAccessToken();

    String getVerifier();

    void saveCodeVerifier(String verifier);

    void saveTokens(AuthTokenResponse authTokenResponse);

    void clearTokens();

    void clearSession();

    void clearDatabase();

    /**
     * Stores the current course for a user id, together with its course type.
     */
    void saveCurrentCourse(String userId, String courseId, CourseType courseType);

    /**
     * Pairs with getLastActivityAndClear below.
     */
    void saveLastLessonActivity(LastLessonActivity lastLessonActivity);

    LastLessonActivity getLastActivityAndClear();

    /**
     * Exposes a MutableStateFlow, so holders can both observe and set the validity.
     */
    MutableStateFlow<SessionValidity> getSessionState();
}
