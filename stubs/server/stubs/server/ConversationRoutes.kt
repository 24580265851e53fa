/*
 * Stand-in for the chat backends' conversation side: conversations (list by type, get, create), messages (list, get,
 * send, sync), users, read receipts and the image upload service that keeps the images and serves them back, with
 * their state in memory. The agent's side of a conversation (a reply, resolving it) is driven through this state.
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class ConversationState(val core: ChatCoreState) {
    val conversations = mutableMapOf<String, JsonObject>()
    val messages = mutableMapOf<String, MutableList<JsonObject>>()
    /** Answers already given to an idempotency key, so a repeated request gets the same answer. */
    val idempotent = mutableMapOf<String, String>()
    /** Message ids each contact marked as read, by conversation. */
    val readBy = mutableMapOf<String, MutableList<String>>()
    /** Uploaded images by id: content type and bytes. */
    val images = mutableMapOf<String, Pair<String, ByteArray>>()
    /** How many message syncs were answered, by conversation. */
    val syncs = mutableMapOf<String, Int>()
    /** While above 0, each message send or conversation create fails with a 503 and counts it down. */
    var failingSends = 0
    /** While above 0, each image upload fails with a 503 and counts it down. */
    var failingUploads = 0
    lateinit var baseUrl: String
    /** Tells the realtime service of an event in a conversation (installWebSocket sets it): id, event name, payload. */
    var onEvent: (String, String, JsonObject) -> Unit = { _, _, _ -> }
    /** Tells the grants of a peer-to-peer conversation the SDK created for a grant (installHub sets it): grant id, conversation id. */
    var onGrantConversation: (String, String) -> Unit = { _, _ -> }
    /** The agents (users) the backend holds, by id; agent-1 is there from the start. */
    val agents = mutableMapOf<String, JsonObject>()

    init { agent("Agent", "agent-1") }

    /** Adds an agent named [firstName]; its id. */
    fun agent(firstName: String, id: String = UUID.randomUUID().toString()): String = synchronized(this) {
        agents[id] = JsonObject().apply { addProperty("id", id); add("name", JsonObject().apply { addProperty("firstName", firstName) }) }
        id
    }

    /** The agent writes [text] into [conversationId]. */
    fun agentReply(conversationId: String, text: String, agentId: String = "agent-1"): JsonObject = synchronized(this) {
        message(conversationId, UUID.randomUUID().toString(), JsonObject().apply { addProperty("body", text) }, agentId, "user")
            .also { conversations.getValue(conversationId).addProperty("updatedAt", now()) }
            .also { onEvent(conversationId, "message_created", JsonObject().apply { add("message", it.deepCopy()) }) }
    }

    /** The agent resolves [conversationId]. */
    fun resolve(conversationId: String) = synchronized(this) {
        val previous = conversations.getValue(conversationId)["status"].asString
        conversations.getValue(conversationId).apply { addProperty("status", "resolved"); addProperty("updatedAt", now()) }
            .also { onEvent(conversationId, "conversation_status_changed", JsonObject().apply { addProperty("previousStatus", previous); addProperty("status", "resolved") }) }
    }

    /** [agentId] becomes the assignee of [conversationId]. */
    fun assign(conversationId: String, agentId: String = "agent-1") = synchronized(this) {
        val assignees = JsonArray().apply { add(JsonObject().apply { addProperty("id", agentId); addProperty("type", "user") }) }
        conversations.getValue(conversationId).add("assignees", assignees)
        onEvent(conversationId, "conversation_assignees_changed", JsonObject().apply { add("assignees", assignees.deepCopy()) })
    }

    /** The agent reads the contact's messages in [conversationId]. */
    fun agentRead(conversationId: String, agentId: String = "agent-1") = synchronized(this) {
        val reader = JsonObject().apply { addProperty("id", agentId); addProperty("type", "user") }
        val theirs = messages[conversationId].orEmpty().filter { it["from"].asJsonObject["type"].asString == "contact" }
        theirs.forEach { it["readBy"].asJsonArray.add(reader.deepCopy()) }
        onEvent(conversationId, "messages_read", JsonObject().apply { add("messageIds", JsonArray().apply { theirs.forEach { m -> add(m["id"]) } }); add("readBy", reader) })
    }

    internal fun message(conversationId: String, externalId: String?, body: JsonObject, fromId: String, fromType: String) =
        JsonObject().apply {
            addProperty("id", "%016x".format(messageIds.incrementAndGet()))
            addProperty("externalId", externalId)
            addProperty("conversationId", conversationId)
            add("from", JsonObject().apply { addProperty("id", fromId); addProperty("type", fromType) })
            add("readBy", JsonArray())
            addProperty("body", body["body"]?.takeIf { it.isJsonPrimitive }?.asString)
            body["attachments"]?.takeIf { it.isJsonArray }?.let { add("attachments", it) }
            addProperty("createdAt", now())
            addProperty("updatedAt", now())
        }.also { messages.getOrPut(conversationId) { mutableListOf() } += it }
}

