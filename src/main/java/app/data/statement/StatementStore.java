package app.data.statement;

/**
 * No members are declared, so implementers owe no methods.
 */
public interface StatementStore {
}
