/*
 * Lists seven states an offline course can take, from NOT_STARTED through ERROR.
 */
package com.beltezo.app.domain.type.course

enum class OfflineCourseStatus {
    NOT_STARTED,
    DOWNLOADING,
    COMPLETE,
    SYNC_NEEDED,
    SYNC_FAILED,
    SYNCING,
    ERROR
}