private val gson = Gson()

/** Message ids count up in fixed width, so they sort in the order the messages were created. */
private val messageIds = AtomicLong()

internal fun now(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

private fun RecordedRequest.json(): JsonObject = gson.fromJson(body.clone().readUtf8(), JsonObject::class.java)

private fun ConversationState.contactOf(request: RecordedRequest): String? =
    request.getHeader("Authorization")?.removePrefix("Bearer ")?.let { core.accessTokens[it] }

private fun unauthorised() = MockResponse().setResponseCode(401)
private fun notFound() = MockResponse().setResponseCode(404)

private fun ConversationState.contactsOf(conversation: JsonObject) =
    JsonArray().apply { conversation["contacts"].asJsonArray.forEach { c -> core.contacts[c.asJsonObject["id"].asString]?.let { add(it) } } }

private fun ConversationState.users(conversationId: String, messages: List<JsonObject>) = JsonArray().apply {
    messages.map { it["from"].asJsonObject }.filter { it["type"].asString == "user" }.map { it["id"].asString }.distinct()
        .forEach { id -> agents[id]?.let { add(it) } }
}

/** Runs [answer] for a signed-in contact who takes part in the conversation of the path. */
private fun ConversationState.inConversation(request: RecordedRequest, match: MatchResult, answer: (String, JsonObject) -> MockResponse) =
    synchronized(this) {
        val contact = contactOf(request) ?: return@synchronized unauthorised()
        val conversation = conversations[match.groupValues[1]]
            ?.takeIf { c -> c["contacts"].asJsonArray.any { it.asJsonObject["id"].asString == contact } }
            ?: return@synchronized notFound()
        answer(contact, conversation)
    }

/** Answers a create or a send once per idempotency key; a failing send answers 503 (retry in a minute) and stores nothing. */
private fun ConversationState.once(request: RecordedRequest, answer: () -> String): MockResponse {
    val key = request.getHeader("idempotency-key") ?: return MockResponse().setResponseCode(400)
    idempotent[key]?.let { return json(it) }
    if (failingSends > 0) { failingSends--; return MockResponse().setResponseCode(503).setHeader("Retry-After", "60") }
    return json(answer().also { idempotent[key] = it })
}

fun StubServer.installConversations(state: ConversationState): ConversationState = state.apply {
    baseUrl = this@installConversations.baseUrl
    val base = "/widget-api/v1/[^/]+/conversations"
    route("GET", base) { request, _ ->
        synchronized(state) {
            val contact = contactOf(request) ?: return@synchronized unauthorised()
            val types = request.requestUrl!!.queryParameterValues("types")
            val mine = conversations.values.filter { c ->
                c["type"].asString in types && c["contacts"].asJsonArray.any { it.asJsonObject["id"].asString == contact }
            }
            json(JsonObject().apply {
                add("conversations", JsonArray().apply { mine.forEach { add(it) } })
                add("contacts", JsonArray().apply { core.contacts[contact]?.let { add(it) }; mine.forEach { c -> contactsOf(c).forEach { if (!contains(it)) add(it) } } })
                add("users", JsonArray())
                add("latestMessages", JsonArray().apply { mine.mapNotNull { messages[it["id"].asString]?.lastOrNull() }.forEach { add(it) } })
            }.toString())
        }
    }
    route("POST", base) { request, _ ->
        synchronized(state) {
            val contact = contactOf(request) ?: return@synchronized unauthorised()
            once(request) {
                val body = request.json()
                val id = UUID.randomUUID().toString()
                val conversation = JsonObject().apply {
                    addProperty("id", id)
                    add("contacts", JsonArray().apply { add(JsonObject().apply { addProperty("id", contact) }) })
                    add("assignees", JsonArray())
                    addProperty("status", "opened")
                    addProperty("createdAt", now())
                    addProperty("updatedAt", now())
                    addProperty("type", if (body.has("conversationGrantId")) "contact2contact" else "support")
                    body["metadata"]?.takeIf { it.isJsonObject }?.let { add("metadata", it) }
                }
                conversations[id] = conversation
                val message = body["message"].asJsonObject
                val created = message(id, message["externalId"]?.asString, message, contact, "contact")
                body["conversationGrantId"]?.takeIf { it.isJsonPrimitive }?.let { onGrantConversation(it.asString, id) }
                JsonObject().apply { add("conversation", conversation); add("message", created) }.toString()
            }
        }
    }
    route("GET", "$base/([^/]+)") { request, match ->
        inConversation(request, match) { _, conversation ->
            json(JsonObject().apply {
                add("conversation", conversation)
                add("contacts", contactsOf(conversation))
                add("users", users(match.groupValues[1], messages[match.groupValues[1]].orEmpty()))
            }.toString())
        }
    }
    route("GET", "$base/([^/]+)/messages") { request, match ->
        inConversation(request, match) { _, conversation ->
            val all = messages[match.groupValues[1]].orEmpty()
            val url = request.requestUrl!!
            val page = url.queryParameter("beforeId")?.let { id -> all.takeWhile { it["id"].asString != id } }
                ?: url.queryParameter("afterId")?.let { id -> all.dropWhile { it["id"].asString != id }.drop(1) }
                ?: all
            json(JsonObject().apply {
                add("messages", JsonArray().apply { page.forEach { add(it) } })
                add("contacts", contactsOf(conversation))
                add("users", users(match.groupValues[1], page))
            }.toString())
        }
    }
    route("POST", "$base/([^/]+)/messages") { request, match ->
        inConversation(request, match) { contact, conversation ->
            once(request) {
                val message = request.json()["message"].asJsonObject
                conversation.addProperty("updatedAt", now())
                val created = message(match.groupValues[1], message["externalId"]?.asString, message, contact, "contact")
                onEvent(match.groupValues[1], "message_created", JsonObject().apply { add("message", created.deepCopy()) })
                JsonObject().apply { add("message", created) }.toString()
            }
        }
    }
    route("POST", "$base/([^/]+)/messages/sync") { request, match ->
        inConversation(request, match) { _, conversation ->
            syncs.merge(match.groupValues[1], 1, Int::plus)
            val seen = request.json()["seenMessages"].asJsonArray.associate { it.asJsonObject["id"].asString to it.asJsonObject["updatedAt"].asString }
            val changed = messages[match.groupValues[1]].orEmpty().filter { seen[it["id"].asString] != it["updatedAt"].asString }
            json(JsonObject().apply {
                add("messages", JsonArray().apply { changed.forEach { add(it) } })
                add("contacts", contactsOf(conversation))
                add("users", users(match.groupValues[1], changed))
            }.toString())
        }
    }
    route("POST", "$base/([^/]+)/messages/readBy") { request, match ->
        inConversation(request, match) { contact, _ ->
            val ids = request.json()["messageIds"].asJsonArray.map { it.asString }
            val mine = messages[match.groupValues[1]].orEmpty().filter { it["id"].asString in ids }
            mine.forEach { m -> m["readBy"].asJsonArray.add(JsonObject().apply { addProperty("id", contact); addProperty("type", "contact") }) }
            readBy.getOrPut(match.groupValues[1]) { mutableListOf() } += mine.map { it["id"].asString }
            MockResponse().setResponseCode(204)
        }
    }
    route("GET", "$base/([^/]+)/messages/([^/]+)") { request, match ->
        inConversation(request, match) { _, _ ->
            messages[match.groupValues[1]].orEmpty().firstOrNull { it["id"].asString == match.groupValues[2] }
                ?.let { json(JsonObject().apply { add("message", it) }.toString()) } ?: notFound()
        }
    }
    route("GET", "$base/([^/]+)/users/([^/]+)") { request, match ->
        inConversation(request, match) { _, _ -> agents[match.groupValues[2]]?.let { json(JsonObject().apply { add("user", it) }.toString()) } ?: notFound() }
    }
    route("POST", "/images-api/v1/upload") { request, _ ->
        synchronized(state) {
            contactOf(request) ?: return@synchronized unauthorised()
            if (failingUploads > 0) { failingUploads--; return@synchronized MockResponse().setResponseCode(503).setHeader("Retry-After", "60") }
            val parts = multipart(request)
            val large = parts["large"] ?: return@synchronized MockResponse().setResponseCode(400)
            val thumb = parts["thumb"] ?: return@synchronized MockResponse().setResponseCode(400)
            fun store(part: Pair<String, ByteArray>) = UUID.randomUUID().toString().let { id ->
                images[id] = part
                JsonObject().apply {
                    addProperty("url", "${baseUrl}images-api/v1/images/$id")
                    addProperty("mimetype", part.first)
                    addProperty("sizeInBytes", part.second.size)
                    add("dimensions", JsonObject().apply { addProperty("width", 0); addProperty("height", 0) })
                }
            }
            json(JsonObject().apply { add("attachments", JsonObject().apply { add("large", store(large)); add("thumb", store(thumb)) }) }.toString())
        }
    }
    route("GET", "/images-api/v1/images/([^/]+)") { _, match ->
        synchronized(state) {
            images[match.groupValues[1]]?.let { (type, bytes) ->
                MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(bytes))
            } ?: notFound()
        }
    }
}

