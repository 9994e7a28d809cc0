/*
 * Passes the session status through unchanged and ignores the terms map.
 */
package app.main

import app.data.session.SessionValidity

object SessionStatusMapper {

    fun combine(
        sessionStatus: SessionValidity,
        terms: Map<String, String?>,
    ): SessionValidity = sessionStatus
}
