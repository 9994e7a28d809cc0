package app.data.auth;

/**
 * No members are declared, so implementers owe nothing.
 */
public interface LmsUrlRepository {
}
