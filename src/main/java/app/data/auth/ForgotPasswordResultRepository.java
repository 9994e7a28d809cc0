/*
 * A single suspending call taking an email and tenant and completing with Unit.
 */
package app.data.auth;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Sends the forgot-password request.
 */
public interface ForgotPasswordResultRepository {

    Object forgotPassword(String email, String tenant, Continuation<? super Unit> $completion);
}
