/*
 * Keeps the signed-in session in the preference store: the access and refresh tokens, the code
 * verifier, the current course and the last lesson activity, each under its own fixed key, plus a
 * state flow of session validity. Clearing is split by scope: clearTokens and clearAccessToken
 * remove tokens, clearSession removes course and activity keys, and clearDatabase empties the
 * tables. The flow starts as Valid, and only saveTokens sets it in this class, again to Valid.
 */
package app.data.repository.session;

import app.lms.support.course.RecentCourseRepository;
import app.data.session.LastLessonActivity;
import app.data.session.SessionRepository;
import app.data.session.SessionValidity;
import app.domain.usecase.account.AuthException;
import app.ext.AppExtensionsKt;
import app.prefs.PreferenceStore;

import com.beltezo.app.data.db.AppDatabase;
import com.beltezo.app.domain.type.account.AuthTokenResponse;
import com.beltezo.app.domain.type.course.CourseType;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import timber.log.Timber;

public final class SessionManagerImpl implements SessionRepository {
    public final AppDatabase appDatabase;
    public final PreferenceStore storage;
    public final RecentCourseRepository recentCourseRepository;
    /**
     * getSessionState hands out the mutable flow itself, so its holders can set other validity
     * values.
     */
    public final MutableStateFlow<SessionValidity> sessionState;

    public SessionManagerImpl(PreferenceStore dataStorage, final RecentCourseRepository recentCourseRepository, AppDatabase db) {
        Intrinsics.checkNotNullParameter(dataStorage, "dataStorage");
        Intrinsics.checkNotNullParameter(recentCourseRepository, "recentCourseRepository");
        Intrinsics.checkNotNullParameter(db, "db");
        this.storage = dataStorage;
        this.recentCourseRepository = recentCourseRepository;
        this.appDatabase = db;
        this.sessionState = StateFlowKt.MutableStateFlow(SessionValidity.Valid);
    }

    /**
     * Removes four keys, three of which are the ones saveCurrentCourse writes, so none of the
     * saved course values remain.
     */
    public final void clearCourseState() {
        this.storage.removeKey("6c4b81cd-deae-4265-a720-d5b2c19f664f");
        this.storage.removeKey("e83c5bff-acef-41c4-8218-564b41a1acfb");
        this.storage.removeKey("86299821-0ff0-4a0d-a76c-b196b2bbec31");
        this.storage.removeKey("e4c36ac6-8d18-41a5-9fb1-be981308c6b8");
    }

    @Override // app.data.session.SessionRepository
    public void clearSession() {
        // Leaves the tokens, the verifier and the database untouched; clearTokens and
        // clearDatabase handle those.
        clearCourseState();
        this.storage.removeKey("93cf9877-05d9-4fae-83da-db9254d8bbda");
        this.storage.removeKey("a03c184e-6258-4d38-aa97-f259e5b90a7d");
        this.storage.removeKey("f3fd9120-bb47-40a9-989e-028fe1367352");
    }

    @Override // app.data.session.SessionRepository
    public void clearTokens() {
        // Removes both the access key and the refresh key and keeps the code verifier.
        this.storage.removeKey("f2efe2f6-a926-4d31-ae88-84c9a56a4c3d");
        this.storage.removeKey("123a0901-57f4-4227-b6d9-bbc62dd93d5a");
    }

    @Override // app.data.session.SessionRepository
    public String getAccessToken() {
        return AppExtensionsKt.getStringOrEmpty(this.storage, "f2efe2f6-a926-4d31-ae88-84c9a56a4c3d");
    }

