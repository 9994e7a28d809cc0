package app.network

/**
 * An HTTP error answer of the LMS, under the name the sign-in and offline sync code catch it by.
 */
typealias ApiException = retrofit2.HttpException
