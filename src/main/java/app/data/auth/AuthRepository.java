package app.data.auth;

import app.network.api.PublicApiClient;

import com.beltezo.app.domain.type.account.AuthTokenRequest;
import com.beltezo.app.domain.type.account.AuthTokenResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Sign-in calls: the public API for the password sign-in, the token exchange and the sign-out.
 */
public interface AuthRepository {

    PublicApiClient.PublicApi getPublicApi();

    Object getAuthToken(AuthTokenRequest request, Continuation<? super AuthTokenResponse> $completion);

    Object deauthenticate(String token, Continuation<? super Unit> $completion);
}
