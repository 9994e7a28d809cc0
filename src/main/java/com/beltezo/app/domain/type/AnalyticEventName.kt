/*
 * Analytics event names; eventName is the text reported, which can differ from the constant, as
 * EnrollCourse reports "enroll" and ChangeLMSUrl reports "change LMS URL".
 */
package com.beltezo.app.domain.type

enum class AnalyticEventName(val eventName: String) {
    SessionExpired("session expired"),

    SyncAll("sync all"),
    Login("login"),
    LessonLaunch("lesson launch"),
    CourseDetails("course details"),
    EnrollCourse("enroll"),
    Search("search"),
    CourseList("course list"),
    DownloadLesson("download lesson"),

    SyncFailed("sync failed"),
    DownloadFailed("download failed"),

    ChangeLMSUrl("change LMS URL"),
    AppLaunch("app launch"),
    AppClose("app close"),
    Logout("logout"),

    AvatarUpload("avatar upload"),
    BiometricEnroll("biometric enroll"),
    BiometricLogin("biometric login")
}
