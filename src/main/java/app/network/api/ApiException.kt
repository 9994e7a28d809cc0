package app.network.api

/**
 * An HTTP error answer of the LMS, under the name the lesson repositories catch it by.
 */
typealias ApiException = retrofit2.HttpException
