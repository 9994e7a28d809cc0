/*
 * Lists the lesson content kinds, from UNKNOWN through BROWSER.
 */
package com.beltezo.app.domain.type.course

enum class LessonContentType {
    UNKNOWN,
    APPLICATION,
    SCORM,
    VIDEO,
    TIN_CAN,
    AICC,
    IMAGE,
    TXT,
    ASSESSMENT,
    SURVEY,
    TASK,
    BROWSER
}
