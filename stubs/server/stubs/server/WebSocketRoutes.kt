/*
 * Stand-in for the chat's realtime service: a Phoenix-protocol websocket (serializer 2.0.0, frames as
 * [join_ref, ref, topic, event, payload]) at /socket/websocket. It replies "ok" to joins, leaves, heartbeats and
 * pushes, and sends the conversation events the agent's side causes to the sockets that joined their topics.
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

class SocketState {
    /** Open sockets and the topics each has joined, with the join ref of each. */
    val joined = mutableMapOf<WebSocket, MutableMap<String, String?>>()

    /** Sends [event] with [payload] (wrapped under "payload", as the client reads it) to every socket on [topic]. */
    fun broadcast(topic: String, event: String, payload: JsonObject) = synchronized(this) {
        joined.forEach { (socket, topics) ->
            if (topic in topics) socket.send(frame(topics[topic], null, topic, event, JsonObject().apply { add("payload", payload) }))
        }
    }

    /** Whether some socket has joined [topic]. */
    fun hasJoined(topic: String) = synchronized(this) { joined.values.any { topic in it } }
}

private fun frame(joinRef: String?, ref: String?, topic: String, event: String, payload: JsonObject) =
    JsonArray().apply { add(joinRef); add(ref); add(topic); add(event); add(payload) }.toString()

fun StubServer.installWebSocket(conversations: ConversationState): SocketState = SocketState().also { state ->
    conversations.onEvent = { conversationId, event, payload ->
        payload.addProperty("conversationId", conversationId)
        state.broadcast("widget:conversations:$conversationId", event, payload)
        conversations.conversations[conversationId]?.get("contacts")?.asJsonArray?.forEach {
            val lobby = "widget:conversations:lobby:${it.asJsonObject["id"].asString}"
            if (event == "message_created") {
                state.broadcast(lobby, event, JsonObject().apply {
                    addProperty("conversationId", conversationId)
                    addProperty("messageId", payload["message"].asJsonObject["id"].asString)
                })
            } else if (event == "conversation_status_changed") state.broadcast(lobby, event, payload)
        }
    }
    route("GET", "/socket/websocket") { request, _ ->
        if (request.requestUrl?.queryParameter("token").isNullOrEmpty()) return@route MockResponse().setResponseCode(401)
        MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                synchronized(state) { state.joined[webSocket] = mutableMapOf() }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val parts = Gson().fromJson(text, JsonArray::class.java)
                fun str(i: Int) = parts[i].takeUnless { it is JsonNull }?.asString
                val (joinRef, ref, topic, event) = listOf(str(0), str(1), str(2)!!, str(3)!!)
                synchronized(state) {
                    val topics = state.joined.getOrPut(webSocket) { mutableMapOf() }
                    when (event) {
                        "phx_join" -> topics[topic!!] = joinRef
                        "phx_leave" -> topics.remove(topic)
                    }
                }
                val reply = JsonObject().apply { addProperty("status", "ok"); add("response", JsonObject()) }
                webSocket.send(frame(joinRef, ref, topic!!, "phx_reply", reply))
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                synchronized(state) { state.joined.remove(webSocket) }
                webSocket.close(1000, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                synchronized(state) { state.joined.remove(webSocket) }
            }
        })
    }
}
