/*
 * Stand-in for the SDK's backends (support pages, chat REST, websocket, uploads, translation, telemetry, outage,
 * ratings, the capture web module page): one small in-memory server on a localhost port, started by the tests and
 * the example hosts. Each area registers its routes in a file of its own beside this one.
 */
package stubs.server

import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StubServer : Dispatcher() {

    private class Route(val method: String, val path: Regex, val handle: (RecordedRequest, MatchResult) -> MockResponse)

    private val server = MockWebServer()
    private val routes = mutableListOf<Route>()

    /** Every request the server answered, oldest first. */
    val requests = mutableListOf<RecordedRequest>()

    /** Answers [method] requests whose path (without the query) matches [path] in full. */
    fun route(method: String, path: String, handle: (RecordedRequest, MatchResult) -> MockResponse) {
        synchronized(routes) { routes += Route(method, Regex(path), handle) }
    }

    fun start(): StubServer = apply {
        server.dispatcher = this
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    /** The server's base URL, ending in "/". */
    val baseUrl: String get() = server.url("/").toString()

    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        synchronized(requests) { requests += request }
        val path = request.requestUrl?.encodedPath ?: return MockResponse().setResponseCode(400)
        val route = synchronized(routes) { routes.toList() }
            .firstNotNullOfOrNull { r -> r.path.matchEntire(path)?.takeIf { r.method == request.method }?.let { r to it } }
            ?: return MockResponse().setResponseCode(404)
        return route.first.handle(request, route.second)
    }
}

fun json(body: String, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)
