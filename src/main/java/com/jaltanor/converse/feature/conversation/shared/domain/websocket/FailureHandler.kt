package com.jaltanor.converse.feature.conversation.shared.domain.websocket

import okhttp3.Response

private class FailureHandler(private val rtm: RTM) : (Throwable, Response?) -> Unit {
    // The throwable is ignored; the failure is derived from the response alone.
    override fun invoke(t: Throwable, response: Response?) {
        // response is nullable in OkHttp's failure callback, for example when no HTTP response
        // arrived, and it is passed on unchanged.
        val exception = rtm.connectionFailure(response)
        rtm.onConnectFailure(exception)
    }
}
