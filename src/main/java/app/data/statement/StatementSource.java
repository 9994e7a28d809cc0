package app.data.statement;

/**
 * The xAPI data an offline lesson stored, sent to the LMS per attempt.
 */
public interface StatementSource {

    void startSyncingXapiData(String attemptId);
}
