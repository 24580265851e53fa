/*
 * Bundles the context token, page id, session id and an optional support flow.
 */
package page

data class SessionData(
    val contextToken: String,
    val pageId: String,
    val sessionId: String,
    val supportFlow: String?
)
