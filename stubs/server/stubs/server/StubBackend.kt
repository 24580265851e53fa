/*
 * Stand-in for all of the SDK's backends at once: one stub server with every area's routes, as the example host and
 * the facade's tests use it.
 */
package stubs.server

class StubBackend private constructor(val server: StubServer) {
    val core = server.installChatCore()
    val conversations = server.installConversations(ConversationState(core)).also { server.installTranslations(it) }
    val socket = server.installWebSocket(conversations)
    val hub = server.installHub(HubState(conversations))
    val push = server.installPush(conversations)
    val ratings = server.installRatings(RatingState(core))
    val complaints = server.installScreens()
    val supportLayer = server.installSupportLayer()

    init { server.installLanguages() }

    companion object {
        fun start() = StubBackend(StubServer().start())

        /** One backend for the example host's runs; the SDK's LOCAL environment is pointed at it on first use. */
        val shared: StubBackend by lazy { start().also { System.setProperty("sdk.local.url", it.server.baseUrl) } }
    }
}