    @Override // app.data.session.SessionRepository
    public void saveCurrentCourse(String userId, String courseId, CourseType courseType) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        Intrinsics.checkNotNullParameter(courseType, "courseType");
        this.storage.putString("6c4b81cd-deae-4265-a720-d5b2c19f664f", userId);
        this.storage.putString("e83c5bff-acef-41c4-8218-564b41a1acfb", courseId);
        // The course type is stored as its toString text, so code that reads it back must parse
        // that same form.
        this.storage.putString("86299821-0ff0-4a0d-a76c-b196b2bbec31", courseType.toString());
    }

    @Override // app.data.session.SessionRepository
    public void saveTokens(AuthTokenResponse authTokenResponse) {
        Intrinsics.checkNotNullParameter(authTokenResponse, "response");
        // An empty refresh token is rejected before anything is written, so neither token is
        // overwritten; the error is an AuthException of type AccessDeniedContactLMSAdministrator.
        if (authTokenResponse.getRefreshToken().length() <= 0) {
            Timber.e("Refresh token is empty");
            // sneakyThrow never returns, and the outer throw only lets the branch end in a throw
            // statement.
            throw sneakyThrow(new AuthException(AuthException.AuthErrorType.AccessDeniedContactLMSAdministrator, null));
        }
        PreferenceStore preferenceStore = this.storage;
        // Both tokens are written before the flow is set to Valid; if it was already Valid, the
        // StateFlow emits nothing new because it conflates equal values.
        preferenceStore.putString("f2efe2f6-a926-4d31-ae88-84c9a56a4c3d", authTokenResponse.getToken());
        PreferenceStore preferenceStore2 = this.storage;
        String refreshToken = authTokenResponse.getRefreshToken();
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        preferenceStore2.putString("123a0901-57f4-4227-b6d9-bbc62dd93d5a", refreshToken);
        this.sessionState.setValue(SessionValidity.Valid);
        Timber.d("user session updated");
    }

    @Override // app.data.session.SessionRepository
    public String getRefreshToken() {
        return AppExtensionsKt.getStringOrEmpty(this.storage, "123a0901-57f4-4227-b6d9-bbc62dd93d5a");
    }

    @Override // app.data.session.SessionRepository
    public void clearAccessToken() {
        this.storage.removeKey("f2efe2f6-a926-4d31-ae88-84c9a56a4c3d");
    }

    @Override // app.data.session.SessionRepository
    public String getVerifier() {
        return AppExtensionsKt.getStringOrEmpty(this.storage, "deb8dff6-f2ec-4717-af12-b08a2f06290b");
    }

    @Override // app.data.session.SessionRepository
    public void saveCodeVerifier(String verifier) {
        Intrinsics.checkNotNullParameter(verifier, "verifier");
        // Overwrites any earlier verifier; none of the clear methods here remove this key.
        this.storage.putString("deb8dff6-f2ec-4717-af12-b08a2f06290b", verifier);
    }

    @Override // app.data.session.SessionRepository
    public void clearDatabase() {
        // Empties every table but leaves every preference key in place.
        this.appDatabase.clearAllTables();
    }

    /**
     * Keeps the activity under the three keys that clearSession removes.
     */
    @Override // app.data.session.SessionRepository
    public void saveLastLessonActivity(LastLessonActivity lastLessonActivity) {
        Intrinsics.checkNotNullParameter(lastLessonActivity, "lastLessonActivity");
        this.storage.putString("93cf9877-05d9-4fae-83da-db9254d8bbda", lastLessonActivity.type.name());
        this.storage.putString("a03c184e-6258-4d38-aa97-f259e5b90a7d", lastLessonActivity.attemptActivityUrl);
        this.storage.putString("f3fd9120-bb47-40a9-989e-028fe1367352", lastLessonActivity.attemptId);
    }

    @Override // app.data.session.SessionRepository
    public LastLessonActivity getLastActivityAndClear() {
        // All three values are read and then removed, so the activity is handed out at most once
        // and a second call returns null.
        String type = AppExtensionsKt.getStringOrEmpty(this.storage, "93cf9877-05d9-4fae-83da-db9254d8bbda");
        String attemptActivityUrl = AppExtensionsKt.getStringOrEmpty(this.storage, "a03c184e-6258-4d38-aa97-f259e5b90a7d");
        String attemptId = AppExtensionsKt.getStringOrEmpty(this.storage, "f3fd9120-bb47-40a9-989e-028fe1367352");
        this.storage.removeKey("93cf9877-05d9-4fae-83da-db9254d8bbda");
        this.storage.removeKey("a03c184e-6258-4d38-aa97-f259e5b90a7d");
        this.storage.removeKey("f3fd9120-bb47-40a9-989e-028fe1367352");
        // An empty type means nothing was saved, so null is returned; otherwise valueOf throws
        // IllegalArgumentException when the stored text is not an ActivityType name.
        if (type.length() == 0) {
            return null;
        }
        return new LastLessonActivity(LastLessonActivity.ActivityType.valueOf(type), attemptActivityUrl, attemptId);
    }

    @Override // app.data.session.SessionRepository
    public MutableStateFlow<SessionValidity> getSessionState() {
        return this.sessionState;
    }

    // Throws the exception without declaring it, as the Kotlin source does.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, checked or not, leave the caller without a throws
        // clause, and the method never returns normally.
        throw (T) thrown;
    }
}
