/*
 * Groups token failures into a sealed hierarchy, so a when over TokenException can cover
 * validation, API, network and storage cases exhaustively.
 */
package app.auth2

sealed class TokenException(message: String) : Exception(message) {

    class ValidationFailureException(message: String) : TokenException(message)

    class ApiFailureException(message: String) : TokenException(message)

    class NetworkFailureException(message: String) : TokenException(message)

    class StorageFailureException(message: String) : TokenException(message)
}
