package app.lms.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Sends a new password for a reset token.
 */
public interface PasswordRepository {

    Object resetPassword(String token, String newPassword, Continuation<? super Unit> $completion);
}
