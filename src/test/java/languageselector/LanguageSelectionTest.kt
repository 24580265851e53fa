/*
 * Checks the language selector's view model against the stub server's language catalogue, with the
 * view model and repository taken from a Koin graph built over that server. The session country is
 * set before the view model is created, and stop closes Koin, clears the session and stops the
 * server.
 */
package languageselector

import app.chat.launcher.chatGraph
import app.config.AppInfo
import app.config2.CountryCode
import app.ui.language.LanguageSelectorViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import stubs.server.installLanguages

/** The language selector against the stub server's catalogue, in the SDK's Koin. */
@RunWith(RobolectricTestRunner::class)
class LanguageSelectionTest {
    private val server = StubServer().start().also { it.installLanguages() }
    private val koin = chatGraph(server)

    @After
    fun stop() {
        koin.close()
        AppInfo.sessionInfo = null
        server.stop()
    }

    private fun <T : Any> await(read: () -> T?): T {
        // Idles the main looper and polls up to 300 times, 50 ms apart (about 15 seconds),
        // returning the first non-null value.
        repeat(300) { ShadowLooper.idleMainLooper(); read()?.let { return it }; Thread.sleep(50) }
        error("timed out")
    }

    @Test
    fun choosingALanguageStoresIt() {
        AppInfo.sessionInfo = CountryCode("FI", "FIN")
        val viewModel = koin.get<LanguageSelectorViewModel>()
        val items = await { viewModel.state.value.items.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("en" to true, "fi" to false), items.map { it.isoCode to it.isSelected })

        viewModel.selectLanguage(items[1])
        val repository = koin.get<ZendaTorRepository>()
        // Selection is stored asynchronously, so this polls until the stored language is "fi".
        val stored = await { runBlocking { repository.getSelectedLanguage().getOrNull() }?.takeIf { it.isoCode == "fi" } }
        assertEquals("Missä tilaukseni on?", runBlocking { repository.getZendaTor() }.single().message)
        assertEquals("Suomi", stored.displayName)
    }
}
