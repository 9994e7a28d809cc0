/*
 * Holds the session repository for session operations and rejects a null repository at
 * construction.
 */
package app.domain.session;

import app.data.session.SessionRepository;

import kotlin.jvm.internal.Intrinsics;

public final class SessionUseCase {
    public final SessionRepository sessionRepository;

    public SessionUseCase(SessionRepository sessionRepository) {
        Intrinsics.checkNotNullParameter(sessionRepository, "sessionRepository");
        this.sessionRepository = sessionRepository;
    }
}
