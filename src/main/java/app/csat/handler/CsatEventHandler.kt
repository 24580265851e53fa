/*
 * Turns each action on the rating screen into one log line that carries the session id. Every line
 * is tagged with this class's simple name.
 */
package app.csat.handler

import logging.Logger
import rating.CsatState

/** Records what the user does on the support-layer rating screen, per support-layer session. */
class CsatEventHandler(private val logger: Logger) {

    init {
        // The tag is set once, at construction, so that it is in place before any of the methods
        // below log.
        logger.setTag(CsatEventHandler::class.simpleName)
    }

    fun onClose(sessionId: String) = logger.log("Rating closed in session $sessionId")

    fun onContactSupport(sessionId: String) = logger.log("Support contacted from rating in session $sessionId")

    fun onCsatDisplayed(sessionId: String) = logger.log("Rating shown in session $sessionId")

    /**
     * Only CsatState.Rated counts as "rated"; every other state is logged as "not rated".
     */
    fun onDismiss(state: CsatState, sessionId: String) =
        logger.log("Rating dismissed in session $sessionId as ${if (state is CsatState.Rated) "rated" else "not rated"}")

    fun onRatingSelected(sessionId: String, rating: Int) = logger.log("Rating $rating selected in session $sessionId")
}
