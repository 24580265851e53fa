/*
 * Stand-in for the chat backend's conversation grants (the purchases that allow a peer-to-peer conversation) and the
 * peer-to-peer conversations they open, with their state in memory beside the conversation routes.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import okhttp3.mockwebserver.MockResponse

/** Grants by id; [appId] is the SDK's own app, which the signed-in contact's side of a grant carries. */
/** The SDK knows a courier's app by a fixed id: read from the SDK's own table (run from the project root), not written here again. */
val courierAppId: String by lazy {
    Regex("\"([^\"]+)\" -> Courier").find(java.io.File("src/main/java/app/type/AppType.kt").readText())!!.groupValues[1]
}

class HubState(val conversations: ConversationState, private val appId: String = "app-1") {
    val grants = mutableMapOf<String, JsonObject>()

    /** A grant for [referenceId] between [user]'s contact and a peer of another app ([peerAppId]) named [peerName]. */
    fun grant(referenceId: String, user: String, peerName: String = "Courier", status: String = "inactive", peerAppId: String = "peer-app"): JsonObject =
        synchronized(conversations) {
            val core = conversations.core
            val self = core.contacts.getValue(core.contactOfUser.getValue(user)).deepCopy().apply { addProperty("appId", appId) }
            val peer = JsonObject().apply {
                addProperty("id", UUID.randomUUID().toString())
                add("name", JsonObject().apply { addProperty("firstName", peerName) })
                addProperty("appId", peerAppId)
                addProperty("phone", "+15550100")
            }
            core.contacts[peer["id"].asString] = peer
            JsonObject().apply {
                addProperty("id", "$referenceId:${UUID.randomUUID()}")
                addProperty("status", status)
                add("conversationId", null)
                add("contacts", JsonArray().apply { add(self); add(peer) })
            }.also { grants[it["id"].asString] = it }
        }

    fun setStatus(grant: JsonObject, status: String) = synchronized(conversations) { grant.addProperty("status", status) }

    /** Opens the grant's peer-to-peer conversation, as the peer's first message would. */
    fun openConversation(grant: JsonObject, text: String): String = synchronized(conversations) {
        val contacts = grant["contacts"].asJsonArray.map { it.asJsonObject["id"].asString }
        conversation("contact2contact", contacts, contacts[1], text).also { grant.addProperty("conversationId", it) }
    }

    /** A support conversation of [user]'s that an agent answered with [text]. */
    fun supportConversation(user: String, text: String): String = synchronized(conversations) {
        conversation("support", listOf(conversations.core.contactOfUser.getValue(user)), "agent-1", text)
    }

    private fun conversation(type: String, contacts: List<String>, from: String, text: String): String {
        val id = UUID.randomUUID().toString()
        conversations.conversations[id] = JsonObject().apply {
            addProperty("id", id)
            add("contacts", JsonArray().apply { contacts.forEach { c -> add(JsonObject().apply { addProperty("id", c) }) } })
            add("assignees", JsonArray())
            addProperty("status", "opened")
            addProperty("type", type)
            addProperty("createdAt", now())
            addProperty("updatedAt", now())
        }
        conversations.message(id, UUID.randomUUID().toString(), JsonObject().apply { addProperty("body", text) }, from,
            if (type == "support") "user" else "contact")
        return id
    }
}

fun StubServer.installHub(state: HubState): HubState = state.apply {
    val base = "/widget-api/v1/[^/]+/conversation-grants"
    // The conversation the SDK opens for a grant is recorded on the grant.
    conversations.onGrantConversation = { grantId, id -> grants[grantId]?.addProperty("conversationId", id) }
    fun mine(contact: String) = grants.values.filter { g -> g["contacts"].asJsonArray.any { it.asJsonObject["id"].asString == contact } }
    fun contactOf(token: String?) = token?.removePrefix("Bearer ")?.let { conversations.core.accessTokens[it] }
    route("GET", base) { request, _ ->
        synchronized(conversations) {
            val contact = contactOf(request.getHeader("Authorization")) ?: return@synchronized MockResponse().setResponseCode(401)
            val conversationId = request.requestUrl!!.queryParameter("conversationId")
            val found = mine(contact).filter { conversationId == null || it["conversationId"]?.takeIf { c -> !c.isJsonNull }?.asString == conversationId }
            json(JsonObject().apply { add("conversationGrants", JsonArray().apply { found.forEach { add(it) } }) }.toString())
        }
    }
    route("GET", "$base/([^/]+)") { request, match ->
        synchronized(conversations) {
            val contact = contactOf(request.getHeader("Authorization")) ?: return@synchronized MockResponse().setResponseCode(401)
            val grant = mine(contact).firstOrNull { it["id"].asString == java.net.URLDecoder.decode(match.groupValues[1], "UTF-8") } ?: return@synchronized MockResponse().setResponseCode(404)
            json(JsonObject().apply {
                add("conversationGrants", JsonArray().apply { add(grant) })
                add("contacts", grant["contacts"].deepCopy())
            }.toString())
        }
    }
}
