package app.data.statement;

/**
 * Has no members; implementing it requires nothing.
 */
public interface StatementSource {
}
