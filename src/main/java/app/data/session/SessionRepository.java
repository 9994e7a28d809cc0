package app.data.session;

/**
 * Declares no members; implementing it requires nothing.
 */
public interface SessionRepository {

}