/** The parts of a multipart/form-data body by field name: content type and bytes. */
private fun multipart(request: RecordedRequest): Map<String, Pair<String, ByteArray>> {
    val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"') ?: return emptyMap()
    val body = request.body.clone().readByteArray()
    val text = String(body, Charsets.ISO_8859_1)
    return text.split("--$boundary").mapNotNull { part ->
        val head = part.substringBefore("\r\n\r\n", "")
        val name = Regex("name=\"([^\"]+)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        val type = Regex("(?i)Content-Type: *([^\r\n]+)").find(head)?.groupValues?.get(1) ?: "application/octet-stream"
        name to (type to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
    }.toMap()
}

/** Languages the translation service offers, by code. */
val supportedLanguages = mapOf("en" to "English", "es" to "Español", "fr" to "Français", "de" to "Deutsch")

/** A small word list the stub translation service works with: each row is one word in en, es, fr and de. */
private val words = listOf(
    listOf("hello", "hola", "bonjour", "hallo"), listOf("where", "dónde", "où", "wo"), listOf("is", "está", "est", "ist"),
    listOf("my", "mi", "ma", "meine"), listOf("order", "pedido", "commande", "bestellung"), listOf("thank", "gracias", "merci", "danke"),
    listOf("yes", "sí", "oui", "ja"), listOf("no", "no", "non", "nein"), listOf("help", "ayuda", "aide", "hilfe"),
)

/** Translates [text] word by word into [target]; words not in the list stay as they are. */
fun translate(text: String, target: String): String {
    val column = supportedLanguages.keys.indexOf(target)
    return Regex("\\p{L}+").replace(text) { m ->
        val row = words.firstOrNull { row -> m.value.lowercase() in row } ?: return@replace m.value
        row[column].let { if (m.value[0].isUpperCase()) it.replaceFirstChar(Char::uppercase) else it }
    }
}

/** The translation service: supported languages and the translation of stored messages. */
fun StubServer.installTranslations(state: ConversationState): ConversationState = state.apply {
    route("GET", "/translate-api/v1/supported-languages") { request, _ ->
        synchronized(state) {
            contactOf(request) ?: return@synchronized unauthorised()
            json(JsonObject().apply { add("supportedLanguages", gson.toJsonTree(supportedLanguages)) }.toString())
        }
    }
    route("POST", "/translate-api/v1/translate") { request, _ ->
        synchronized(state) {
            contactOf(request) ?: return@synchronized unauthorised()
            val results = JsonArray()
            request.json()["translatePayload"].asJsonArray.map { it.asJsonObject }.forEach { item ->
                val conversationId = item["conversationId"].asString
                val messageId = item["messageId"].asString
                val target = item["languageCode"].asJsonObject["target"].asString
                val body = messages[conversationId]?.firstOrNull { it["id"].asString == messageId }?.get("body")?.takeIf { it.isJsonPrimitive }?.asString
                results.add(JsonObject().apply {
                    if (body == null || target !in supportedLanguages) {
                        addProperty("status", "error")
                        add("payload", JsonObject().apply { addProperty("messageId", messageId); addProperty("conversationId", conversationId) })
                        add("error", JsonObject().apply { addProperty("code", 422); addProperty("message", "cannot translate") })
                    } else {
                        addProperty("status", "ok")
                        add("translation", item.deepCopy().apply { addProperty("text", translate(body, target)) })
                    }
                })
            }
            json(JsonObject().apply { add("translations", results) }.toString())
        }
    }
}
