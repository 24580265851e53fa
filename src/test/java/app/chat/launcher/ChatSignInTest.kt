/*
 * Each test gets a stub server with the chat backend installed on it, plus a Koin graph from
 * chatGraph, and tearDown closes both. The helpers block on the SDK's asynchronous APIs. signIn
 * waits up to 30 seconds for the callback, and await polls a reader until it returns non-null.
 * session and contact read stored state with runBlocking. Each test then compares local state with
 * the backend's bookkeeping maps, such as contactOfUser, accessTokens, refreshTokens, loggedOut,
 * deviceRegistrations and events.
 */
package app.chat.launcher

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.api.EndpointUrls
import app.auth2.ContactSessionManager
import app.auth2.TokenException
import app.auth2.runSafely
import app.config.AppInfo
import app.config.ConfigDataStore
import app.config2.BuildEnvironment
import app.di.ApplicationModule
import app.logging4.EventLogger
import app.setup.ModuleInstaller
import contact.repository.ContactRepository
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import stubs.server.installChatCore
import support.session.SessionTokenStore
import zalvobex.conversationModule

/** Sign-in, session refresh, device registration and remote logging, through the SDK's Koin graph against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ChatSignInTest {

    /**
     * The server starts in a field initializer. JUnit creates a new instance for each test method,
     * so every test gets its own server and backend.
     */
    private val server = StubServer().start()
    private val backend = server.installChatCore()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = chatGraph(server)
    }

    @After
    fun tearDown() {
        koin.close()
        server.stop()
    }

    private fun signIn(sourceToken: String): Boolean {
        val done = CompletableFuture<Boolean>()
        koin.get<DeviceTokenRegistrar>().signInWithToken(sourceToken, null) { done.complete(it) }
        // get throws a TimeoutException if the callback has not completed within 30 seconds.
        return done.get(30, TimeUnit.SECONDS)
    }

    private fun <T> await(read: () -> T?): T {
        // The return inside the inline repeat exits await as soon as read gives a value. The wait
        // is at most 300 × 50ms, about 15 seconds.
        repeat(300) { read()?.let { return it }; Thread.sleep(50) }
        throw AssertionError("timed out")
    }

    private fun session() = runBlocking { koin.get<SessionTokenStore>().getSession() }

    private fun contact() = runBlocking { koin.get<ContactRepository>().getStoredContact() }

    @Test
    fun signingInGivesSessionAndStoredContact() {
        koin.get<ViewService>().start()
        // The device id is awaited first, so the header check below can compare against it.
        val deviceId = await { runBlocking { koin.get<ConfigDataStore>().getDeviceId() } }

        assertTrue(signIn(backend.sourceToken("ada")))

        val contactId = backend.contactOfUser.getValue("ada")
        assertEquals(contactId, backend.accessTokens[session()!!.accessToken.value])
        assertEquals(contactId, contact()!!.id)
        assertEquals("ada", contact()!!.name!!.firstName)
        // distinct leaves one pair only if every request sent this device id and the app id
        // "app-1". Any other header value adds a second entry.
        assertEquals(listOf(deviceId to "app-1"), server.requests.map { it.getHeader("x-converse-device-id") to it.getHeader("x-converse-app-id") }.distinct())
    }

    @Test
    fun refreshOfExpiringTokenKeepsSession() {
        // A 10-second token lifetime makes the session due for refresh, so runSafely is expected
        // to hand back a new access token.
        backend.accessTokenSeconds = 10
        assertTrue(signIn(backend.sourceToken("ada")))
        val before = session()!!

        val used = runBlocking { koin.get<ContactSessionManager>().runSafely { it } }.getOrThrow()

        assertNotEquals(before.accessToken, used.accessToken)
        assertEquals(used, session())
        // The old refresh token must have been removed from the backend, meaning the refresh
        // replaced it.
        assertFalse(before.refreshToken.value in backend.refreshTokens)
        assertEquals(backend.contactOfUser.getValue("ada"), backend.accessTokens[used.accessToken.value])
        assertNotNull(contact())
    }

    @Test
    fun refreshSessionLogsContactOutAndClearsIt() {
        assertTrue(signIn(backend.sourceToken("ada")))
        val done = CompletableFuture<Boolean>()

        // refreshSession is expected to report true, to log the contact out on the backend and to
        // clear both the stored session and the stored contact.
        koin.get<DeviceTokenRegistrar>().refreshSession { done.complete(it) }

        assertTrue(done.get(30, TimeUnit.SECONDS))
        assertEquals(listOf(backend.contactOfUser.getValue("ada")), backend.loggedOut)
        assertNull(session())
        assertNull(contact())
    }

    @Test
    fun deviceTokenReachesServer() {
        assertTrue(signIn(backend.sourceToken("ada")))

        koin.get<DeviceTokenRegistrar>().registerDeviceToken("device-1")

        val contactId = backend.contactOfUser.getValue("ada")
        // toList copies the registrations under the backend's lock, and await then returns that
        // copy.
        assertEquals(listOf("device-1"), await { synchronized(backend) { backend.deviceRegistrations[contactId]?.toList() } })
        // submittedAt must become non-null, showing that the stored device token records its
        // submission.
        assertNotNull(await { runBlocking { koin.get<ContactRepository>().getStoredDeviceToken()?.submittedAt } })
    }

    @Test
    fun eventLoggerBatchReachesContactEvents() {
        assertTrue(signIn(backend.sourceToken("ada")))

        koin.get<EventLogger>().info("chat opened", "test", mapOf("screen" to "hub"))

        // The first logged event is destructured into the contact id and its JSON body.
        val (contactId, event) = await { synchronized(backend) { backend.events.firstOrNull() } }
        assertEquals(backend.contactOfUser.getValue("ada"), contactId)
        assertEquals("info", event["type"].asString)
        val payload = event["payload"].asJsonObject
        assertEquals("chat opened", payload["message"].asString)
        assertEquals("hub", payload["data"].asJsonObject["screen"].asString)
        // The event's clientState.identity.contactId must equal the signed-in contact.
        assertEquals(contactId, payload["clientState"].asJsonObject["identity"].asJsonObject["contactId"].asString)
    }

    @Test
    fun expiredOrRefusedSourceTokenFails() {
        // A token that expired 60 seconds ago must fail sign-in, store no source token and send no
        // request to a path ending in "/contact".
        assertFalse(signIn(backend.sourceToken("bob", expiresInSeconds = -60)))
        assertNull(runBlocking { koin.get<SessionTokenStore>().getSourceToken() })
        assertTrue(server.requests.none { it.path!!.endsWith("/contact") })
        // With nothing stored, a locked refresh is expected to fail with NetworkFailureException.
        val expired = runBlocking { koin.get<ContactSessionManager>().refreshSessionWithLock() }
        assertTrue(expired.exceptionOrNull() is TokenException.NetworkFailureException)

        val refused = backend.sourceToken("eve")
        // Removing the token from the backend's accepted set makes the backend refuse it.
        backend.sourceTokens.remove(refused)
        assertFalse(signIn(refused))
        assertNull(session())
        assertNull(contact())
    }
}
