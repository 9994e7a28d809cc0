package app.data.user;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The signed-in learner's profile, fetched from the LMS and kept in preferences.
 */
public interface UserProfileRepository {

    Object refreshUserProfile(Continuation<? super Boolean> $completion);

    Object checkTermsAndConditions(String language, Continuation<? super UserProfileSnapshot> $completion);

    String getUserId();

    Object updateAvatar(String avatar, Continuation<? super Unit> $completion);

    UserProfile getUserProfile();

    void clearProfile();
}
