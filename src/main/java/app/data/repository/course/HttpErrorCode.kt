package app.data.repository.course

/**
 * The HTTP status code of an LMS error answer, as the lesson repositories read it.
 */
internal val retrofit2.HttpException.code: Int
    get() = code()
