/*
 * Builds the online launch URL for a course and user. It creates a fresh verifier, derives a
 * challenge code from it, and passes both, together with the ids, to the repository's suspend
 * getLaunchUrl. The result is the URL string or a coroutine suspension marker. The three
 * collaborators are required to be non-null at construction.
 */
package app.usecase.course;

import app.course.offline.db.OnlineCourseUrlRepositoryImpl;
import app.data.course.progress.ProgressSource;
import app.lms.support.ChallengeCodeGenerator;
import app.lms.support.VerifierGenerator;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class OnlineCourseUrlUseCase {

    public final ProgressSource onlineCourseUrlRepository;
    public final ChallengeCodeGenerator challengeCodeGenerator;
    public final VerifierGenerator verifierGenerator;

    public OnlineCourseUrlUseCase(
        ProgressSource onlineCourseUrlRepository,
        VerifierGenerator verifierGenerator,
        ChallengeCodeGenerator challengeCodeGenerator
    ) {
        Intrinsics.checkNotNullParameter(onlineCourseUrlRepository, "onlineCourseUrlRepository");
        Intrinsics.checkNotNullParameter(verifierGenerator, "verifierGenerator");
        Intrinsics.checkNotNullParameter(challengeCodeGenerator, "challengeCodeGenerator");
        this.onlineCourseUrlRepository = onlineCourseUrlRepository;
        this.verifierGenerator = verifierGenerator;
        this.challengeCodeGenerator = challengeCodeGenerator;
    }

    public final Object buildOnlineCourseUrl(
        String courseId,
        String userId,
        Continuation<? super String> continuation
    ) {
        // A new verifier is generated for every launch; its challenge code is passed along with it.
        String verifier = verifierGenerator.generateVerifier();
        // Both the challenge code and the verifier come from the one local value, so the pair
        // always matches. The cast throws ClassCastException unless the ProgressSource is an
        // OnlineCourseUrlRepositoryImpl. courseId and userId are not null-checked here.
        return ((OnlineCourseUrlRepositoryImpl) onlineCourseUrlRepository).getLaunchUrl(
            courseId,
            userId,
            challengeCodeGenerator.generateChallengeCode(verifier),
            verifier,
            continuation
        );
    }
}
