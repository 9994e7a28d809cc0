package app.lms.support;

/**
 * Declares no methods, so this type exposes no operations itself.
 */
public interface PasswordRepository {
}
