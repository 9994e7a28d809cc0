/*
 * Three call kinds: two HTTP verbs and one lesson-activity update.
 */
package app.data.offline;

public enum HttpMethod {
    GET,
    POST,
    UPDATE_LESSON_ACTIVITY
}
