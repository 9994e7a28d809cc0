package app.data.session

/** The callers' other name for [SessionRepository]. */
typealias SessionManager = SessionRepository
