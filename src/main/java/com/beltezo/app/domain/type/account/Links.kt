/*
 * Holds one optional Link for each account action; any of them may be null, so check before
 * following it.
 */
package com.beltezo.app.domain.type.account

data class Links(
    val languages: Link?,
    val authenticate: Link?,
    val userProfile: Link?,
    val myCourses: Link?,
    val catalogCourses: Link?,
    val resumableCourses: Link?,
    val pinnedCourses: Link?,
    val termsAndConditionsAcceptance: Link?,
)
