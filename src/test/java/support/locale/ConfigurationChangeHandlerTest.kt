/*
 * Passes a configuration carrying Locale.CANADA_FRENCH to
 * ConfigurationChangeHandler.onConfigurationChanged and checks that LocalePreferences reads that
 * locale back for the application.
 */
package support.locale

import android.app.Application
import android.content.res.Configuration
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigurationChangeHandlerTest {
    @Test
    fun storesTheNewLocale() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val config = Configuration().apply { setLocale(Locale.CANADA_FRENCH) }
        // The application is passed as both context arguments.
        ConfigurationChangeHandler.onConfigurationChanged(app, app, config)
        assertEquals(Locale.CANADA_FRENCH, LocalePreferences.getSavedLocale(app))
    }
}
