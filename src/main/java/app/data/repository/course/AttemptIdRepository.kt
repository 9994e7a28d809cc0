package app.data.repository.course

/** The callers' other name for [AttemptIDRepositoryImpl]. */
typealias AttemptIdRepository = AttemptIDRepositoryImpl
