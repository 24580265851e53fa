/*
 * Stand-in for the chat backends' push side: the push acknowledgements the SDK sends when a chat push arrives, and
 * the conversation updates the chat bubble reads (the contact's open conversations and how many of them hold an
 * agent's message the contact has not read), taken from the conversation state in memory.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class PushState(val conversations: ConversationState) {
    /** Acknowledged pushes as (contact id, push id), oldest first. */
    val acknowledged = mutableListOf<Pair<String, String>>()
}

private fun PushState.contactOf(request: RecordedRequest): String? =
    request.getHeader("Authorization")?.removePrefix("Bearer ")?.let { conversations.core.accessTokens[it] }

private fun ConversationState.unread(conversationId: String, contact: String) = messages[conversationId].orEmpty().any { m ->
    m["from"].asJsonObject["type"].asString == "user" && m["readBy"].asJsonArray.none { it.asJsonObject["id"].asString == contact }
}

fun StubServer.installPush(conversations: ConversationState): PushState = PushState(conversations).apply {
    route("POST", "/widget-api/v1/[^/]+/contact/push-notifications/([^/]+)/acknowledge") { request, match ->
        synchronized(this) {
            val contact = contactOf(request) ?: return@synchronized MockResponse().setResponseCode(401)
            acknowledged += contact to match.groupValues[1]
            MockResponse().setResponseCode(204)
        }
    }
    route("GET", "/widget-api/v1/[^/]+/contact/conversations/updates") { request, _ ->
        synchronized(conversations) {
            val contact = contactOf(request) ?: return@synchronized MockResponse().setResponseCode(401)
            val open = conversations.conversations.values.filter { c ->
                c["status"].asString != "resolved" && c["contacts"].asJsonArray.any { it.asJsonObject["id"].asString == contact }
            }
            json(JsonObject().apply {
                add("conversationsWithUpdates", JsonArray().apply {
                    open.forEach { c -> add(JsonObject().apply { addProperty("id", c["id"].asString); addProperty("type", c["type"].asString) }) }
                })
                addProperty("unreadConversationsCount", open.count { conversations.unread(it["id"].asString, contact) })
            }.toString())
        }
    }
}
