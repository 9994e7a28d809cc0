package app.network.api

/** The callers' name for the LMS API interface [AbsorbApi]. */
typealias AccountApi = AbsorbApi
