package app.storage.csv;

/**
 * Declares no members; implementing it adds no required methods.
 */
public interface CsvSource {

}
