package app.data.auth;

import kotlin.coroutines.Continuation;

/**
 * The SSO sign-in page for a code challenge.
 */
public interface AuthSessionSource {

    Object getLoginUrl(String challenge, Continuation<? super String> $completion);
}
