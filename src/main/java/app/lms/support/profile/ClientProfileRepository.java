package app.lms.support.profile;

import com.beltezo.app.domain.type.account.ClientPublicProfileResponse;

import kotlin.coroutines.Continuation;

/**
 * The LMS client's public and private profiles, kept after their first fetch until reset.
 */
public interface ClientProfileRepository {

    Object getClientPublicProfile(Continuation<? super ClientPublicProfileResponse> $completion);

    Object getClientPrivateProfile(Continuation<? super ProfilePrivateResponse> $completion);

    void resetPublicProfile();

    void resetPrivateProfile();
}
