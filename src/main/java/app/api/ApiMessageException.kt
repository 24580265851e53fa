/*
 * Plain message exception that ApiErrorInterceptor uses to report error JSON.
 */
package app.api

internal class ApiMessageException(message: String) : Exception(message)
