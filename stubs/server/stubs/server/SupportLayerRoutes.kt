/*
 * Stand-in for the support layer's backends: the help pages (a small page graph kept as data below), the
 * "was this helpful" feedback on a page, the support-layer rating (csat) and the chat-access (outage) state.
 * Block and action "type" labels are the ones json/AdapterRegistry.kt reads.
 */
package stubs.server

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.mockwebserver.RecordedRequest

/** One help page: its blocks, and for each option the page it leads to. */
class StubPage(
    val id: String,
    val slug: String,
    val title: String,
    val text: String,
    val options: List<Pair<String, String>> = emptyList(),
    val extraBlocks: List<Map<String, Any?>> = emptyList(),
    val isLeafNode: Boolean = options.isEmpty(),
)

/** What the support-layer routes keep: what the client sent, and what a test may change. */
class SupportLayerState {
    /** The access token the pages need ("Authorization: Bearer <token>"); null lets every request in. */
    @Volatile var accessToken: String? = null
    @Volatile var outageState: String = "enabled"
    @Volatile var countryCode: String = "FI"
    /** (page id, session id, "sent" or "reported"). */
    val feedback = mutableListOf<Triple<String, String, String>>()
    /** (support-layer session id, score). */
    val ratings = mutableListOf<Pair<String, Int?>>()
    /** The bodies of the page requests, oldest first. */
    val pageRequests = mutableListOf<Map<String, Any?>>()
    internal val contextTokens = mutableMapOf<String, String>()
    private var counter = 0

    /** Ends every context token handed out so far: the next page request with one gets HTTP 418. */
    fun expireContextTokens() = synchronized(this) { contextTokens.clear() }

    internal fun next(prefix: String) = synchronized(this) { "$prefix-${++counter}" }
}

private fun block(id: String, type: String, props: Map<String, Any?>, vararg more: Pair<String, Any?>) =
    mapOf("id" to id, "type" to type, "props" to props) + more

private fun action(id: String, type: String, payload: Map<String, Any?>? = null) =
    mapOf("action_id" to id, "type" to type, "action_payload" to payload)

// An order as the order blocks carry it; the image has a blur hash, and its address (on the stub server, {base}) never
// answers, so the picture stays loading.
private val stubOrder = mapOf(
    "id" to "order-7", "price" to 1290, "date" to "2024-05-01T12:00:00Z", "venue_name" to "Burger Place", "currency" to "EUR",
    "country" to "FIN", "formatted_price" to "€12.90", "formatted_date" to "1 May, 12:00",
    "image" to mapOf("url" to "{base}images/order-7.jpg", "blurhash" to "LEHV6nWB2yk8pyo0adR*.7kCMdnj"),
)

/**
 * The default page graph: a start page whose options lead to a feedback page, a chat page, a rating page and a
 * missing-items page (a section with the order's items to pick and the refund button, and the orders to refund whole).
 */
val supportLayerPages: List<StubPage> = listOf(
    StubPage(
        id = "start", slug = "start", title = "How can we help?", text = "Choose a topic.",
        options = listOf("My order is late" to "late_order", "Payment problem" to "payment", "Rate this help" to "rate", "Items were missing" to "missing_items"),
    ),
    StubPage(
        id = "late_order", slug = "late-order", title = "Your order is late", text = "Couriers are busy right now.",
        extraBlocks = listOf(
            block(
                "feedback", "resolution_feedback",
                mapOf(
                    "content" to mapOf(
                        "default" to "Was this helpful?", "post_positive_feedback" to "Thanks!",
                        "post_negative_feedback" to "Thanks, we will do better.", "pre_negative_feedback" to "What went wrong?",
                    ),
                    "feedback_buttons" to mapOf("positive" to "Yes", "negative" to "No"),
                    "negative_feedback_options" to listOf(mapOf("id" to "unclear", "content" to "Not clear")),
                ),
                "submit_button" to block("submit", "button", mapOf("content" to "Send", "variant" to "primary", "size" to "large"), "action" to action("submit", "submit_feedback")),
                "undo_button" to block("undo", "text_button", mapOf("content" to "Undo", "size" to "small"), "action" to action("undo", "undo_feedback")),
            ),
        ),
    ),
    StubPage(
        id = "payment", slug = "payment", title = "Payment problem", text = "Our team can look at it.",
        extraBlocks = listOf(
            block("chat", "chat_with_support_button", mapOf("content" to "Chat with us"), "action" to action("chat", "chat", mapOf("initial_message" to "Payment problem", "order_id" to null))),
            block("orders", "button", mapOf("content" to "Open my orders", "variant" to "secondary", "size" to "large"), "action" to action("orders", "deep_link", mapOf("id" to "orders", "url" to "app://orders?tab=recent"))),
        ),
    ),
    StubPage(
        id = "rate", slug = "rate", title = "Rate this help", text = "Tell us how we did.",
        extraBlocks = listOf(block("csat", "csat_button", mapOf("content" to "Rate"), "action" to action("csat", "csat"))),
    ),
    StubPage(
        id = "missing_items", slug = "missing-items", title = "Items were missing", text = "Tell us what was missing.",
        extraBlocks = listOf(
            block(
                "missing", "section", mapOf("title" to "What was missing?"), "trailing_header" to emptyList<Any>(),
                "children" to listOf(
                    block(
                        "items", "order_items_selection_input",
                        mapOf(
                            "order" to stubOrder, "comment" to mapOf("placeholder" to "Anything else?"),
                            "order_items" to listOf(
                                mapOf("id" to "fries", "name" to "Fries", "formatted_price" to "€3.50", "max_count" to 2),
                                mapOf("id" to "lemonade", "name" to "Lemonade", "formatted_price" to "€2.90", "max_count" to 1),
                            ),
                        ),
                        "input_key" to "missing_items",
                    ),
                    block("request_refund_button", "button", mapOf("content" to "Request a refund", "variant" to "primary", "size" to "large"), "action" to action("refund", "server")),
                ),
            ),
            block(
                "orders", "order_selection_input", mapOf("sections" to listOf(mapOf("title" to "Refund a whole order", "orders" to listOf(stubOrder)))),
                "action" to action("refund", "server"), "input_key" to "order",
            ),
        ),
    ),
    StubPage(id = "refund", slug = "refund", title = "Refund requested", text = "Your refund is on its way."),
)

