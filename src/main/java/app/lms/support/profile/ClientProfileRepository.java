package app.lms.support.profile;

/**
 * Declares no members; callers can invoke nothing through this type.
 */
public interface ClientProfileRepository {
}
