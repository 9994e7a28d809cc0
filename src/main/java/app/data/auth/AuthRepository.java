package app.data.auth;

/**
 * Has no members, so it constrains implementers in no way.
 */
public interface AuthRepository {
}
