package app.data.auth;

/**
 * Empty interface; implementing classes need no methods.
 */
public interface ForgotPasswordResultRepository {
}
