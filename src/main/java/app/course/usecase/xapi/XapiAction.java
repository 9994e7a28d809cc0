/*
 * Seven xAPI lesson actions, ending with an Unknown constant.
 */
package app.course.usecase.xapi;

public enum XapiAction {
    Translations,
    GetAssessment,
    StartAssessment,
    SubmitResponse,
    SubmitAssessment,
    ResetResponse,
    Unknown
}
