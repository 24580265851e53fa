/*
 * Stand-in for the chat backend's conversation ratings: list, submit and change a contact's rating of a conversation,
 * kept in memory by conversation id.
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class RatingState(val core: ChatCoreState) {
    /** Whether the conversations may be rated. */
    var enabled = true
    val ratings = mutableMapOf<String, MutableList<JsonObject>>()
}

private val gson = Gson()

private fun RecordedRequest.json(): JsonObject = gson.fromJson(body.clone().readUtf8(), JsonObject::class.java)

private fun RatingState.contactOf(request: RecordedRequest): String? =
    request.getHeader("Authorization")?.removePrefix("Bearer ")?.let { core.accessTokens[it] }

fun StubServer.installRatings(state: RatingState): RatingState = state.apply {
    val base = "/widget-api/v1/[^/]+/conversations/([^/]+)/ratings"
    route("GET", base) { request, match ->
        synchronized(state) {
            contactOf(request) ?: return@synchronized MockResponse().setResponseCode(401)
            json(JsonObject().apply {
                addProperty("enabled", enabled)
                add("ratings", JsonArray().apply { ratings[match.groupValues[1]].orEmpty().forEach { add(it) } })
            }.toString())
        }
    }
    route("POST", base) { request, match ->
        synchronized(state) {
            val contact = contactOf(request) ?: return@synchronized MockResponse().setResponseCode(401)
            val body = request.json()
            val rating = JsonObject().apply {
                addProperty("id", UUID.randomUUID().toString())
                addProperty("workspaceId", "workspace-1")
                add("relation", JsonObject().apply { addProperty("type", "conversation"); addProperty("id", match.groupValues[1]) })
                addProperty("score", body["score"].asInt)
                body["comment"]?.takeIf { it.isJsonPrimitive }?.let { addProperty("comment", it.asString) }
                add("rater", JsonObject().apply { addProperty("id", contact); addProperty("type", "contact") })
                add("ratee", body["ratee"].asJsonObject)
            }
            ratings.getOrPut(match.groupValues[1]) { mutableListOf() } += rating
            json(JsonObject().apply { add("rating", rating) }.toString(), 201)
        }
    }
    route("PATCH", "$base/([^/]+)") { request, match ->
        synchronized(state) {
            contactOf(request) ?: return@synchronized MockResponse().setResponseCode(401)
            val rating = ratings[match.groupValues[1]]?.find { it["id"].asString == match.groupValues[2] }
                ?: return@synchronized MockResponse().setResponseCode(404)
            val body = request.json()
            rating.addProperty("score", body["score"].asInt)
            body["comment"]?.takeIf { it.isJsonPrimitive }?.let { rating.addProperty("comment", it.asString) }
            json(JsonObject().apply { add("rating", rating) }.toString())
        }
    }
}