/** Adds the support-layer routes (paths as the SDK's services name them, under the support base URL). */
fun StubServer.installSupportLayer(pages: List<StubPage> = supportLayerPages): SupportLayerState {
    val state = SupportLayerState()
    val moshi = Moshi.Builder().build()
    val jsonAdapter = moshi.adapter(Any::class.java)
    fun body(request: RecordedRequest): Map<String, Any?> =
        @Suppress("UNCHECKED_CAST") (jsonAdapter.fromJson(request.body.readUtf8()) as? Map<String, Any?>).orEmpty()
    fun authorised(request: RecordedRequest) =
        state.accessToken.let { it == null || request.getHeader("Authorization") == "Bearer $it" }

    fun pageJson(page: StubPage, sessionId: String): String {
        val contextToken = state.next("context")
        synchronized(state) { state.contextTokens[contextToken] = sessionId }
        val options = page.options.mapIndexed { i, (text, target) ->
            mapOf("id" to "option-$i", "props" to mapOf("text" to text), "action" to action(target, "server"), "slug" to target)
        }
        val body = listOf(block("text", "text_block", mapOf("content" to page.text))) +
            (if (options.isEmpty()) emptyList() else listOf(mapOf("id" to "options", "type" to "options_list", "children" to options))) +
            page.extraBlocks
        return jsonAdapter.toJson(
            mapOf(
                "context_token" to contextToken, "page_id" to page.id, "sl_session_id" to sessionId, "support_flow" to null,
                "metadata" to mapOf("page" to page.id),
                "ui_data" to mapOf(
                    "slug" to page.slug, "is_leaf_node" to page.isLeafNode, "directive" to null,
                    "header" to listOf(block("title", "heading", mapOf("eyebrow_text" to null, "content" to page.title))),
                    "body" to body,
                    "footer" to if (page.isLeafNode) listOf(block("close", "button", mapOf("content" to "Close", "variant" to "secondary", "size" to "medium"), "action" to action("close", "exit"))) else emptyList(),
                ),
            ),
        ).replace("{base}", baseUrl)
    }

    // The order pictures' host takes the request and never answers.
    route("GET", "/images/[^/]+") { _, _ -> MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE) }
    route("POST", "(?:/support-funnel)?/pages/default") { request, _ ->
        if (!authorised(request)) return@route json("""{"error":"invalid access token"}""", 401)
        synchronized(state) { state.pageRequests += body(request) }
        json(pageJson(pages.first(), state.next("session")))
    }
    route("POST", "(?:/support-funnel)?/pages") { request, _ ->
        if (!authorised(request)) return@route json("""{"error":"invalid access token"}""", 401)
        val request_ = body(request)
        synchronized(state) { state.pageRequests += request_ }
        val sessionId = synchronized(state) { state.contextTokens[request_["context_token"]] }
            ?: return@route json("""{"error":"context token expired"}""", 418)
        val page = pages.firstOrNull { it.id == request_["action"] } ?: return@route json("""{"error":"unknown action"}""", 404)
        json(pageJson(page, sessionId))
    }
    route("POST", "(?:/support-funnel)?/pages/([^/]+)/feedback(/report)?") { request, match ->
        val sessionId = body(request)["sl_session_id"] as? String ?: return@route json("""{"error":"sl_session_id missing"}""", 400)
        val kind = if (match.groupValues[2].isEmpty()) "sent" else "reported"
        synchronized(state) { state.feedback += Triple(match.groupValues[1], sessionId, kind) }
        MockResponse().setResponseCode(204)
    }
    route("POST", "(?:/support-funnel)?/api/support_layer/csat") { request, _ ->
        val rating = body(request)
        val sessionId = rating["support_layer_session_id"] as? String ?: return@route json("""{"error":"support_layer_session_id missing"}""", 400)
        synchronized(state) { state.ratings += sessionId to (rating["score"] as? Number)?.toInt() }
        MockResponse().setResponseCode(204)
    }
    route("GET", "(?:/support-funnel)?/api/outage_state") { _, _ ->
        json(jsonAdapter.toJson(mapOf("country_code" to state.countryCode, "chat_access_state" to state.outageState)))
    }
    return state
}
