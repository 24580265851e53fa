/*
 * Stand-in for the chat backends' sign-in, contact and telemetry endpoints: the auth token endpoint,
 * contact create/update, logout, device registrations and contact-events, with their state in memory.
 * It also plays the host app's identity provider: sourceToken() issues the tokens a host passes to the SDK.
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.Base64
import java.util.UUID
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class ChatCoreState {
    /** Issued source tokens -> the user they stand for. */
    val sourceTokens = mutableMapOf<String, String>()
    /** Contacts by id, and the contact id of each user. */
    val contacts = mutableMapOf<String, JsonObject>()
    val contactOfUser = mutableMapOf<String, String>()
    /** Live access and refresh tokens -> contact id; a refresh token is good for one use. */
    val accessTokens = mutableMapOf<String, String>()
    val refreshTokens = mutableMapOf<String, String>()
    /** Device registration ids by contact id. */
    val deviceRegistrations = mutableMapOf<String, MutableList<String>>()
    /** Every event the SDK posted to contact-events, with the contact that sent it. */
    val events = mutableListOf<Pair<String, JsonObject>>()
    val loggedOut = mutableListOf<String>()
    /** Lifetime of issued access tokens; under 30 s the SDK treats them as expiring. */
    var accessTokenSeconds = 3600L

    /** A token as the host's sign-in would give it, with the claims TokenClaimsParser reads. */
    fun sourceToken(user: String, expiresInSeconds: Long = 3600): String =
        jwt(user, expiresInSeconds).also { synchronized(this) { sourceTokens[it] = user } }
}

private val gson = Gson()

private fun jwt(user: String, expiresInSeconds: Long): String {
    val enc = Base64.getUrlEncoder().withoutPadding()
    val claims = JsonObject().apply {
        addProperty("exp", System.currentTimeMillis() / 1000 + expiresInSeconds)
        add("user", JsonObject().apply {
            add("name", JsonObject().apply { addProperty("first_name", user) })
            addProperty("email", "$user@example.com")
            addProperty("jti", UUID.randomUUID().toString())
        })
    }
    return listOf("""{"alg":"none"}""", claims.toString(), "").joinToString(".") { enc.encodeToString(it.toByteArray()) }
}

private fun expired(token: String): Boolean {
    val payload = String(Base64.getUrlDecoder().decode(token.split(".")[1]))
    return gson.fromJson(payload, JsonObject::class.java)["exp"].asLong * 1000 < System.currentTimeMillis()
}

private fun RecordedRequest.json(): JsonObject = gson.fromJson(body.clone().readUtf8(), JsonObject::class.java)

private fun ChatCoreState.contactOf(request: RecordedRequest): String? =
    request.getHeader("Authorization")?.removePrefix("Bearer ")?.let { accessTokens[it] }

private fun ChatCoreState.session(contactId: String): MockResponse {
    val access = jwt(contactId, accessTokenSeconds)
    val refresh = jwt(contactId, 30 * 24 * 3600)
    accessTokens[access] = contactId
    refreshTokens[refresh] = contactId
    return json(
        """{"accessToken":"$access","expiresIn":$accessTokenSeconds,"refreshToken":"$refresh",""" +
            """"tokenType":"Bearer","rtmConnectToken":"${UUID.randomUUID()}"}""",
    )
}

private fun ChatCoreState.createContact(user: String): JsonObject {
    val id = contactOfUser.getOrPut(user) { UUID.randomUUID().toString() }
    return contacts.getOrPut(id) {
        JsonObject().apply {
            addProperty("id", id)
            add("name", JsonObject().apply { addProperty("firstName", user) })
        }
    }
}

private fun refused() = MockResponse().setResponseCode(403).setBody("""{"error":"invalid_token"}""")
private fun unauthorised() = MockResponse().setResponseCode(401).setHeader("Retry-After", "60")

fun StubServer.installChatCore(state: ChatCoreState = ChatCoreState()): ChatCoreState = state.apply {
    route("POST", "/auth-api/v1/token") { request, _ ->
        val body = request.json()
        synchronized(state) {
            when (body["grantType"]?.asString) {
                "refresh_token" -> refreshTokens.remove(body["refreshToken"]?.asString)?.let { session(it) } ?: refused()
                else -> {
                    val token = body["accessToken"]?.asString
                    val user = sourceTokens[token]
                    val contact = user?.let { contactOfUser[it] }
                    if (contact == null || expired(token!!)) refused() else session(contact)
                }
            }
        }
    }
    route("PUT", "/widget-api/v1/[^/]+/contact") { request, _ ->
        val token = request.json()["accessToken"]?.asString
        synchronized(state) {
            val user = sourceTokens[token]
            if (user == null || expired(token!!)) refused()
            else json(JsonObject().apply { add("contact", createContact(user)) }.toString())
        }
    }
    route("POST", "/widget-api/v1/[^/]+/contact/logout") { request, _ ->
        synchronized(state) {
            val contact = contactOf(request) ?: return@synchronized unauthorised()
            refreshTokens.remove(request.json()["refreshToken"]?.asString)
            accessTokens.values.removeAll { it == contact }
            loggedOut += contact
            MockResponse().setResponseCode(204)
        }
    }
    route("PUT", "/widget-api/v1/[^/]+/contact/device-registrations") { request, _ ->
        synchronized(state) {
            val contact = contactOf(request) ?: return@synchronized unauthorised()
            deviceRegistrations.getOrPut(contact) { mutableListOf() } += request.json()["registrationId"].asString
            MockResponse().setResponseCode(204)
        }
    }
    route("POST", "/telemetry-api/v1/contact-events") { request, _ ->
        synchronized(state) {
            val contact = contactOf(request) ?: return@synchronized unauthorised()
            val batch = request.json()["events"]?.takeIf { it.isJsonArray }?.asJsonArray
            if (batch == null || batch.size() == 0) return@synchronized MockResponse().setResponseCode(400)
            batch.forEach { events += contact to it.asJsonObject }
            MockResponse().setResponseCode(204)
        }
    }
}
