package app.domain.usecase.account

/**
 * The HTTP status code of an LMS error answer, as the sign-in reads it.
 */
internal val retrofit2.HttpException.code: Int
    get() = code()
