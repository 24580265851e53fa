package request

import logging.Logger

/**
 * [UnsupportedRequestHandler] will responds to all requests with an error.
 */
abstract class UnsupportedRequestHandler : RequestHandler {

    /**
     * This is final, so subclasses cannot answer any request with anything but this error followed
     * by a warning log.
     */
    final override fun onRequest(requestData: Any?, responder: Responder) {
        responder.error("Request is not supported")
        Logger.warn(
            RequestDispatcher::class.java.simpleName,
            "Request is not supported"
        )
    }
}
