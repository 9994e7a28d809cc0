package app.data.user;

/**
 * Empty interface; implementing it imposes nothing.
 */
public interface UserProfileRepository {
}
