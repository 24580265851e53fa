/*
 * Unchecked exception that carries only a message string.
 */
package sync2

class SyncException(message: String) : RuntimeException(message)
